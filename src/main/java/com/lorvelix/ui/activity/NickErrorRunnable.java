/*
 * UI-thread step when the nickname check fails: closes the progress dialog and shows the
 * network-failure message as an alert dialog, not a toast.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class NickErrorRunnable implements Runnable {

    final NickUpdateCallback callback;

    NickErrorRunnable(NickUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.showAlertDialog(R.string.error_net_falure);
    }
}
