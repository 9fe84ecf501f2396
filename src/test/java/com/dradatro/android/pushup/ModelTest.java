/*
 * Checks two plain model helpers: that a what's-new view model keeps its fields through a Parcel,
 * and that endpoint templates fill their numbered placeholders.
 */
package com.dradatro.android.pushup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.dradatro.android.common.viewmodel.WhatsNewViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.icons.ApiEndpoint;

@RunWith(RobolectricTestRunner.class)
public class ModelTest {

    @Test
    public void whatsNewSurvivesAParcel() {
        Parcel parcel = Parcel.obtain();
        // The four ints differ and the booleans are mixed, so fields swapped while writing or
        // reading would fail an assertion.
        new WhatsNewViewModel(1, 2, 3, 4, true, false, true).writeToParcel(parcel, 0);
        // Rewinds the parcel so the creator reads from the start.
        parcel.setDataPosition(0);
        WhatsNewViewModel read = WhatsNewViewModel.CREATOR.createFromParcel(parcel);
        assertEquals(1, read.img);
        assertEquals(2, read.titleResId);
        assertEquals(3, read.descriptionResId);
        assertEquals(4, read.background);
        assertTrue(read.isProFeature);
        assertFalse(read.cutOutImage);
        assertTrue(read.blurBackground);
    }

    @Test
    public void endpointFormatFillsPlaceholders() {
        assertEquals("/leaderboard/7/week/statistics", ApiEndpoint.format(new ApiEndpoint("/leaderboard/{0}/{1}/statistics"), new String[]{"7", "week"}));
        // An endpoint without placeholders comes back unchanged, and the extra argument is
        // ignored.
        assertEquals("/auth/logout", ApiEndpoint.format(ApiEndpoint.LOGOUT, new String[]{"x"}));
    }
}
