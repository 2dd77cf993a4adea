/*
 * Handles the confirm button of the delete dialog: it shows a progress dialog and asks the user
 * manager to delete the profile user by jid.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.lorvelix.group.UserManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.ProfileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class ReleaseBuddyListener implements View.OnClickListener {

    final ProfileMenuController owner;

    ReleaseBuddyListener(ProfileMenuController parent) {
        super();
        owner = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        ((ProfileActivity)owner.context).showProgressDialog(R.string.release_buddy_process);
        // The progress dialog stays open until ReleaseBuddySuccessTask closes it after success.
        UserManager.getInstance().deleteBuddy(owner.user.jid, new ReleaseBuddyCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
