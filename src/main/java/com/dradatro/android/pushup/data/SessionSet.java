/*
 * SessionSet records one set or pause carried out within a session, with its order number, type,
 * value and timing. sessionIdFk holds a long that links the entry to a session id. Most fields can
 * be changed through setters, but duration is fixed by the constructor.
 */
package com.dradatro.android.pushup.data;

import constants.Constants;

public class SessionSet {

    private int sessionSetId;
    /**
     * A long, the same width as Session's internal and server ids; nothing here checks that the id
     * exists.
     */
    private long sessionIdFk;
    /**
     * Position of this entry within its session, as given by the caller; uniqueness and ordering
     * are not checked.
     */
    private int setNr;
    private Constants.SetType setType;
    private int setValue;
    private long startTime;
    private long endTime;
    /**
     * Stored independently of startTime and endTime and never derived from them, so it can
     * disagree with endTime minus startTime.
     */
    private long duration;

    /**
     * The only constructor takes all eight values, so every instance is fully populated at
     * creation.
     */
    public SessionSet(int sessionSetId, long sessionIdFk, int setNr, Constants.SetType setType, int setValue, long startTime,
            long endTime,long duration) {
        this.sessionSetId = sessionSetId;
        this.sessionIdFk = sessionIdFk;
        this.setNr = setNr;
        this.setType = setType;
        this.setValue = setValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }
    
    /**
     * Returns the stored duration unchanged, unlike Session.getDuration, which computes its value
     * from the timestamps. There is no setter, so duration keeps its constructor value.
     */
    public long getDuration() {
        return duration;
    }

    public int getSessionSetId() {
        return sessionSetId;
    }

    public void setSessionSetId(int sessionSetId) {
        this.sessionSetId = sessionSetId;
    }

    public long getSessionIdFk() {
        return sessionIdFk;
    }

    public void setSessionIdFk(long sessionIdFk) {
        this.sessionIdFk = sessionIdFk;
    }

    public int getSetNr() {
        return setNr;
    }

    public void setSetNr(int setNr) {
        this.setNr = setNr;
    }

    public Constants.SetType getSetType() {
        return setType;
    }

    public void setSetType(Constants.SetType setType) {
        this.setType = setType;
    }

    public int getSetValue() {
        return setValue;
    }

    public void setSetValue(int setValue) {
        this.setValue = setValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    @Override
    public String toString() {
        // duration is left out of this string, so it does not appear in logs printed through
        // toString.
        return "SessionSet [sessionSetId=" + sessionSetId + ", sessionIdFk=" + sessionIdFk + ", setNr=" + setNr +
                ", setType=" + setType + ", setValue=" + setValue + ", startTime=" + startTime + ", endTime=" +
                endTime + "]";
    }


}
