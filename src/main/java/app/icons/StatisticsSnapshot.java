/*
 * Process-wide holder of the statistics screen's last state in public fields. reset sets every
 * field to 0, null or false, so ready reads false until a caller fills the fields again.
 */
package app.icons;

import com.dradatro.android.pushup.activities.MainActivity;
import com.dradatro.android.pushup.data.Statistics;

/**
 * What the statistics screen shows last. ready is set once every field is filled.
 */
public final class StatisticsSnapshot {
    private static final StatisticsSnapshot INSTANCE = new StatisticsSnapshot();

    public int month;
    public int year;
    public MainActivity.StatisticsFilter filter;
    public int record;
    public int level;
    public Statistics statistics;
    public boolean ready;

    public static StatisticsSnapshot getInstance() {
        return INSTANCE;
    }

    public void reset() {
        month = 0;
        year = 0;
        filter = null;
        record = 0;
        level = 0;
        statistics = null;
        ready = false;
    }
}
