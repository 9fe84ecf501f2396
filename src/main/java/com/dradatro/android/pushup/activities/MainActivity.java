/*
 * Hosts one fragment container and swaps fragments in it from the options menu; starting a session
 * opens CounterActivity instead. A statistics entry reuses a statistics fragment that is already
 * shown and only changes its filter, while other entries replace the container's content.
 * Replacements commit at once, so a new fragment is attached before setDisplayMode is called on
 * it.
 */
package com.dradatro.android.pushup.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.dradatro.android.pushup.lite.R;

import app.icons.BaseActivity;
import app.icons.EmptyFragment;
import app.icons.GoProFragment;
import app.icons.StatsOverviewFragment;

/**
 * The start screen. Its menu opens a counting session, the statistics with a filter, and the Go
 * Pro screen, each shown in the one fragment container.
 */
public class MainActivity extends BaseActivity {

    public enum StatisticsFilter {
        MONTH, YEAR, OVERALL, LEVEL
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView(getLayoutInflater().inflate(R.layout.activity_main, null));
        // Only on a fresh start; after recreation the fragment manager restores the fragment that
        // was shown.
        if (savedInstanceState == null) {
            show(EmptyFragment.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_main_start_session) {
            startActivity(new Intent(this, CounterActivity.class));
        } else if (id == R.id.menu_main_month) {
            showStatistics(StatisticsFilter.MONTH);
        } else if (id == R.id.menu_main_year) {
            showStatistics(StatisticsFilter.YEAR);
        } else if (id == R.id.menu_main_overall) {
            showStatistics(StatisticsFilter.OVERALL);
        } else if (id == R.id.menu_main_level) {
            showStatistics(StatisticsFilter.LEVEL);
        } else if (id == R.id.menu_main_go_pro) {
            show(GoProFragment.newInstance());
        } else {
            // Unknown items go to the superclass, and its result is returned instead of true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void showStatistics(StatisticsFilter filter) {
        Fragment shown = getFragmentManager().findFragmentById(R.id.main_container);
        StatsOverviewFragment statistics;
        // Reusing the shown fragment avoids recreating it when switching between filters.
        if (shown instanceof StatsOverviewFragment) {
            statistics = (StatsOverviewFragment) shown;
        } else {
            statistics = StatsOverviewFragment.newInstance();
            show(statistics);
        }
        statistics.setDisplayMode(filter);
    }

    private void show(Fragment fragment) {
        // commitNow applies the replacement synchronously instead of queuing it.
        getFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commitNow();
    }
}
