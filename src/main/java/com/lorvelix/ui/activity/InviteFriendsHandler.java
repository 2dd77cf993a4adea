/*
 * Handler for the invite-friends screen that calls applyTemplate for every message, whatever its
 * what value; e.g. the message 1 sent after a template arrives.
 */
package com.lorvelix.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

@SuppressLint("HandlerLeak")
class InviteFriendsHandler extends Handler {
    final InviteFriendsActivity activity;

    InviteFriendsHandler(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.applyTemplate();
    }
}
