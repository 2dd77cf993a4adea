/*
 * Opens the profile screen for the buddy bound to a row when the row is tapped. The jid, display
 * nick, buddy flag and avatar are passed as intent extras, and a slide transition is applied when
 * possible.
 */
package com.lorvelix.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BuddyClickListener implements View.OnClickListener {
    final BuddyListAdapter adapter;
    final UserInfo user;

    BuddyClickListener(BuddyListAdapter adapter, UserInfo user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        Intent intent = new Intent(adapter.context, ProfileActivity.class);
        intent.putExtra("jid", user.jid);
        intent.putExtra("nick", user.getDispalyNick());
        intent.putExtra("profile.is.buddy", user.is_buddy);
        intent.putExtra("profile.avatar", user.avatar);
        adapter.context.startActivity(intent);
        // Only an Activity can override the transition, so any other context starts the screen
        // with the default animation.
        if (adapter.context instanceof Activity)
            ((Activity)adapter.context).overridePendingTransition(R.anim.start_right_entry, R.anim.start_left_out);
        NBSEventTraceEngine.onClickEventExit();
    }
}
