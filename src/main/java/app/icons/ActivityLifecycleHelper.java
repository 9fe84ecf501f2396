package app.icons;

import android.app.Activity;
import android.content.Context;

/**
 * Joins the attribution tracker to the activities: it gets the application context, and a resume
 * while it is idle starts a new tracked session.
 */
public final class ActivityLifecycleHelper {
    private static final ActivityLifecycleHelper INSTANCE = new ActivityLifecycleHelper();

    public static ActivityLifecycleHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void onResume(Activity activity) {
        if (AdjustTracker.instance == null) {
            AdjustTracker.instance = new AdjustTracker();
        }
        AdjustTracker tracker = AdjustTracker.instance;
        if (tracker.context == null) {
            tracker.context = activity.getApplicationContext();
        }
        if (tracker.idle) {
            tracker.newSession = true;
        }
    }
}
