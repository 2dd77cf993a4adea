package com.lorvelix.ui.activity;

/**
 * Shows the edit screen's message as a toast on the UI thread.
 */
class ShowMessageRunnable implements Runnable {
    final UGCEditActivity activity;
    final String msg;

    ShowMessageRunnable(UGCEditActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        activity.showToast(msg);
    }
}
