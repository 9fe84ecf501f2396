/*
 * Checks how the main screen starts and how its menu navigates. The first test resolves the
 * launcher activity from the package manager, as the system would, and expects the empty screen
 * when no sessions are stored. The second test clicks through every menu entry and checks the
 * started counter activity, each statistics filter label and the upgrade fragment.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dradatro.android.common.util.DradatroBaseApplication;
import com.dradatro.android.pushup.activities.CounterActivity;
import com.dradatro.android.pushup.activities.MainActivity;
import com.dradatro.android.pushup.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.icons.EmptyFragment;
import app.icons.GoProFragment;
import app.icons.StatsOverviewFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does and prints what its first screen shows. */
    @Test
    public void startsOnTheEmptyScreen() throws Exception {
        DradatroBaseApplication application = (DradatroBaseApplication) RuntimeEnvironment.getApplication();
        // The launch intent names the launcher class, so the test exercises the real entry point
        // rather than assuming MainActivity.
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        // Collects the visible texts under the main container, one per line.
        String shown = Screens.texts(activity.findViewById(R.id.main_container));
        // Prints the collected texts so the test output shows what a user first sees.
        System.out.println("First screen of " + application.getString(R.string.app_name) + ":\n" + shown);
        assertEquals(MainActivity.class, launcher);
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_container) instanceof EmptyFragment);
        // Only the empty hint is shown, followed by the newline that Screens.texts adds after each
        // text.
        assertEquals(application.getString(R.string.empty_hint) + "\n", shown);
    }

    @Test
    public void menuOpensEachScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_main_start_session));
        assertEquals(CounterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Each filter entry must replace the container with a statistics overview showing the
        // label at the same index.
        int[] filters = {R.id.menu_main_month, R.id.menu_main_year, R.id.menu_main_overall, R.id.menu_main_level};
        String[] labels = {"MONTH", "YEAR", "OVERALL", "LEVEL"};
        for (int i = 0; i < filters.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(filters[i]));
            assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_container) instanceof StatsOverviewFragment);
            assertEquals(labels[i], Screens.text(activity, R.id.stats_txt_filter));
        }

        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_main_go_pro));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.main_container) instanceof GoProFragment);
    }
}
