/*
 * Opens the profile of the user shown on a card row, from the holder's context with the user's jid
 * and avatar. The NBSEventTraceEngine enter and exit calls wrap the click.
 */
package com.lorvelix.chat.ui.adapter.holder;

import android.view.View;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * A tap on a user card opens the user's profile.
 */
class CardClickListener implements View.OnClickListener {

    final CardMessageHolder holder;
    final UserInfo user;

    CardClickListener(CardMessageHolder holder, UserInfo user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ProfileActivity.start(holder.context, user.jid, user.avatar);
        NBSEventTraceEngine.onClickEventExit();
    }
}
