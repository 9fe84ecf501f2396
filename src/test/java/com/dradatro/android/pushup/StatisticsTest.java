/*
 * Stores sessions with chosen start times, durations, counts and types, then checks what the
 * statistics screens show and what StatisticsProvider returns. The assertions cover the month,
 * year, overall and level filters, paging back a time frame, the graph arrays, and how the screen
 * keeps or refreshes its data. Calories follow 0.4 kcal per push-up, so 30 push-ups show 12 and 7
 * show 3 after rounding.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.view.View;

import com.dradatro.android.pushup.activities.MainActivity;
import com.dradatro.android.pushup.data.Session;
import com.dradatro.android.pushup.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import app.icons.SessionStore;
import app.icons.StatisticsProvider;
import constants.Constants;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private static final long MINUTE = 60000L;

    /**
     * Every helper writes through this store, which the activities then read.
     */
    private final SessionStore store = SessionStore.getInstance(RuntimeEnvironment.getApplication());

    /**
     * Timestamps fall at 10 o'clock on the given day, so adding up to an hour keeps a session on
     * the same calendar day.
     */
    private long day(int monthsAgo, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -monthsAgo);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        return calendar.getTimeInMillis();
    }

    /**
     * A stageDayId of 0 means the session is tied to no stage day.
     */
    private void store(long start, long duration, int count, Constants.SessionType type, int stageDayId) {
        Session session = new Session();
        session.setStartTime(start);
        session.setEndTime(start + duration);
        session.setPushupsSum(count);
        session.setType(type);
        session.setStageDayId(stageDayId);
        store.insertSession(session);
    }

    private MainActivity showStatistics(int filter) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(filter);
        return activity;
    }

    private static void assertShown(MainActivity activity, String pushUps, String perDay, String calories, String duration) {
        assertEquals(pushUps, Screens.text(activity, R.id.stats_txt_push_ups));
        assertEquals(perDay, Screens.text(activity, R.id.stats_txt_push_ups_day));
        assertEquals(calories, Screens.text(activity, R.id.stats_txt_calories));
        assertEquals(duration, Screens.text(activity, R.id.stats_txt_duration));
    }

    @Test
    public void monthViewShowsTheMonthAndPagesBack() {
        store(day(0, 1), 60 * MINUTE, 10, Constants.SessionType.TRAINING, 0);
        store(day(0, 2), 30 * MINUTE, 20, Constants.SessionType.RECORD, 0);
        store(day(1, 15), 10 * MINUTE, 7, Constants.SessionType.RECORD, 0);

        MainActivity activity = showStatistics(R.id.menu_main_month);
        // This month holds 10 + 20 = 30 push-ups over 2 days, which gives 15 per day, and 60 + 30
        // minutes, which gives 01:30:00.
        assertShown(activity, "30", "15", "12", "01:30:00");
        assertEquals("PUSH-UPS / day", Screens.text(activity, R.id.stats_txt_push_ups_day_desc));
        // Going forward from the current month is not offered, but going back is.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stats_img_graph_time_frame_before).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.stats_img_graph_time_frame_after).getVisibility());

        activity.findViewById(R.id.stats_img_graph_time_frame_before).performClick();
        // The previous month holds only the 7-rep session: 7 per day and 10 minutes.
        assertShown(activity, "7", "7", "3", "00:10:00");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.stats_img_graph_time_frame_after).getVisibility());
    }

    @Test
    public void yearAndOverallViews() {
        store(day(0, 1), MINUTE, 5, Constants.SessionType.RECORD, 0);
        // Twelve months back lands in the previous year, so each year view holds one session.
        store(day(12, 1), MINUTE, 8, Constants.SessionType.RECORD, 0);

        MainActivity activity = showStatistics(R.id.menu_main_year);
        assertEquals("5", Screens.text(activity, R.id.stats_txt_push_ups));
        activity.findViewById(R.id.stats_img_graph_time_frame_before).performClick();
        assertEquals("8", Screens.text(activity, R.id.stats_txt_push_ups));

        shadowOf(activity).clickMenuItem(R.id.menu_main_overall);
        // Overall sums both sessions: 13 push-ups over 2 days, shown as 6 per day, 5 kcal from
        // 5.2, and two minutes.
        assertShown(activity, "13", "6", "5", "00:02:00");
    }

    @Test
    public void recordSessionsBelongToTheLevelBeforeThem() {
        // Maps stage day 1 to stage 1 and stage day 2 to stage 2, so the two training sessions
        // belong to levels 1 and 2.
        for (int[] stageDay : new int[][]{{1, 1}, {2, 2}}) {
            ContentValues values = new ContentValues();
            values.put("id", stageDay[0]);
            values.put("stage_id", stageDay[1]);
            store.getWritableDatabase().insert("stage_day", null, values);
        }
        store(day(0, 1), MINUTE, 10, Constants.SessionType.TRAINING, 1);
        // Record sessions carry no stage day; each belongs to the level of the training session
        // before it, so 15 goes to level 1 and 25 to level 2.
        store(day(0, 1) + 60 * MINUTE, MINUTE, 15, Constants.SessionType.RECORD, 0);
        store(day(0, 2), MINUTE, 20, Constants.SessionType.TRAINING, 2);
        store(day(0, 2) + 60 * MINUTE, MINUTE, 25, Constants.SessionType.RECORD, 0);

        MainActivity activity = showStatistics(R.id.menu_main_level);
        assertEquals("LEVEL", Screens.text(activity, R.id.stats_txt_filter));
        // Level 2 holds 20 + 25 = 45 push-ups on one day, 18 kcal and two one-minute sessions.
        assertShown(activity, "45", "45", "18", "00:02:00");

        StatisticsProvider provider = StatisticsProvider.getInstance(activity);
        assertEquals(2, provider.getCurrentLevel());
        // Level 1 holds 10 + 15 = 25.
        assertEquals(25, provider.getLevelStatistics(1).count);
        float[][] level2 = provider.getLevelGraphValues(2);
        // The rows separate training from record: training's 20 fills the first column and the
        // record's 25 the second.
        assertArrayEquals(new float[]{20, 0}, level2[0], 0);
        assertArrayEquals(new float[]{0, 25}, level2[1], 0);
        // The maximum is the larger of the two columns, 25.
        assertEquals(25, provider.getLevelGraphMaximum(2), 0);
    }

    @Test
    public void durationOverADayKeepsItsHours() {
        // 25 hours, 1 minute and 1 second; the hours must not wrap at 24.
        store(day(0, 1), (25 * 60 + 1) * MINUTE + 1000, 1, Constants.SessionType.RECORD, 0);
        assertEquals("25:01:01", Screens.text(showStatistics(R.id.menu_main_overall), R.id.stats_txt_duration));
    }

    @Test
    public void filterIsKeptAcrossRecreation() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_main_year);
        // After recreation the screen still shows the year filter chosen before it.
        controller.recreate();
        assertEquals("YEAR", Screens.text(controller.get(), R.id.stats_txt_filter));
    }

    @Test
    public void statisticsRefreshWhenTheScreenComesBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(controller.get()).clickMenuItem(R.id.menu_main_month);
        assertEquals("0", Screens.text(controller.get(), R.id.stats_txt_push_ups));

        controller.pause().stop();
        // The session is stored while the activity is stopped, so it is only seen if the numbers
        // are reloaded when the screen comes back.
        store(day(0, 1), MINUTE, 3, Constants.SessionType.RECORD, 0);
        controller.restart().start().resume();
        assertEquals("3", Screens.text(controller.get(), R.id.stats_txt_push_ups));
    }

    @Test
    public void monthGraphSplitsTrainingFromRecord() {
        store(day(0, 1), MINUTE, 10, Constants.SessionType.TRAINING, 0);
        store(day(0, 1) + MINUTE, MINUTE, 20, Constants.SessionType.RECORD, 0);
        store(day(0, 2), MINUTE, 5, Constants.SessionType.TRAINING, 0);

        StatisticsProvider provider = StatisticsProvider.getInstance(RuntimeEnvironment.getApplication());
        float[][] values = provider.getMonthGraphValues(Calendar.getInstance());
        // The month graph has one column per day of the current month.
        assertEquals(Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH), values[0].length);
        assertEquals(10, values[0][0], 0);
        // Day 1 splits into 10 training in row 0 and 20 record in row 1.
        assertEquals(20, values[1][0], 0);
        assertEquals(5, values[0][1], 0);
        assertEquals(0, values[1][1], 0);
        // The maximum is the stacked total for a day, 10 + 20 = 30 on day 1, not a single row's
        // value.
        assertEquals(30, provider.getMonthGraphMaximum(), 0);
    }
}
