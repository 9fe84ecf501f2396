package com.dradatro.android.pushup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.android.pushup.activities.CounterActivity;
import com.dradatro.android.pushup.lite.R;

import org.robolectric.Robolectric;

/**
 * Drives the app's screens as a user would: the counter's 5 s preparation and its 500 ms debounce
 * take real time, and the timers' posts run when the main looper idles.
 */
final class Screens {

    private Screens() {
    }

    static CounterActivity startCounter() {
        return Robolectric.buildActivity(CounterActivity.class).setup().get();
    }

    static void waitForPreparation() {
        sleep(6000);
    }

    static CounterActivity startRunningCounter() {
        CounterActivity activity = startCounter();
        waitForPreparation();
        return activity;
    }

    /** Taps the counter area, each tap past the debounce. */
    static void tap(Activity activity, int times) {
        for (int i = 0; i < times; i++) {
            sleep(550);
            activity.findViewById(R.id.push_up_ll_counter).performClick();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts a view shows, one a line. */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
