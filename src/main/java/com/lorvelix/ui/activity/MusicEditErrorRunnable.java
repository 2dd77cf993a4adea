/*
 * Reports a music-edit failure on the UI thread. It closes the progress dialog, prints a stack
 * trace for a DbException built from the message, and shows the message as a short toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

import com.lorvelix.utils.DbException;

class MusicEditErrorRunnable implements Runnable {
    final MusicEditActivity activity;
    final String errorMsg;

    MusicEditErrorRunnable(MusicEditActivity activity, String errorMsg) {
        this.activity = activity;
        this.errorMsg = errorMsg;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.dismissProgressDialog();
        // The exception is never thrown; it is created only so its trace is logged.
        new DbException(this.errorMsg).printStackTrace();
        Toast.makeText(this.activity, this.errorMsg, Toast.LENGTH_SHORT).show();
    }
}
