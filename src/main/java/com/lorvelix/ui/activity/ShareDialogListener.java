/*
 * Outcome listener for the share dialog: success shows a fixed success toast on the web activity,
 * while failure and cancel do nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.tools.AppInstallChecker;

class ShareDialogListener implements AppInstallChecker.ShareDriftInfo {

    final ShareUrlTask task;

    ShareDialogListener(final ShareUrlTask t) {
        this.task = t;
    }

    @Override
    public void onSucc() {
        task.activity.showToast("分享成功");
    }

    @Override
    public void onFailed() {

    }

    @Override
    public void onCancel() {

    }
}
