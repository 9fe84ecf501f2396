package com.dradatro.android.pushup.events.voiceFeedback;

/**
 * The preparation is about to end.
 */
public class GetReadyEvent {
}
