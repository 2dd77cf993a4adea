/*
 * Posted at the end of onOriginalSaved to close the edit activity's progress dialog on the UI
 * thread, whether or not a draft was saved.
 */
package com.lorvelix.ui.activity;

class DismissSaveProgressRunnable implements Runnable {

    final BaseEditSaveCallback callback;

    DismissSaveProgressRunnable(final BaseEditSaveCallback c) {
        this.callback = c;
    }

    @Override
    public void run() {
        callback.task.activity.dismissProgressDialog();
    }
}
