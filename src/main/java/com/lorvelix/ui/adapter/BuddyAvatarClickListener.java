/*
 * Handles a tap on a buddy row's camera button. It records that buddy as the adapter's
 * selectedUser and opens the camera screen with the buddy's nickname and jid. Click tracing hooks
 * surround the handler.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.ui.tools.CameraLauncher;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BuddyAvatarClickListener implements View.OnClickListener {
    final BuddyListAdapter adapter;
    final UserInfo user;

    BuddyAvatarClickListener(BuddyListAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null user makes the click do nothing apart from the tracing calls.
        if (user != null) {
            adapter.selectedUser = user;
            CameraLauncher.start((Activity) adapter.context, user.nickname, user.jid);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
