/*
 * Posted by AlertNameSaveCallback.onError to show the remark-failed alert and close the progress
 * dialog that was open for the save.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class AlertNameErrorRunnable implements Runnable {
    final AlertNameSaveCallback callback;

    AlertNameErrorRunnable(AlertNameSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showAlertDialog(R.string.alter_profile_remark_failed);
        callback.activity.dismissProgressDialog();
    }
}
