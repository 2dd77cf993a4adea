/*
 * Finishes the login screen after success with a push-down transition. If the screen was started
 * with the "extra_app_extention" flag, it returns RESULT_OK to the caller. Otherwise a fromType of
 * 0 or 1 first opens MainActivity.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class LoginSuccessRunnable implements Runnable {
    final LoginCallback callback;

    LoginSuccessRunnable(LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Intent intent;
        if (callback.task.activity.getIntent().getBooleanExtra("extra_app_extention",
                false)) {
            callback.task.activity.setResult(Activity.RESULT_OK);
        } else {
            // Any other fromType just finishes, returning to whatever screen lies beneath.
            if (callback.task.activity.fromType == 0 || callback.task.activity.fromType == 1) {
                intent = new Intent(callback.task.activity, MainActivity.class);
                callback.task.activity.startActivity(intent);
            }
        }
        callback.task.activity.finish();
        // Called right after finish so this animation applies to the exit transition.
        callback.task.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
