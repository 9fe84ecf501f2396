/*
 * Shows workout statistics for one filter (month, year, overall or level) as four figures plus a
 * graph. onCreateView sets the browse calendars and the default filter before delegating to the
 * base class, because the base immediately calls updateViews. updateViews queries the provider,
 * sets the arrow visibility, fills a shared StatisticsSnapshot and then lets the base call
 * updateGraph. The arrow buttons move monthCalendar or yearCalendar through
 * PeriodNavigationListener and redraw. The filter is saved under the key "list" so it survives
 * recreation.
 */
package app.icons;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.activities.MainActivity;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.pushup.contentProvider.ContentProviderManager;
import com.dradatro.android.pushup.data.Statistics;
import com.dradatro.android.pushup.lite.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class StatsOverviewFragment extends BaseStatsFragment {

    /**
     * CURRENT reads the browsed period without moving it; PREVIOUS and NEXT step one month or
     * year.
     */
    enum Period {
        PREVIOUS,
        CURRENT,
        NEXT
    }

    private   View              contentView;
    private   MainActivity.StatisticsFilter displayMode;
    private   ImageButton       previousButton, nextButton;
    private   TextView          titleView, filterLabel;
    /**
     * The month and year being browsed, kept separately, so stepping through months leaves the
     * browsed year unchanged.
     */
    private   GregorianCalendar monthCalendar, yearCalendar;
    private   PeriodNavigationListener navigationListener;

    public static StatsOverviewFragment newInstance() {
        return new StatsOverviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both start at now and must exist before super.onCreateView, whose updateViews reads them
        // through shiftMonth and shiftYear.
        monthCalendar = new GregorianCalendar(Locale.getDefault());
        monthCalendar.setTime(new Date());
        yearCalendar = new GregorianCalendar(Locale.getDefault());
        yearCalendar.setTime(new Date());

        // The filter must be set before super.onCreateView because updateViews switches on it, and
        // a switch on a null enum throws NullPointerException.
        if (ProjectConfiguration.getInstance().isPro()) {
            displayMode = MainActivity.StatisticsFilter.MONTH;
        } else {
            displayMode = MainActivity.StatisticsFilter.LEVEL;
        }
        contentView = super.onCreateView(inflater, container, savedInstanceState);

        // add banner
        addBanner(contentView, ((FacConfiguration) ProjectConfiguration.getInstance()).getAdIdStatisticsBanner());
        // One listener serves both arrows and tells them apart by comparing the clicked view to
        // previousButton.
        navigationListener = new PeriodNavigationListener();
        previousButton.setOnClickListener(navigationListener);
        nextButton.setOnClickListener(navigationListener);

        // plural handling
        View v = contentView;
        Context c = getActivity();
        TextView tv;
        String text;

        // The layout text is a format string with a placeholder; quantity 10 selects the plural
        // form of the sport word, which is uppercased and inserted. A fresh inflation on each
        // onCreateView provides the unformatted text again.
        text = c.getResources().getQuantityString(((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId(), 10).toUpperCase();
        tv = (TextView) v.findViewById(R.id.stats_txt_push_ups_desc);
        tv.setText(String.format(tv.getText().toString(), text));

        text = c.getResources().getQuantityString(((FacConfiguration) ProjectConfiguration.getInstance()).getPluralsSportTypeStringId(), 10).toUpperCase();
        tv = (TextView) v.findViewById(R.id.stats_txt_push_ups_day_desc);
        tv.setText(String.format(tv.getText().toString(), text));

        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("list")) {
                displayMode = (MainActivity.StatisticsFilter) savedInstanceState.getSerializable("list");
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable("list", displayMode);
        }
    }

    @Override
    protected final void bindViews(View view) {
        super.bindViews(view);
        previousButton = (ImageButton) view.findViewById(R.id.stats_img_graph_time_frame_before);
        nextButton = (ImageButton) view.findViewById(R.id.stats_img_graph_time_frame_after);
        filterLabel = (TextView) view.findViewById(R.id.stats_txt_filter);
        titleView = (TextView) view.findViewById(R.id.fragment_stats_overall_graph_caption);
    }

    @Override
    public final void applyTypeface() {
        // Returns early when detached. The label is set to "month" here, but updateViews
        // overwrites it for the active filter.
        if (getActivity() == null) return;
        Typeface f = Typeface.createFromAsset(getActivity().getApplicationContext().getAssets(), "fonts/ChaletComprime-CologneEight.otf");
        filterLabel.setTypeface(f);
        pushUpsView.setTypeface(f);
        pushUpsDayView.setTypeface(f);
        caloriesView.setTypeface(f);
        durationView.setTypeface(f);
        pushUpsDayDescView.setTypeface(f);
        pushUpsDescView.setTypeface(f);
        caloriesDescView.setTypeface(f);
        durationDescView.setTypeface(f);
        filterLabel.setText(getString(R.string.month).toUpperCase());
    }

    @Override
    public final void updateViews() {
        // Does nothing when the fragment is detached, because every branch below needs resources
        // and the provider.
        if (getActivity() == null) {
            Logger.tag("fitnessApps").info("overallStatsFragment::updateUI, BULLSHIT -> getActivity is null!!!!!!!!!");
            return;
        }

        if (statisticsProvider == null) {
            statisticsProvider = StatisticsProvider.getInstance(getActivity().getApplicationContext());
        }

        final int currentLevel = statisticsProvider.getCurrentLevel();
        Statistics stats = null;
        // The snapshot is a shared singleton: it is reset, filled field by field, and ready is set
        // last, once every field holds the current values.
        StatisticsSnapshot save = StatisticsSnapshot.getInstance();
        save.reset();
        switch (displayMode) {
            case MONTH:
                filterLabel.setText(getString(R.string.month).toUpperCase());
                // A copy of the browsed month; passing false leaves monthCalendar unchanged.
                Calendar calendar = shiftMonth(Period.CURRENT, false);
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH);
                // True when the browsed month is the current month or later. For example, browsed
                // month index 4 in the current year with current month index 4 gives true, and the
                // next arrow is hidden unless hasDataAfterMonth reports later data.
                boolean disableNext = ((calendar.get(Calendar.YEAR) == currentYear
                        && calendar.get(Calendar.MONTH) >= currentMonth)
                        || (calendar.get(Calendar.YEAR) > currentYear));
                stats = statisticsProvider.getMonthStatistics(calendar);
                // The previous arrow is hidden when the provider has no data before the browsed
                // month.
                boolean disablePrevious = !statisticsProvider.hasDataBeforeMonth(calendar);
                previousButton.setVisibility(disablePrevious ? View.INVISIBLE : View.VISIBLE);
                // a past month or later data keeps the next button visible
                nextButton.setVisibility(disableNext && !statisticsProvider.hasDataAfterMonth(calendar) ? View.INVISIBLE : View.VISIBLE);
                // Calendar.MONTH is zero-based, so the snapshot stores 1 for January (index 0)
                // through 12 for December.
                save.month = calendar.get(Calendar.MONTH) + 1;
                break;
            case YEAR:
                filterLabel.setText(getString(R.string.year).toUpperCase());
                int currentYear2 = Calendar.getInstance().get(Calendar.YEAR);
                Calendar calendar2 = shiftYear(Period.CURRENT, false);
                stats = statisticsProvider.getYearStatistics(calendar2);
                // VISIBLE when earlier data exists, INVISIBLE otherwise.
                int previousVisibility = statisticsProvider.hasDataBeforeYear(calendar2) ? View.VISIBLE : View.INVISIBLE;
                previousButton.setVisibility(previousVisibility);
                // Next is hidden only when the browsed year is the current year or later and no
                // later data exists.
                int nextVisibility = ((calendar2.get(Calendar.YEAR) >= currentYear2)
                        && !statisticsProvider.hasDataAfterYear(calendar2)) ? View.INVISIBLE : View.VISIBLE;
                nextButton.setVisibility(nextVisibility);
                save.year = calendar2.get(Calendar.YEAR);
                break;
            case OVERALL:
                filterLabel.setText(getString(R.string.overall).toUpperCase());
                stats = statisticsProvider.getOverallStatistics();
                // Period browsing does not apply to this filter, so both arrows are hidden.
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                break;
            // Covers LEVEL and any other filter value, showing stats for the user's current level.
            default:
                filterLabel.setText(getString(R.string.level).toUpperCase());
                stats = statisticsProvider.getLevelStatistics(currentLevel);
                previousButton.setVisibility(View.INVISIBLE);
                nextButton.setVisibility(View.INVISIBLE);
                break;
        }

        // Count times the configured factor, rounded to the nearest integer; for example, 100
        // repetitions at a factor of 0.5 give 50.
        int calories = Math.round(stats.count * ((FacConfiguration)ProjectConfiguration.getInstance()).getCaloriesComputationFactor());
        // Integer division truncates: 25 over 4 days gives 6. Zero days gives 0 and avoids a
        // division by zero.
        int avg = stats.days > 0 ? stats.count / stats.days : 0;
        // Duration is in milliseconds; seconds and minutes wrap at 60, so 90,061 s of total time
        // shows 1 second.
        final int seconds = (int) (stats.duration / 1000) % 60;
        final int minutes = (int) ((stats.duration / 60000) % 60);
        // Hours do not wrap. For example, 90,061,000 ms (25 h 1 min 1 s) is shown as 25:01:01.
        final int hours = (int) (stats.duration / 3600000);
        String timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        pushUpsView.setText(String.valueOf(stats.count));
        pushUpsDayView.setText(String.valueOf(avg));
        caloriesView.setText(String.valueOf(calories));
        durationView.setText(timeString);

        save.filter = displayMode;
        // The record shown is the higher of the provider's best record and the gamification record
        // for the configured branch.
        save.record = Math.max(statisticsProvider.getBestRecord(), ContentProviderManager.getInstance(getActivity()).getGamificationRecord(((FacConfiguration) ProjectConfiguration.getInstance()).getGamificationAppBranch()));
        save.level = currentLevel;
        save.statistics = stats;
        save.ready = true;

        // The base implementation calls updateGraph, so the graph is drawn after the figures and
        // the snapshot are ready.
        super.updateViews();
    }

    /**
     * Redraws at once, so this must be called only after the views are bound.
     */
    public final void setDisplayMode(MainActivity.StatisticsFilter displayMode) {
        this.displayMode = displayMode;
        updateViews();
    }

    /**
     * Steps monthCalendar by one month for PREVIOUS or NEXT, wrapping the year: index 0 with
     * PREVIOUS becomes index 11 of the prior year. It returns a clone of the result. With update
     * false, month and year are restored afterwards, so the caller gets the shifted month without
     * moving the browse position.
     */
    private Calendar shiftMonth(Period changeMonth, boolean update) {
        int month = monthCalendar.get(Calendar.MONTH);
        int year = monthCalendar.get(Calendar.YEAR);
        if (changeMonth != Period.CURRENT) {
            if (month == 0 && changeMonth == Period.PREVIOUS) {
                monthCalendar.set(Calendar.MONTH, 11);
                monthCalendar.add(Calendar.YEAR, -1);
            } else if (month == 11 && changeMonth == Period.NEXT) {
                monthCalendar.set(Calendar.MONTH, 0);
                monthCalendar.add(Calendar.YEAR, 1);
            } else if (changeMonth == Period.PREVIOUS) {
                monthCalendar.add(Calendar.MONTH, -1);
            } else if (changeMonth == Period.NEXT) {
                monthCalendar.add(Calendar.MONTH, 1);
            }
        }
        Calendar current = (Calendar) monthCalendar.clone();
        if (!update) {
            monthCalendar.set(Calendar.MONTH, month);
            monthCalendar.set(Calendar.YEAR, year);
        }
        return current;
    }

    /**
     * Same contract as shiftMonth for the browsed year: it returns a clone of the shifted year and
     * restores the original year unless update is true.
     */
    private Calendar shiftYear(Period changeYear, boolean update) {
        int y = yearCalendar.get(Calendar.YEAR);
        if (changeYear != Period.CURRENT) {
            if (changeYear == Period.PREVIOUS) {
                yearCalendar.add(Calendar.YEAR, -1);
            } else if (changeYear == Period.NEXT) {
                yearCalendar.add(Calendar.YEAR, 1);
            }
        }
        Calendar current = (Calendar) yearCalendar.clone();
        if (!update)
            yearCalendar.set(Calendar.YEAR, y);

        return current;
    }

    @Override
    protected final void updateGraph() {
        switch (displayMode) {
            case MONTH:
                // SimpleDateFormat uses the default locale for the month name; shiftMonth with
                // false returns the same month on both calls.
                titleView.setText(new SimpleDateFormat("MMMM yyyy").format(shiftMonth(Period.CURRENT, false).getTime()));
                titleView.setVisibility(View.VISIBLE);
                Calendar calendar = shiftMonth(Period.CURRENT, false);
                float[][] values = statisticsProvider.getMonthGraphValues(calendar);
                // The x range comes from the length of the first row, so the provider must return
                // at least one row.
                graph.setXMax(values[0].length);
                graph.setStyle(0, Paint.Style.FILL_AND_STROKE);
                graph.setValues(0, values, 0, statisticsProvider.getMonthGraphMaximum(), GraphView.ValueMode.ADD);
                // The month graph's x-axis is split into 6 segments; the other filters use 1.
                graph.setNumberSegmentsX(6);
                break;
            case YEAR:
                titleView.setText(new SimpleDateFormat("yyyy").format(shiftYear(Period.CURRENT, false).getTime()));
                titleView.setVisibility(View.VISIBLE);
                Calendar calendar2 = shiftYear(Period.CURRENT, false);
                float[][] values2 = statisticsProvider.getYearGraphValues(calendar2);
                graph.setXMax(values2[0].length);
                graph.setStyle(0, Paint.Style.FILL_AND_STROKE);
                graph.setValues(0, values2, 0, statisticsProvider.getYearGraphMaximum(), GraphView.ValueMode.ADD);
                graph.setNumberSegmentsX(1);
                break;
            case OVERALL:
                titleView.setText("");
                titleView.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                Calendar calendar1 = shiftYear(Period.CURRENT, false);
                float[][] values1 = statisticsProvider.getYearGraphValues(calendar1);
                graph.setXMax(values1[0].length);
                graph.setStyle(0, Paint.Style.FILL_AND_STROKE);
                graph.setValues(0, values1, 0, statisticsProvider.getYearGraphMaximum(), GraphView.ValueMode.ADD);
                graph.setNumberSegmentsX(1);
                break;
            default:
            case LEVEL:
                titleView.setText("");
                titleView.setVisibility(View.GONE);
                previousButton.setVisibility(View.GONE);
                nextButton.setVisibility(View.GONE);
                final int currentLevel = statisticsProvider.getCurrentLevel();
                float[][] values3 = statisticsProvider.getLevelGraphValues(currentLevel);
                graph.setXMax(values3[0].length);
                graph.setStyle(0, Paint.Style.FILL_AND_STROKE);
                graph.setValues(0, values3, 0, statisticsProvider.getLevelGraphMaximum(currentLevel), GraphView.ValueMode.ADD);
                graph.setNumberSegmentsX(1);
                break;
        }
    }

    /**
     * For MONTH and YEAR, a click moves the browsed period for good (update true). Any other
     * filter just redraws. Both cases end with updateViews, which also re-evaluates the arrow
     * visibility.
     */
    final class PeriodNavigationListener implements View.OnClickListener {
        @Override
        public final void onClick(View v) {
            switch (displayMode) {
                case MONTH:
                    if (v == previousButton) {
                        shiftMonth(Period.PREVIOUS, true);
                    } else {
                        shiftMonth(Period.NEXT, true);
                    }
                    break;
                case YEAR:
                    if (v == previousButton) {
                        shiftYear(Period.PREVIOUS, true);
                    } else {
                        shiftYear(Period.NEXT, true);
                    }
                    break;
            }
            updateViews();
        }
    }
}
