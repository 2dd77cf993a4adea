package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the privacy settings button in StrangerMailActivity.
 * Launches SettingActivity, whose limit switches are the privacy settings.
 */
class StrangerMailPrivacyListener implements View.OnClickListener {

    final StrangerMailActivity activity;

    StrangerMailPrivacyListener(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // SettingActivity is started without finishing this one, so back returns here. The trace
        // calls bracket the handler.
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
