/*
 * After an overseas login succeeds, on the UI thread it always opens MainActivity, finishes the
 * login screen and applies the push-down transition, without checking how the screen was started.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;

import com.lorvelix.qdapp.R;

class OverseasLoginSuccessRunnable implements Runnable {
    final OverseasLoginCallback callback;

    OverseasLoginSuccessRunnable(OverseasLoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent = new Intent(callback.clickListener.activity, MainActivity.class);
        callback.clickListener.activity.startActivity(intent);
        callback.clickListener.activity.finish();
        callback.clickListener.activity.overridePendingTransition(R.anim.push_down_in,
                R.anim.push_down_out);
    }
}
