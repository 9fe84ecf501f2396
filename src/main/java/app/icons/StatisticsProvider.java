/*
 * Reads every stored session, with its level taken from the joined stage day, into time-ordered
 * entries. It then filters them by calendar period or by level and folds them into Statistics
 * totals, graph columns or maxima. Each public query rereads the whole table through sessions(),
 * and nothing is cached between calls. Periods come from a cloned Calendar, so the caller's
 * calendar is not changed.
 */
package app.icons;

import android.content.Context;
import android.database.Cursor;

import com.dradatro.android.pushup.data.Statistics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import constants.Constants;

/**
 * Statistics over the stored sessions, by calendar month, year, level or overall. Graph values
 * have two rows: 0 sums the training sessions, 1 the record sessions.
 */
public final class StatisticsProvider {
    private static StatisticsProvider instance;
    private final SessionStore store;

    private StatisticsProvider(SessionStore store) {
        this.store = store;
    }

    public static synchronized StatisticsProvider getInstance(Context context) {
        SessionStore store = SessionStore.getInstance(context);
        // The provider is rebuilt when SessionStore hands out a different helper, so queries go
        // through the current one.
        if (instance == null || instance.store != store) {
            instance = new StatisticsProvider(store);
        }
        return instance;
    }

    public Statistics getMonthStatistics(Calendar month) {
        return statistics(startedIn(month, Calendar.MONTH));
    }

    public Statistics getYearStatistics(Calendar year) {
        return statistics(startedIn(year, Calendar.YEAR));
    }

    public Statistics getOverallStatistics() {
        return statistics(sessions());
    }

    public boolean hasDataBeforeMonth(Calendar month) {
        // True when any session started before the month's first instant.
        return hasDataBefore(period(month, Calendar.MONTH)[0]);
    }

    public boolean hasDataAfterMonth(Calendar month) {
        // period[1] is the first instant of the next month, so this is true when a session started
        // in any later month.
        return hasDataFrom(period(month, Calendar.MONTH)[1]);
    }

    public boolean hasDataBeforeYear(Calendar year) {
        return hasDataBefore(period(year, Calendar.YEAR)[0]);
    }

    public boolean hasDataAfterYear(Calendar year) {
        return hasDataFrom(period(year, Calendar.YEAR)[1]);
    }

    public float[][] getMonthGraphValues(Calendar month) {
        // Columns are the month's days and day 1 goes to column 0, so a 30-day month fills columns
        // 0 to 29.
        return graphValues(startedIn(month, Calendar.MONTH), month.getActualMaximum(Calendar.DAY_OF_MONTH), Calendar.DAY_OF_MONTH, 1);
    }

    public float[][] getYearGraphValues(Calendar year) {
        // Calendar.MONTH already counts from 0 for January, so nothing is subtracted and there are
        // 12 columns.
        return graphValues(startedIn(year, Calendar.YEAR), 12, Calendar.MONTH, 0);
    }

    /**
     * The largest total of one day over all sessions.
     */
    public float getMonthGraphMaximum() {
        // Keyed by year and day of year, so the same day in two years stays separate; the result
        // is the tallest day column over all stored sessions.
        return largestTotal(Calendar.DAY_OF_YEAR);
    }

    /**
     * The largest total of one month over all sessions.
     */
    public float getYearGraphMaximum() {
        return largestTotal(Calendar.MONTH);
    }

    /**
     * The level of the newest session, 1 when there is none.
     */
    public int getCurrentLevel() {
        List<Entry> sessions = sessions();
        // Sessions are sorted by start, so the last entry is the newest, and its level follows the
        // carry-forward rule of sessions().
        return sessions.isEmpty() ? 1 : sessions.get(sessions.size() - 1).level;
    }

    public Statistics getLevelStatistics(int level) {
        return statistics(ofLevel(level));
    }

    /**
     * One column a session of that level, in time order.
     */
    public float[][] getLevelGraphValues(int level) {
        List<Entry> sessions = ofLevel(level);
        // Same two rows as the other graphs: each column holds one session's count in its own row,
        // and the other row stays 0.
        float[][] values = new float[2][sessions.size()];
        for (int i = 0; i < sessions.size(); i++) {
            values[sessions.get(i).row][i] = sessions.get(i).count;
        }
        return values;
    }

    public float getLevelGraphMaximum(int level) {
        float maximum = 0;
        for (Entry entry : ofLevel(level)) {
            // Starts at 0, so a level with no sessions gives a maximum of 0.
            maximum = Math.max(maximum, entry.count);
        }
        return maximum;
    }

    public int getBestRecord() {
        return store.getRecord();
    }

