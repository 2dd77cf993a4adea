/*
 * Cancelled password change: shows the generic failure string and keeps the activity open so the
 * form can be submitted again.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class PwdValidateCancelRunnable implements Runnable {
    final AlterPwdResultCallback callback;

    PwdValidateCancelRunnable(AlterPwdResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast(R.string.settting_pwd_validate_failed);
    }
}
