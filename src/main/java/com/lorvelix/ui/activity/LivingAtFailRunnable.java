/*
 * UI-thread step after a living-at update fails: closes the progress dialog and shows the
 * profile-update failure toast, leaving userInfo and the row unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class LivingAtFailRunnable implements Runnable {

    final LivingAtResultCallback callback;

    LivingAtFailRunnable(LivingAtResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.alter_profile_remark_failed);
    }
}
