/*
 * Runnable posted to the UI thread by the draft-save callback to hide the activity's progress
 * dialog.
 */
package com.lorvelix.ui.activity;

class DismissProgressRunnable implements Runnable {
    final DraftSaveCallback callback;

    DismissProgressRunnable(DraftSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.activity.dismissProgressDialog();
    }
}
