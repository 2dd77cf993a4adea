/*
 * After a successful removal, closes the progress dialog, toasts the removed user's nickname and
 * fetches the blacklist again, which RefreshBlacklistResultCallback applies.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.group.UserManager;

class RemoveBlacklistSuccessRunnable implements Runnable {
    final RemoveBlacklistResultCallback owner;

    RemoveBlacklistSuccessRunnable(RemoveBlacklistResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.adapter.activity.dismissProgressDialog();
        String tips = "成功将\""
                + owner.owner.adapter.items
                .get(owner.owner.position).nickname + "\""
                + "解除黑名单";
        owner.owner.adapter.activity.showToast(tips);
        // The list is reloaded through getDislikes rather than having the row removed locally.
        UserManager.getInstance().getDislikes(new RefreshBlacklistResultCallback(this));
    }
}
