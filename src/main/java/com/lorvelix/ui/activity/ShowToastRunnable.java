/*
 * Runnable that shows a long toast with the given message on behalf of the draft-save callback;
 * onError posts it to the UI thread.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
    final DraftSaveCallback callback;
    final String message;

    ShowToastRunnable(DraftSaveCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(callback.task.activity.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
