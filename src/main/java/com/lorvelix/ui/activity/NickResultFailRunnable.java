/*
 * UI-thread step after the nickname save fails: closes the progress dialog and shows a failure
 * toast; the screen stays open for another try.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class NickResultFailRunnable implements Runnable {

    final NickResultCallback callback;

    NickResultFailRunnable(NickResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showToast(R.string.alter_profile_remark_failed);
    }
}
