/*
 * Session is a mutable record of one workout session, filled through its constructors or setters
 * and read back through getters. It holds two ids (internal and server), the stage day, push-up
 * totals, calories, start and end times, a user and sport type, and online and sharing flags. The
 * only derived value is getDuration, computed from the two timestamps; every other getter returns
 * a stored field unchanged.
 */
package com.dradatro.android.pushup.data;

import constants.Constants;

public class Session {

    private long internalSessionId;
    private int stageDayId;
    private int pushupsSum;
    private int pushupsRecord;
    /**
     * Type of session as a Constants.SessionType, which may be null when built with the
     * no-argument constructor and never set.
     */
    private Constants.SessionType type;
    private boolean aborted;
    private int calories;
    /**
     * startTime and endTime share one unit, whatever the caller supplies; getDuration subtracts
     * them directly, so both must use the same clock and unit.
     */
    private long startTime;
    private long endTime;
    /**
     * Kept apart from internalSessionId, so a session can hold an internal id while
     * serverSessionId is still 0 or unset.
     */
    private long serverSessionId;
    private long userId;
    /**
     * A plain int code rather than an enum, so no range is enforced here.
     */
    private int sportType;

    private boolean isOnline;
    private boolean isSharedOnFb;
    private boolean isSharedOnTwitter;
    private boolean isSharedOnGplus;

    /**
     * Leaves every field at its Java default (0, false, null), so callers are expected to fill the
     * session through the setters.
     */
    public Session() {

    }

    // unusedValue is accepted but not stored
    public Session(long internalSessionId, int stageDayId, int pushupsSum, int pushupsRecord, int unusedValue,
            Constants.SessionType type, boolean aborted, int calories, long startTime, long endTime, long serverSessionId, long userId,
            int sportType, boolean isOnline, boolean isSharedOnFb, boolean isSharedOnTwitter, boolean isSharedOnGplus) {
        // Arguments are positional and several share a type (int, long, boolean), so swapping two
        // of them compiles and silently stores values in the wrong fields.
        this.internalSessionId = internalSessionId;
        this.stageDayId = stageDayId;
        this.pushupsSum = pushupsSum;
        this.pushupsRecord = pushupsRecord;
        this.type = type;
        this.aborted = aborted;
        this.calories = calories;
        this.startTime = startTime;
        this.endTime = endTime;
        this.serverSessionId = serverSessionId;
        this.userId = userId;
        this.sportType = sportType;
        this.isOnline = isOnline;
        this.isSharedOnFb = isSharedOnFb;
        this.isSharedOnTwitter = isSharedOnTwitter;
        this.isSharedOnGplus = isSharedOnGplus;
    }

    public long getInternalSessionId() {
        return internalSessionId;
    }

    public void setInternalSessionId(long internalSessionId) {
        this.internalSessionId = internalSessionId;
    }

    public int getStageDayId() {
        return stageDayId;
    }

    public void setStageDayId(int stageDayId) {
        this.stageDayId = stageDayId;
    }

    public int getPushupsSum() {
        return pushupsSum;
    }

    public void setPushupsSum(int pushupsSum) {
        this.pushupsSum = pushupsSum;
    }

    public int getPushupsRecord() {
        return pushupsRecord;
    }

    public void setPushupsRecord(int pushupsRecord) {
        this.pushupsRecord = pushupsRecord;
    }

    public Constants.SessionType getType() {
        return type;
    }

    public void setType(Constants.SessionType type) {
        this.type = type;
    }

    public boolean isAborted() {
        return aborted;
    }

    public void setAborted(boolean aborted) {
        this.aborted = aborted;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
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

    public long getServerSessionId() {
        return serverSessionId;
    }

    public void setServerSessionId(long serverSessionId) {
        this.serverSessionId = serverSessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getSportType() {
        return sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean isOnline) {
        this.isOnline = isOnline;
    }

    public boolean isSharedOnFb() {
        return isSharedOnFb;
    }

    public void setSharedOnFb(boolean isSharedOnFb) {
        this.isSharedOnFb = isSharedOnFb;
    }

    public boolean isSharedOnTwitter() {
        return isSharedOnTwitter;
    }

    public void setSharedOnTwitter(boolean isSharedOnTwitter) {
        this.isSharedOnTwitter = isSharedOnTwitter;
    }

    @Override
    public String toString() {
        // Lists the fields for logging; isSharedOnGplus is not included, so two sessions differing
        // only in that flag print the same text.
        return "Session [internalSessionId=" + internalSessionId + ", stageDayId=" + stageDayId + ", pushupsSum=" +
                pushupsSum + ", pushupsRecord=" + pushupsRecord + ", type=" + type + ", aborted=" + aborted +
                ", calories=" + calories + ", startTime=" + startTime + ", endTime=" + endTime + ", serverSessionId=" +
                serverSessionId + ", userId=" + userId + ", sportType=" + sportType + ", isOnline=" + isOnline +
                ", isSharedOnFb=" + isSharedOnFb + ", isSharedOnTwitter=" + isSharedOnTwitter + "]";
    }

    public void setSharedOnGplus(boolean isSharedOnGplus) {
        this.isSharedOnGplus = isSharedOnGplus;
    }

    public boolean isSharedOnGplus() {
        return isSharedOnGplus;
    }

    /**
     * Subtracts startTime from endTime and casts the long to int. Example: start 1000, end 61000
     * gives 60000. A session with both times unset gives 0, one with only startTime set gives a
     * negative value, and a difference above Integer.MAX_VALUE wraps when cast.
     */
    public int getDuration() {
        return (int) (endTime - startTime);
    }
}
