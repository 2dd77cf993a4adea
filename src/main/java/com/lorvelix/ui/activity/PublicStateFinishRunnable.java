/*
 * Last step of a public-state save. It hides the progress dialog, returns the saved value under
 * the "extra_str" extra with RESULT_OK, and closes the activity.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

class PublicStateFinishRunnable implements Runnable {

    private final PublicStateCallback callback;

    PublicStateFinishRunnable(PublicStateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.activity.dismissProgressDialog();
        Intent data = new Intent();
        data.putExtra("extra_str", callback.owner.value);
        callback.owner.activity.setResult(Activity.RESULT_OK, data);
        callback.owner.activity.finish();
    }
}
