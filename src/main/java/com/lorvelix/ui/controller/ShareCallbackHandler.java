/*
 * Receives the share template result. It first dismisses and clears the filter menu's loading
 * dialog if one is still set. On success it shares the image at imagePath through
 * AppInstallChecker.shareImage; on failure it shows a long toast saying sharing failed.
 */
package com.lorvelix.ui.controller;

import android.widget.Toast;

import com.lorvelix.group.ShareManager;
import com.lorvelix.ui.tools.AppInstallChecker;

class ShareCallbackHandler implements ShareManager.ResponseCallback {
    final ShareClickListener owner;

    ShareCallbackHandler(ShareClickListener shareClickListener) {
        this.owner = shareClickListener;
    }

    @Override
    public void resp(boolean success, String imagePath) {
        if (owner.owner.dialog != null) {
            owner.owner.dialog.dismiss();
            owner.owner.dialog = null;
        }
        if (success) {
            AppInstallChecker.shareImage(owner.owner.getContext2(), imagePath);
        } else {
            Toast.makeText(owner.owner.getContext2(), "分享失败", Toast.LENGTH_LONG).show();
        }
    }
}
