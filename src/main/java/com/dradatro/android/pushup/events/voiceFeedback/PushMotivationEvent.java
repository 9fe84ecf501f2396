/*
 * Carries which spoken motivation phrase to announce, by its index.
 */
package com.dradatro.android.pushup.events.voiceFeedback;

/**
 * A motivation phrase, 0 to 9.
 */
public class PushMotivationEvent {
    public final int index;

    public PushMotivationEvent(int index) {
        this.index = index;
    }
}
