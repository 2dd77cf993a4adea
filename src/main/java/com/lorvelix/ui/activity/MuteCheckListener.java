/*
 * Turns the chat-detail mute switch into a mute setting for the activity's jid, sent through
 * UserManager.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.UserManager;

class MuteCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatDetailActivity activity;

    MuteCheckListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked switch is sent as 1 and an unchecked one as 0.
        UserManager.getInstance().setChatMute(activity.jid, isChecked ? 1 : 0);
    }
}
