/*
 * Inserts two sessions and opens the upgrade screen from the main menu, checking its headline and
 * the running push-up total. It then checks that the download button starts a view intent for the
 * store page, with referrer parameters URL-encoded in the query.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dradatro.android.pushup.activities.MainActivity;
import com.dradatro.android.pushup.data.Session;
import com.dradatro.android.pushup.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.icons.SessionStore;

@RunWith(RobolectricTestRunner.class)
public class GoProTest {

    @Test
    public void showsTheTotalAndLinksToTheProVersion() {
        // The subtitle must show the sum over all stored sessions, 5 + 7 = 12.
        for (int count : new int[]{5, 7}) {
            Session session = new Session();
            session.setPushupsSum(count);
            SessionStore.getInstance(RuntimeEnvironment.getApplication()).insertSession(session);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.menu_main_go_pro);

        assertEquals("PUSH-UP COUNTER Pro", Screens.text(activity, R.id.fragment_go_pro_headline));
        assertEquals("YOU DID 12 PUSH-UPS SO FAR", Screens.text(activity, R.id.fragment_go_pro_subtitle_2));

        activity.findViewById(R.id.fragment_go_pro_download).performClick();
        // The button must start an activity, and the next one started is the intent built for the
        // download.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.dradatro.android.pushup.pro&referrer="
                + "utm_source%3Dcom.dradatro.android.pushup.lite%26utm_medium%3Dgopro%26utm_campaign%3Dgopro_page",
                view.getDataString());
    }
}
