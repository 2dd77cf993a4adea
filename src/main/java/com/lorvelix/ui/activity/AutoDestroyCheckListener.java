/*
 * Saves the switch for this chat's jid through UserInfoDAO. It then mirrors the value into the
 * activity's userInfo as 1 or 0, so in-memory reads of auto_destroy agree without reloading.
 */
package com.lorvelix.ui.activity;

import android.widget.CompoundButton;

import com.lorvelix.db.dao.UserInfoDAO;

/**
 * Stores whether the chat's messages destroy themselves once read.
 */
class AutoDestroyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ChatDetailActivity activity;

    AutoDestroyCheckListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        UserInfoDAO.updateDestroy(activity.jid, isChecked);
        activity.userInfo.auto_destroy = isChecked ? 1 : 0;
    }
}
