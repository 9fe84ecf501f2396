package com.dradatro.android.pushup.events.voiceFeedback;

/**
 * A number to speak: a countdown second or a rep count.
 */
public class PushSpeakEvent {
    public final int count;

    public PushSpeakEvent(int count) {
        this.count = count;
    }
}
