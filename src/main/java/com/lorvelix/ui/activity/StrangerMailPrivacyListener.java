package com.lorvelix.ui.activity;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for the privacy settings button in StrangerMailActivity.
 * Launches PrivacySelectActivity on the chat limit: who may send the user messages.
 */
class StrangerMailPrivacyListener implements View.OnClickListener {

    final StrangerMailActivity activity;

    StrangerMailPrivacyListener(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // PrivacySelectActivity is started without finishing this one, so back returns here. The
        // trace calls bracket the handler.
        Intent intent = new Intent(activity, PrivacySelectActivity.class).putExtra("field", 0);
        activity.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
