/*
 * Click handler that calls repost on ImagePagerActivity and then records a named analytics event,
 * inside the click-tracing enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

class RepostClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    RepostClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.repost();
        // The event is recorded only after repost returns; an exception from repost would skip
        // both this call and the exit call.
        TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_Picture_Preview_Repost");
        NBSEventTraceEngine.onClickEventExit();
    }
}
