/*
 * TrainingSet is a mutable pair of a SetType and an int value, used by StageDay to describe one
 * step of a day's plan.
 */
package com.dradatro.android.pushup.data;

import constants.Constants;

public class TrainingSet {

    private Constants.SetType setType;
    /**
     * For SET entries this is a repetition count and for PAUSE entries a number of seconds; the
     * type alone decides how it is read.
     */
    private int setValue;

    public TrainingSet(Constants.SetType setType, int setValue) {
        this.setType = setType;
        this.setValue = setValue;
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
    @Override
    public String toString() {
        return "TrainingSet [setType=" + setType + ", setValue=" + setValue + "]";
    }
}
