/*
 * Handles the diamonds screen's back button. It finishes the activity and replaces its transition
 * with the return animations, between the tracing engine's enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MyDiamondsBackClickListener implements View.OnClickListener {
    final MyDiamondsActivity activity;

    MyDiamondsBackClickListener(MyDiamondsActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        // overridePendingTransition comes right after finish() so the return animations replace
        // the default exit animation.
        this.activity.overridePendingTransition(R.anim.return_left_entry, R.anim.return_right_out);
        NBSEventTraceEngine.onClickEventExit();
    }
}
