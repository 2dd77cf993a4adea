/*
 * Error path for saving an edit on the UI thread: closes the progress dialog and shows the save
 * callback's error message in a long toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ShowSaveErrorRunnable implements Runnable {

    final BaseEditSaveCallback callback;
    final String message;

    ShowSaveErrorRunnable(final BaseEditSaveCallback c, final String m) {
        this.callback = c;
        this.message = m;
    }

    @Override
    public void run() {
        callback.task.activity.dismissProgressDialog();
        Toast.makeText(callback.task.activity.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
