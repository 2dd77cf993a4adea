/*
 * Click listener that forwards taps to SDKEntranceActivity.onEntranceClick, placed between the
 * trace library's click enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SdkEntranceClickListener implements View.OnClickListener {
    final SDKEntranceActivity activity;

    SdkEntranceClickListener(SDKEntranceActivity sDKEntranceActivity) {
        this.activity = sDKEntranceActivity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.onEntranceClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
