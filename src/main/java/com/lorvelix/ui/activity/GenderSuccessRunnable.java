/*
 * UI-thread step after a gender update succeeds: closes the progress dialog and shows a toast; the
 * label was set before the request.
 */
package com.lorvelix.ui.activity;

class GenderSuccessRunnable implements Runnable {

    final GenderResultCallback callback;

    GenderSuccessRunnable(GenderResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.click.activity.dismissProgressDialog();
        callback.click.activity.showToast("修改成功");
    }
}
