/*
 * UI-thread failure step for a gender update: closes the progress dialog and shows a toast,
 * leaving the label already set.
 */
package com.lorvelix.ui.activity;

class GenderFailRunnable implements Runnable {

    final GenderResultCallback callback;

    GenderFailRunnable(GenderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.click.activity.dismissProgressDialog();
        callback.click.activity.showToast("修改失败");
    }
}
