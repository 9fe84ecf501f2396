package com.dradatro.android.pushup.events.voiceFeedback;

/**
 * A crack stage, 1 to 5, on the way to the record.
 */
public class CrackSpeakEvent {
    public final int stage;

    public CrackSpeakEvent(int stage) {
        this.stage = stage;
    }
}
