/*
 * At process start it records itself for static access, installs the lite configuration that
 * ProjectConfiguration.getInstance returns, and registers a voice feedback speaker on the default
 * EventBus.
 */
package com.dradatro.android.common.util;

import android.app.Application;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.voicefeedback.VoiceFeedbackSpeaker;

import org.greenrobot.eventbus.EventBus;

public class DradatroBaseApplication extends Application {
    private static DradatroBaseApplication instance;

    /**
     * The running application, for settings that need its context.
     */
    public static DradatroBaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that static lookups such as Setting's find the application; getInstance
        // returns null before onCreate runs.
        instance = this;
        ProjectConfiguration.setInstance(new FacConfiguration());
        EventBus.getDefault().register(new VoiceFeedbackSpeaker(this));
    }
}
