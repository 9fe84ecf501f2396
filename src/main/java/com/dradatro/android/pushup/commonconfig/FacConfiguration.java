/*
 * Fixed values for the lite push-up build, returned as constants or read from resources. The
 * application installs it as the ProjectConfiguration, and other code casts to it for lite-only
 * values such as ad ids and the calorie factor.
 */
package com.dradatro.android.pushup.commonconfig;

import android.content.Context;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.lite.R;

import app.icons.MotionSensor;

/**
 * The lite push-up app's configuration.
 */
public class FacConfiguration extends ProjectConfiguration {
    private static final int SPORT_TYPE_PUSH_UP = 1;

    @Override
    public boolean isPro() {
        // False marks this build as lite for code that checks isPro.
        return false;
    }

    public int getNumberOfSetsVisibleInLite() {
        return 2;
    }

    public String getAppname(Context context) {
        return context.getString(R.string.app_name);
    }

    public int getPluralsSportTypeStringId() {
        return R.plurals.push_ups;
    }

    public String getAdIdStatisticsBanner() {
        return "pushup-lite-statistics";
    }

    public String getAdIdSessionBanner() {
        return "pushup-lite-session";
    }

    /**
     * Kilocalories burnt by one push-up.
     */
    public float getCaloriesComputationFactor() {
        // Multiplied by the rep count and rounded: 12 push-ups give 4.8, stored as 5.
        return 0.4f;
    }

    public String getGamificationAppBranch() {
        return "pushup";
    }

    public MotionSensor.MotionType getMotionType() {
        return MotionSensor.MotionType.PUSH_UP;
    }

    public int getSportType() {
        return SPORT_TYPE_PUSH_UP;
    }

    @Override
    public String getTargetAppBranch() {
        return "pushup";
    }
}
