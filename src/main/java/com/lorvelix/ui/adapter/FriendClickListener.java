/*
 * Handles a tap on a friend rank row by opening the profile screen for that row's user. It passes
 * the user's jid as the "jid" extra and starts the activity from the owning adapter's context,
 * between the click-tracing enter and exit hooks.
 */
package com.lorvelix.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FriendClickListener implements View.OnClickListener {
    final FriendRankAdapter adapter;
    final UserInfo userInfo;

    FriendClickListener(FriendRankAdapter friendRankAdapter, UserInfo userInfo) {
        adapter = friendRankAdapter;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        //跳转到个人资料界面
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("jid", userInfo.jid);
        adapter.context.startActivity(intent);
        NBSEventTraceEngine.onClickEventExit();
    }
}
