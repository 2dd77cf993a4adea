/*
 * Posted by AlertNameSaveCallback.onCancel: a cancelled save shows the same remark-failed alert as
 * an error, then closes the progress dialog.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class AlertNameCancelRunnable implements Runnable {
    final AlertNameSaveCallback callback;

    AlertNameCancelRunnable(AlertNameSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showAlertDialog(R.string.alter_profile_remark_failed);
        callback.activity.dismissProgressDialog();
    }
}
