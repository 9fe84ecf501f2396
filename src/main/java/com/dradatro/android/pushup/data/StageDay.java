/*
 * StageDay describes one day of a training stage as an ordered list of TrainingSet entries, each
 * either a SET or a PAUSE. The list can be built by chaining set and pause, added to with addSet,
 * or replaced with setSets. The read methods scan that list: they count SET entries, total SET or
 * PAUSE values, and build display strings. getPartialSetsString also reads a limit from the
 * FacConfiguration singleton and hides later sets.
 */
package com.dradatro.android.pushup.data;

import com.dradatro.android.pushup.commonconfig.FacConfiguration;

import java.util.ArrayList;
import java.util.List;

import constants.Constants;

public class StageDay {

    private int id;
    private int stageId;
    private int dayNr;

    /**
     * Mixed SET and PAUSE entries in training order; SET values are repetitions and PAUSE values
     * are seconds, as passed by set and pause.
     */
    private List<TrainingSet> sets;
    private int nexttraining;

    /**
     * Creates an empty list, so the chaining methods can be used right away, for example new
     * StageDay(1, 2).set(10).pause(60).set(8).
     */
    public StageDay(int dayNr, int nexttraining) {
        sets = new ArrayList<TrainingSet>();
        this.dayNr = dayNr;
        this.nexttraining = nexttraining;
    }

    /**
     * Leaves sets null, so set, pause, addSet and every method that reads the list throw
     * NullPointerException until setSets is called.
     */
    public StageDay(int id, int stageId, int dayNr, int nexttraining) {
        this.id = id;
        this.stageId = stageId;
        this.dayNr = dayNr;
        this.nexttraining = nexttraining;
    }

    public StageDay set(int value) {
        this.sets.add(new TrainingSet(Constants.SetType.SET, value));
        return this;
    }

    public StageDay pause(int seconds) {
        this.sets.add(new TrainingSet(Constants.SetType.PAUSE, seconds));
        return this;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getDayNr() {
        return dayNr;
    }

    public void setDayNr(int dayNr) {
        this.dayNr = dayNr;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller change this day.
     */
    public List<TrainingSet> getSets() {
        return sets;
    }

    public void addSet(TrainingSet trainingSet) {
        this.sets.add(trainingSet);
    }

    /**
     * Stores the given reference as it is; later changes to that list show up here, and passing
     * null makes the read methods fail.
     */
    public void setSets(List<TrainingSet> sets) {
        this.sets = sets;
    }

    public int getNexttraining() {
        return nexttraining;
    }

    public void setNexttraining(int nexttraining) {
        this.nexttraining = nexttraining;
    }

    /**
     * Sums the values of entries that match setType. Example: [10, pause 60, 8] gives 18 for SET
     * and 60 for PAUSE; an empty list gives 0.
     */
    private int getTotalAmount(Constants.SetType setType) {
        int amount = 0;

        for (TrainingSet set : sets) {
            if (set.getSetType() == setType) {
                amount += set.getSetValue();
            }
        }

        return amount;
    }

    /**
     * Counts SET entries only, so [10, pause 60, 8] gives 2 even though the list has three
     * entries.
     */
    public int getSetCount() {
        int setCount = 0;
        for (TrainingSet set : sets) {
            if (set.getSetType() == Constants.SetType.SET) {
                setCount++;
            }
        }
        return setCount;
    }

    public int getTotalSetAmount() {
        return getTotalAmount(Constants.SetType.SET);
    }

    public int getTotalPauseAmount() {
        return getTotalAmount(Constants.SetType.PAUSE);
    }

    public String getSetsString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < sets.size(); i++) {
            TrainingSet set = sets.get(i);

            if (set.getSetType() == Constants.SetType.SET) {
                // The separator follows a set already written, so pauses never add one. [10,
                // pause 60, 8] gives "10 - 8", and a list that starts with a pause has no leading
                // " - ".
                if (sb.length() > 0) {
                    sb.append(" - ");
                }
                sb.append(set.getSetValue());
            }
        }
        return sb.toString();
    }

    /**
     * Like getSetsString, but sets beyond the number visible in the lite version are shown as "?".
     */
    public String getPartialSetsString() {

        // Reads the visible-set limit on each call, so the result follows the configuration's
        // current value.
        final FacConfiguration facConfig = (FacConfiguration) FacConfiguration.getInstance();
        final int numberOfSetsVisible = facConfig.getNumberOfSetsVisibleInLite();

        StringBuilder sb = new StringBuilder();

        // setNo counts SET entries only, so pauses never use up one of the visible places.
        int setNo = 0;


        for (int i = 0; i < sets.size(); i++) {
            TrainingSet set = sets.get(i);

            if (set.getSetType() == Constants.SetType.SET) {
                // Puts the separator before every SET except the first, so leading pauses add
                // nothing at the front.
                if (setNo > 0) {
                    sb.append(" - ");
                }
                // Example with a limit of 2: [10, pause 60, 8, 6] gives "10 - 8 - ?". A limit of 0
                // or less turns every value into "?".
                if (setNo < numberOfSetsVisible) {
                    sb.append(set.getSetValue());
                } else {
                    sb.append("?");
                }
                setNo++;
            }
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        return "StageDay [id=" + id + ", stageId=" + stageId + ", dayNr=" + dayNr + ", sets=" + sets +
                ", nexttraining=" + nexttraining + "]";
    }

}
