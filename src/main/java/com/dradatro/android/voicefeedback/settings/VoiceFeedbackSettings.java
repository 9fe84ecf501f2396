package com.dradatro.android.voicefeedback.settings;

import app.icons.Setting;

/**
 * Whether the counter's cues are spoken, and at which volume (0 to 100).
 */
public final class VoiceFeedbackSettings {
    private static final VoiceFeedbackSettings INSTANCE = new VoiceFeedbackSettings();

    public final Setting<Integer> volume = new Setting<Integer>("voiceFeedbackVolume", 100);
    public final Setting<Boolean> enabled = new Setting<Boolean>("voiceFeedbackEnabled", true);

    public static VoiceFeedbackSettings get() {
        return INSTANCE;
    }
}
