package com.lorvelix.ui.activity;

class DismissProgressRunnable3 implements Runnable {
    final BlacklistResultCallback callback;

    DismissProgressRunnable3(BlacklistResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // On the error path blackList is left as it was.
        callback.activity.dismissProgressDialog();
    }
}
