/*
 * Turns a password change error into a toast, picking the message from the error code.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class PwdValidateErrorRunnable implements Runnable {
    final AlterPwdResultCallback callback;
    final Object result;

    PwdValidateErrorRunnable(AlterPwdResultCallback callback, Object result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        // The error must be an Integer or null; code 13 shows settting_pwd_validate_old, and any
        // other value, null included, shows the generic failure string.
        Integer error = (Integer) result;
        if (error != null && error.intValue() == 13) {
            callback.activity.showToast(R.string.settting_pwd_validate_old);
        } else {
            callback.activity.showToast(R.string.settting_pwd_validate_failed);
        }
    }
}
