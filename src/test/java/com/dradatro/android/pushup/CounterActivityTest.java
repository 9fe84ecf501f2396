/*
 * Drives the counter screen through Robolectric with the Screens helpers: waiting out the
 * preparation, tapping reps and reading views and the session table. Each test starts a fresh
 * counter activity and checks one behaviour: storing a finished record session, the tap debounce,
 * stopping the preparation on destroy, proximity counting, the crack image and the volume menu.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Menu;
import android.view.View;
import android.widget.SeekBar;

import com.dradatro.android.pushup.activities.CounterActivity;
import com.dradatro.android.pushup.data.Session;
import com.dradatro.android.pushup.lite.R;
import com.dradatro.android.voicefeedback.settings.VoiceFeedbackSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.icons.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class CounterActivityTest {

    @Test
    public void recordSessionIsCountedAndStored() {
        // Before the first tap, no subtext and no "to go" panel are shown.
        CounterActivity activity = Screens.startRunningCounter();
        assertEquals(View.GONE, activity.findViewById(R.id.push_up_txt_counter_subtext).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.push_up_rl_to_go).getVisibility());
        // Each tap waits 550 ms first, so all three clear the 500 ms debounce and are counted.
        Screens.tap(activity, 3);
        assertEquals("3", Screens.text(activity, R.id.push_up_txt_counter));

        // Pressing done ends the session, stores it and finishes the screen.
        activity.findViewById(R.id.push_up_txts_done).performClick();

        assertTrue(activity.isFinishing());
        Cursor stored = SessionStore.getInstance(activity).getReadableDatabase()
                .rawQuery("SELECT pushups_sum, pushups_record, calories, type, end_time >= start_time FROM session", null);
        // The store holds exactly one row, checked again by moveToNext below.
        assertTrue(stored.moveToFirst());
        assertEquals(3, stored.getInt(0));
        assertEquals(3, stored.getInt(1));
        assertEquals(1, stored.getInt(2)); // 3 x 0.4 kcal, rounded
        assertEquals("RECORD", stored.getString(3));
        assertEquals(1, stored.getInt(4));
        assertFalse(stored.moveToNext());
        stored.close();

        // A new counter screen reads the stored best of 3 back as its record.
        assertEquals("3", Screens.text(Screens.startCounter(), R.id.push_up_txt_record));
    }

    @Test
    public void tapWithinDebounceIsNotCounted() {
        CounterActivity activity = Screens.startRunningCounter();
        View counter = activity.findViewById(R.id.push_up_ll_counter);
        // The first click counts because the 6 s preparation wait has already cleared the
        // debounce; the second comes at once and is dropped, leaving 1.
        counter.performClick();
        counter.performClick();
        assertEquals("1", Screens.text(activity, R.id.push_up_txt_counter));
    }

    @Test
    public void preparationStopsWhenTheScreenIsDestroyed() {
        ActivityController<CounterActivity> controller = Robolectric.buildActivity(CounterActivity.class).setup();
        Screens.sleep(100);
        // 100 ms into the 5 s preparation, the countdown still shows its first value.
        assertEquals("00:05", Screens.text(controller.get(), R.id.push_up_txt_counter));

        controller.pause().stop().destroy(); // as on rotation: destroyed without finishing
        // If the countdown were still running it would have ticked by now; the unchanged 00:05
        // shows it stopped with the screen.
        Screens.sleep(1500);
        assertEquals("00:05", Screens.text(controller.get(), R.id.push_up_txt_counter));
    }

    @Test
    public void proximityNearCountsOnlyWhileRunning() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 0 is near and 5 is far.
        shadowOf(proximity).setMaximumRange(5f);
        shadowOf(sensors).addSensor(proximity);

        CounterActivity activity = Screens.startCounter();
        // This near and far pair arrives during the preparation, so it must not count.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{5f}).build());
        Screens.waitForPreparation();
        // After the preparation the counter reads 00:00, not 1, so the early pair was ignored.
        assertEquals("00:00", Screens.text(activity, R.id.push_up_txt_counter));

        // The same near reading while the session runs counts one rep.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        assertEquals("1", Screens.text(activity, R.id.push_up_txt_counter));
    }

    @Test
    public void crackAppearsOnSixthRepAgainstRecordOf25() {
        Session best = new Session();
        // A stored session with a best of 25 becomes the record this counter plays against.
        best.setPushupsRecord(25);
        SessionStore.getInstance(RuntimeEnvironment.getApplication()).insertSession(best);

        CounterActivity activity = Screens.startRunningCounter();
        // Five reps leave the crack hidden; the sixth makes it visible.
        Screens.tap(activity, 5);
        assertEquals(View.GONE, activity.findViewById(R.id.push_up_img_crack).getVisibility());
        Screens.tap(activity, 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.push_up_img_crack).getVisibility());
    }

    @Test
    public void volumeMenuSwitchesFeedbackAndStoresVolume() {
        CounterActivity activity = Screens.startCounter();
        Menu menu = shadowOf(activity).getOptionsMenu();
        VoiceFeedbackSettings settings = VoiceFeedbackSettings.get();
        assertTrue(menu.findItem(R.id.menu_pushup_volume_up).isVisible());

        // The first press on the volume item only opens the slider and leaves feedback enabled.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_pushup_volume_up)); // expands the slider
        assertTrue(settings.enabled.get());
        // A second press turns feedback off and swaps the item for the mute item.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_pushup_volume_up));
        assertFalse(settings.enabled.get());
        assertTrue(menu.findItem(R.id.menu_pushup_volume_mute).isVisible());
        // Pressing mute turns feedback back on.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_pushup_volume_mute));
        assertTrue(settings.enabled.get());

        SeekBar volume = menu.findItem(R.id.menu_pushup_volume).getActionView().findViewById(R.id.actionbar_volume_volume);
        volume.setProgress(40);
        // The stop-tracking callback is invoked as the end of a drag would invoke it, and the
        // stored volume then reads 40.
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        assertEquals(40, (int) settings.volume.get());
    }
}
