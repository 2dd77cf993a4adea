/*
 * Next button handler of RegCreateActivity. The first tap sets the shared clicked flag, swaps the
 * button for the progress bar, and starts registration with the mobile number and the trimmed
 * nickname.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Creates the account with the typed nickname; a second tap while it runs does nothing.
 */
class RegCreateNextClickListener implements View.OnClickListener {
    final RegCreateActivity activity;

    RegCreateNextClickListener(RegCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The flag stays set until RegCreateRegisterCallback.onError clears it, so taps made while
        // the request is pending do nothing.
        if (!activity.clicked) {
            activity.clicked = true;
            activity.nextButton.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.register(activity, activity.mobile, activity.nicknameEdit.getText().toString().trim());
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
