package app.icons;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Store links to the apps of this family, whose packages are com.dradatro.android.BRANCH.FLAVOUR.
 */
public final class LinkBuilder {

    private LinkBuilder() {
    }

    /**
     * The market link of the target app, with this app's package, the source and the reference id
     * as referrer parameters.
     */
    public static String buildLink(Context context, String source, String referenceId, String targetAppBranch, String targetFlavour) {
        String referrer = "utm_source=" + context.getPackageName() + "&utm_medium=" + source + "&utm_campaign=" + referenceId;
        try {
            return "market://details?id=com.dradatro.android." + targetAppBranch + "." + targetFlavour
                    + "&referrer=" + URLEncoder.encode(referrer, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
