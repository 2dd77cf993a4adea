/*
 * Click handler that opens the comment view of ImagePagerActivity and records a named analytics
 * event. The click-tracing enter and exit calls wrap the whole handler, with the event recorded
 * after openComment returns.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tendcloud.tenddata.TCAgent;

class CommentClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    CommentClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.openComment();
        TCAgent.onEvent(this.activity.getApplicationContext(), "QDEvent_Picture_Preview_Comment");
        NBSEventTraceEngine.onClickEventExit();
    }
}
