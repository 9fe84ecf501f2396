package com.dradatro.android.pushup.data;

/**
 * Totals of a group of sessions: the push-ups counted, the calendar days on which one of them
 * started, and their summed duration in ms.
 */
public class Statistics {
    public int count;
    public int days;
    public long duration;
}
