/*
 * Base class for the statistics screens. onCreateView inflates the shared stats layout, gets the
 * StatisticsProvider, then runs bindViews, applyTypeface and updateViews in that order, so
 * overrides of the last two can rely on bound views. updateViews here just hands off to
 * updateGraph, which subclasses implement.
 */
package app.icons;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.android.pushup.lite.R;

public abstract class BaseStatsFragment extends BaseFragment {
    protected Aggregation               statsMode;
    protected StatisticsProvider statisticsProvider;
    protected TextView                  pushUpsView, pushUpsDayView, caloriesView, durationView;
    protected TextView                  pushUpsDescView, pushUpsDayDescView, caloriesDescView, durationDescView;
    protected GraphView graph;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_stats_overall, container, false);
        this.statisticsProvider = StatisticsProvider.getInstance(getActivity().getApplicationContext());
        this.statsMode = Aggregation.SUM;

        // bindViews must run before the next two calls because both read the fields it fills;
        // overrides extend it to bind extra views.
        bindViews(v);
        applyTypeface();
        updateViews();

        return v;
    }

    protected void bindViews(View v) {
        this.pushUpsView = (TextView) v.findViewById(R.id.stats_txt_push_ups);
        this.pushUpsDayView = (TextView) v.findViewById(R.id.stats_txt_push_ups_day);
        this.caloriesView = (TextView) v.findViewById(R.id.stats_txt_calories);
        this.durationView = (TextView) v.findViewById(R.id.stats_txt_duration);
        this.pushUpsDescView = (TextView) v.findViewById(R.id.stats_txt_push_ups_desc);
        this.pushUpsDayDescView = (TextView) v.findViewById(R.id.stats_txt_push_ups_day_desc);
        this.caloriesDescView = (TextView) v.findViewById(R.id.stats_txt_calories_desc);
        this.durationDescView = (TextView) v.findViewById(R.id.stats_txt_duration_desc);
        this.graph = (GraphView) v.findViewById(R.id.stats_graph);

        Resources res = getActivity().getResources();
        // Graph series colors by index: series 0 gets the training color and series 1 the record
        // color.
        graph.setColors(new int[]{res.getColor(R.color.graph_color_training), res.getColor(R.color.graph_color_record)});
    }

    public abstract void applyTypeface();

    @Override
    public void updateViews() {
        // StatsOverviewFragment calls this after filling its figures, so the graph redraws last.
        updateGraph();
    }

    protected abstract void updateGraph();


    public enum Aggregation {
        RECORD, SUM
    }
}
