/*
 * Shares text from the owner's activity to an app chosen by owner.index, then hides the progress
 * dialog.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.widget.Toast;

import com.lorvelix.ui.tools.AppInstallChecker;

class ShareRunnable implements Runnable {
    final AddBuddyResponseCallback owner;
    final String text;

    ShareRunnable(AddBuddyResponseCallback owner, String text) { this.owner = owner; this.text = text; }

    @Override
    public void run() {
        // Index 1 uses the isQQInstalled and shareToQQ pair and index 2 the isWeChatInstalled and
        // shareToWeChat pair. Any other index shares nothing.
        if (owner.index == 1) {
            if (AppInstallChecker.isQQInstalled(owner.activity)) {
                AppInstallChecker.shareToQQ(owner.activity, text);
            } else {
                // When the target app is not installed, a short toast asks the user to install it
                // instead of sharing.
                Toast.makeText(owner.activity, "请先安装QQ客户端，再分享", Toast.LENGTH_SHORT).show();
            }
        } else if (owner.index == 2) {
            if (AppInstallChecker.isWeChatInstalled()) {
                AppInstallChecker.shareToWeChat((Context) owner.activity, text);
            } else {
                Toast.makeText(owner.activity, "请先安装微信客户端，再分享", Toast.LENGTH_SHORT).show();
            }
        }
        // Reached for every index, including those that share nothing.
        owner.activity.dismissProgressDialog();
    }
}
