/*
 * Last step of a successful nickname save, run on the UI thread.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

class NickResultRunnable implements Runnable {

    final NickResultCallback callback;

    NickResultRunnable(NickResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        Intent data = new Intent();
        // The caller reads the new nickname under "value", the same key it used to pass the old
        // one in.
        data.putExtra("value", callback.value);
        callback.activity.setResult(Activity.RESULT_OK, data);
        callback.activity.finish();
    }
}
