/*
 * Configures the base counter for a count-up record session. The Done button and onCountdownEnd
 * both end it: the session is filled from repCount, its stored row is updated, and the activity
 * finishes. running turns true once preparation is done and false at the end, and the base class
 * reads it through isSessionRunning.
 */
package com.dradatro.android.pushup.activities;

import android.os.Bundle;
import android.view.View;

import com.dradatro.android.common.ProjectConfiguration;
import com.dradatro.android.pushup.commonconfig.FacConfiguration;
import com.dradatro.android.pushup.data.Session;
import com.dradatro.android.pushup.lite.R;

import app.icons.AbstractCounterActivity;
import constants.Constants;

/**
 * The free record session: after the preparation every push-up counts up until Done, which stores
 * the session.
 */
public class CounterActivity extends AbstractCounterActivity {
    private boolean running;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doneTextSwitcher.setText(getString(R.string.done));
        doneTextSwitcher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                endSession();
            }
        });
        // A count-up session has no target, so the to-go area is hidden.
        toGoLayout.setVisibility(View.GONE);
    }

    @Override
    protected boolean isCountUp() {
        return true;
    }

    @Override
    protected boolean isSessionRunning() {
        return running;
    }

    @Override
    protected View createContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_counter, null);
        // These fields are set for the base class, so both ids must exist in activity_counter.
        setRemainingText = view.findViewById(R.id.push_up_txt_set_remaining);
        adContainer = view.findViewById(R.id.push_up_ad_container);
        return view;
    }

    @Override
    protected void onPrepareDone() {
        super.onPrepareDone();
        counterSubtext.setVisibility(View.GONE);
        running = true;
    }

    @Override
    protected void onCountdownEnd() {
        endSession();
    }

    private void endSession() {
        running = false;
        // updateSession matches the row by the session's internal id, so the session returned here
        // must already be stored with that id.
        Session session = createSession(Constants.SessionType.RECORD, 0);
        session.setPushupsSum(repCount);
        session.setPushupsRecord(repCount);
        session.setEndTime(System.currentTimeMillis());
        // Rounded count times the configuration's factor: 25 push-ups at 0.4 give 10. The cast
        // needs the installed configuration to be a FacConfiguration.
        session.setCalories(Math.round(repCount * ((FacConfiguration) ProjectConfiguration.getInstance()).getCaloriesComputationFactor()));
        sessionStore.updateSession(session);
        finish();
    }
}
