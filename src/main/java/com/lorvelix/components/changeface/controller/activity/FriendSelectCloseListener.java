/*
 * Finishes FriendSelectActivity on any click, with the finish call wrapped in NBSEventTraceEngine
 * enter and exit calls so the click is traced.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendSelectCloseListener implements View.OnClickListener {


    final FriendSelectActivity activity;

    FriendSelectCloseListener(FriendSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
