package com.dradatro.android.pushup.events.voiceFeedback;

/**
 * A rep was counted that nothing else announces.
 */
public class PushButtonEvent {
}
