/*
 * Successful password change: shows the success string, then finishes SettingAlterPwdActivity to
 * leave the form.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class PwdValidateSuccessRunnable implements Runnable {
    final AlterPwdResultCallback callback;

    PwdValidateSuccessRunnable(AlterPwdResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showToast(R.string.settting_pwd_validate_sucess);
        callback.activity.finish();
    }
}
