/*
 * Stand-in for the ad service's banner factory, which is not rebuilt here: it hands back a banner
 * that shows nothing.
 */
package app.icons;

import android.app.Activity;
import android.view.View;

public final class AdBannerFactory {

    private AdBannerFactory() {
    }

    public static AdBanner create(View container, Activity activity, String adId) {
        return new AdBanner();
    }
}
