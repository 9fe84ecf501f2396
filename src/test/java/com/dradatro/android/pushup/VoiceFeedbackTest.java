/*
 * Checks what the voice feedback says and plays, using Robolectric's text-to-speech and tone
 * generator shadows. Some tests drive a real counter screen, others post events straight to the
 * default EventBus. They cover the spoken rep count and its volume, silence when feedback is off,
 * the crack and motivation phrases with the tap beep, and the preparation countdown.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import com.dradatro.android.pushup.events.voiceFeedback.CrackSpeakEvent;
import com.dradatro.android.pushup.events.voiceFeedback.GetReadyEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushButtonEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushMotivationEvent;
import com.dradatro.android.pushup.events.voiceFeedback.PushSpeakEvent;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceFeedbackTest {

    /**
     * Reads what the latest text-to-speech engine has been asked to say, in order.
     */
    private static List<String> spoken() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void tenthTapIsSpokenAtTheVolume() {
        // A volume of 40 must reach the engine as 0.4.
        VoiceFeedbackSettings.get().volume.set(40);
        // The tenth tap is announced as a spoken number.
        Screens.tap(Screens.startRunningCounter(), 10);
        assertEquals("10", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f);
    }

    @Test
    public void nothingIsHeardWhenOff() {
        VoiceFeedbackSettings.get().enabled.set(false);
        // Posted directly to the default bus, so no counter screen is needed.
        EventBus.getDefault().post(new GetReadyEvent());
        EventBus.getDefault().post(new PushSpeakEvent(10));
        EventBus.getDefault().post(new CrackSpeakEvent(1));
        EventBus.getDefault().post(new PushButtonEvent());
        assertTrue(spoken().isEmpty());
        // With feedback off, the tap event plays no tone either.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    @Test
    public void cuesSpeakTheirPhrases() {
        EventBus.getDefault().post(new CrackSpeakEvent(3));
        EventBus.getDefault().post(new PushMotivationEvent(9));
        EventBus.getDefault().post(new PushButtonEvent());
        // Crack stage 3 and motivation index 9 speak their phrases; the button event adds nothing
        // to the spoken list.
        assertEquals(Arrays.asList("Ten to go", "Go for it"), spoken());
        // The button event plays a tone instead.
        assertFalse(ShadowToneGenerator.getPlayedTones().isEmpty());
    }

    @Test
    public void preparationSpeaksGetReadyAndCountsDown() {
        Screens.startCounter();
        Screens.waitForPreparation();
        // The preparation speaks "Get ready" and then counts down its last three seconds.
        assertEquals(Arrays.asList("Get ready", "3", "2", "1"), spoken());
    }
}
