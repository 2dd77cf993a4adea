/*
 * After a successful remark save, closes the progress dialog and finishes the activity with
 * RESULT_OK and an intent carrying the saved alias.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

class AlertNameSuccessRunnable implements Runnable {
    final AlertNameSaveCallback callback;

    AlertNameSuccessRunnable(AlertNameSaveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        Intent it = new Intent();
        it.putExtra("alias", callback.alias);
        callback.activity.setResult(Activity.RESULT_OK, it);
        callback.activity.finish();
    }
}
