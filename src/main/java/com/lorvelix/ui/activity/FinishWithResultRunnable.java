/*
 * Runnable posted after a draft is stored; it sets result code 3 and closes the edit activity on
 * the UI thread.
 */
package com.lorvelix.ui.activity;

class FinishWithResultRunnable implements Runnable {
    final DraftSaveCallback callback;

    FinishWithResultRunnable(DraftSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.activity.setResult(3);
        callback.task.activity.finish();
    }
}
