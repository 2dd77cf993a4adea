/*
 * Saves the switch's state as the pin-to-top setting for the chat with activity.jid; it fires on
 * every change, including changes made by setChecked in code.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.group.UserManager;

class TopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatDetailActivity activity;

    TopCheckListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserManager.getInstance().setChatTop(activity.jid, isChecked);
    }
}
