package app.icons;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class UrlLauncher {

    private UrlLauncher() {
    }

    /**
     * Opens the url in the app that views it. The title is not used.
     */
    public static void open(Activity activity, String url, String title) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
