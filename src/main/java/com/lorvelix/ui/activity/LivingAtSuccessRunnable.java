/*
 * After the living-at change is accepted, closes the progress dialog, then stores the value in
 * userInfo and shows it in its row, so local state changes only on success.
 */
package com.lorvelix.ui.activity;

class LivingAtSuccessRunnable implements Runnable {

    final LivingAtResultCallback callback;

    LivingAtSuccessRunnable(LivingAtResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.activity.userInfo.living_at = callback.value;
        callback.activity.setItemValue(callback.activity.livingAtText, callback.value);
    }
}
