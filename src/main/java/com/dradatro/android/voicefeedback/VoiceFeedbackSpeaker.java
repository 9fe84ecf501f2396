/*
 * Turns the counter's voice events into speech or a beep, as EventBus subscribers that run on the
 * main thread. Every handler reads VoiceFeedbackSettings when its event arrives, so switching
 * feedback off or changing the volume takes effect on the next cue. Text cues go through speak,
 * which queues them on a single TextToSpeech engine at the current volume. A rep with no spoken
 * cue goes to onPushButton, which plays a short tone.
 */
package com.dradatro.android.voicefeedback;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.dradatro.android.pushup.events.voiceFeedback.CrackSpeakEvent;
import com.dradatro.android.pushup.events.voiceFeedback.GetReadyEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushButtonEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushMotivationEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushSpeakEvent;
import com.dradatro.android.pushup.lite.R;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Speaks the counter's cues while voice feedback is enabled, at its volume; a rep that nothing
 * announces gets a short tone.
 */
public class VoiceFeedbackSpeaker {
    private final Context context;
    private final TextToSpeech textToSpeech;
    private ToneGenerator toneGenerator;
    /**
     * Starts at -1, which lies outside the 0 to 100 volume range, so the first beep always builds
     * a generator.
     */
    private int toneVolume = -1;

    public VoiceFeedbackSpeaker(Context context) {
        this.context = context;
        this.textToSpeech = new TextToSpeech(context, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetReady(GetReadyEvent event) {
        speak(context.getString(R.string.voice_get_ready));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushSpeak(PushSpeakEvent event) {
        speak(String.valueOf(event.count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCrackSpeak(CrackSpeakEvent event) {
        // Stages run from 1 to 5 but the array is zero-based, so stage 3 reads the third phrase at
        // index 2.
        speak(context.getResources().getStringArray(R.array.voice_crack_stages)[event.stage - 1]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushMotivation(PushMotivationEvent event) {
        speak(context.getResources().getStringArray(R.array.voice_motivation)[event.index]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushButton(PushButtonEvent event) {
        if (!VoiceFeedbackSettings.get().enabled.get()) {
            return;
        }
        int volume = VoiceFeedbackSettings.get().volume.get();
        // The generator is built with a fixed volume, so it is released and rebuilt only when the
        // stored volume has changed since the last beep.
        if (volume != toneVolume) {
            if (toneGenerator != null) {
                toneGenerator.release();
            }
            toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, volume);
            toneVolume = volume;
        }
        // Each beep lasts 150 ms.
        toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
    }

    private void speak(String text) {
        if (!VoiceFeedbackSettings.get().enabled.get()) {
            return;
        }
        Bundle params = new Bundle();
        // Scales the 0 to 100 setting to the engine's 0.0 to 1.0 range, so 40 becomes 0.4.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, VoiceFeedbackSettings.get().volume.get() / 100f);
        // QUEUE_ADD plays cues one after another, so a rep count posted while "Get ready" is still
        // speaking does not cut it off.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, params, null);
    }
}