    public int getTotalCount() {
        // SUM over no rows yields NULL, which getInt reads as 0.
        Cursor cursor = store.getReadableDatabase().rawQuery("SELECT SUM(pushups_sum) FROM session", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * All sessions in time order. A session with a stage day belongs to that day's stage; one
     * without belongs to the stage of the latest earlier session that has one, or to level 1.
     */
    private List<Entry> sessions() {
        List<Entry> sessions = new ArrayList<Entry>();
        // The order by start time, then by row id for equal starts, lets the level carry forward
        // correctly. The LEFT JOIN keeps sessions without a stage day, which get NULL in column 4.
        Cursor cursor = store.getReadableDatabase().rawQuery("SELECT s.start_time, s.end_time, s.pushups_sum, s.type, d.stage_id"
                + " FROM session s LEFT JOIN stage_day d ON d.id = s.stage_day_id ORDER BY s.start_time, s.internal_session_id", null);
        try {
            // Carried across rows: stage ids 2, NULL, 3 give levels 2, 2, 3, and leading NULLs
            // give 1.
            int level = 1;
            while (cursor.moveToNext()) {
                if (!cursor.isNull(4)) {
                    level = cursor.getInt(4);
                }
                Entry entry = new Entry();
                entry.start = cursor.getLong(0);
                entry.end = cursor.getLong(1);
                entry.count = cursor.getInt(2);
                // Any other type, null included, goes to row 0.
                entry.row = Constants.SessionType.RECORD.name().equals(cursor.getString(3)) ? 1 : 0;
                entry.level = level;
                sessions.add(entry);
            }
        } finally {
            cursor.close();
        }
        return sessions;
    }

    private List<Entry> startedIn(Calendar calendar, int field) {
        long[] period = period(calendar, field);
        List<Entry> sessions = new ArrayList<Entry>();
        for (Entry entry : sessions()) {
            // Half-open interval, so a session starting exactly at the next period's first instant
            // belongs to the next period.
            if (entry.start >= period[0] && entry.start < period[1]) {
                sessions.add(entry);
            }
        }
        return sessions;
    }

    private List<Entry> ofLevel(int level) {
        List<Entry> sessions = new ArrayList<Entry>();
        for (Entry entry : sessions()) {
            if (entry.level == level) {
                sessions.add(entry);
            }
        }
        return sessions;
    }

    private boolean hasDataBefore(long time) {
        for (Entry entry : sessions()) {
            if (entry.start < time) {
                return true;
            }
        }
        return false;
    }

    private boolean hasDataFrom(long time) {
        for (Entry entry : sessions()) {
            if (entry.start >= time) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first instant of the month or year that the calendar is in, and the first one after it.
     */
    private static long[] period(Calendar calendar, int field) {
        // Cloned so the caller's Calendar stays unchanged.
        Calendar start = (Calendar) calendar.clone();
        // The month is reset only for a year; for a month the calendar's own month is kept.
        if (field == Calendar.YEAR) {
            start.set(Calendar.MONTH, Calendar.JANUARY);
        }
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // Adding one of the field rolls over, so December's end is the first instant of January in
        // the next year.
        end.add(field, 1);
        return new long[]{start.getTimeInMillis(), end.getTimeInMillis()};
    }

    private static Calendar calendar(long time) {
        // Uses the default time zone, so day and month boundaries follow the device setting.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    private static Statistics statistics(List<Entry> sessions) {
        Statistics statistics = new Statistics();
        Set<String> days = new HashSet<String>();
        for (Entry entry : sessions) {
            Calendar start = calendar(entry.start);
            statistics.count += entry.count;
            // Duration adds up end minus start in milliseconds.
            statistics.duration += entry.end - entry.start;
            // Days are counted by the year and day of year of each start, so two sessions on one
            // day count once, and a session that runs past midnight counts only its start day.
            days.add(start.get(Calendar.YEAR) + "-" + start.get(Calendar.DAY_OF_YEAR));
        }
        statistics.days = days.size();
        return statistics;
    }

    /**
     * Sums each row's counts into the column of the start's field, less the field's first value.
     */
    private static float[][] graphValues(List<Entry> sessions, int columns, int field, int firstValue) {
        float[][] values = new float[2][columns];
        for (Entry entry : sessions) {
            // Counts add up per column: training sessions of 20 and 15 on day 3 of a month give
            // values[0][2] = 35.
            values[entry.row][calendar(entry.start).get(field) - firstValue] += entry.count;
        }
        return values;
    }

    private float largestTotal(int field) {
        Map<String, Float> totals = new HashMap<String, Float>();
        float maximum = 0;
        for (Entry entry : sessions()) {
            Calendar start = calendar(entry.start);
            // The key joins the year with the field's value, so the same day or month in different
            // years is totalled separately.
            String key = start.get(Calendar.YEAR) + "-" + start.get(field);
            Float before = totals.get(key);
            float total = (before != null ? before : 0) + entry.count;
            totals.put(key, total);
            // The maximum is tracked as the totals grow, so no second pass over the map is needed.
            maximum = Math.max(maximum, total);
        }
        return maximum;
    }

    /**
     * One session row reduced to what the statistics need; row is 1 for record sessions and 0 for
     * all others.
     */
    private static final class Entry {
        long start;
        long end;
        int count;
        int row;
        int level;
    }
}
