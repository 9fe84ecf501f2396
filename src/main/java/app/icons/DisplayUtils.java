/*
 * Converts dp to pixels by screen density, rounded: 10 dp at density 1.5 gives 15.
 */
package app.icons;

import android.content.Context;

public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
