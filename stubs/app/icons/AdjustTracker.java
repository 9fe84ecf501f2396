/*
 * Stand-in for the attribution service's tracker, which is not rebuilt here: it sends nothing and
 * logs each event with its parameters.
 */
package app.icons;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class AdjustTracker {
    public static AdjustTracker instance;

    public Context context;
    /** True until the tracker runs. */
    public boolean idle = true;
    public boolean newSession;
    public boolean sessionTracked;
    public boolean coreActivityTracked;

    public void trackEvent(String event, Map<String, String> parameters) {
        Logger.tag("AdjustTracker").info(event + " " + parameters);
    }

    /**
     * The app's package and version name.
     */
    public static Map<String, String> buildParameters(Context context) {
        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("package", context.getPackageName());
        try {
            parameters.put("version", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.tag("AdjustTracker").info("no package info: " + e.getMessage());
        }
        return parameters;
    }
}
