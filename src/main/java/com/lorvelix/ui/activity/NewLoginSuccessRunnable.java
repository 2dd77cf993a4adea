/*
 * Closes the login screen after success. It dismisses the progress dialog, then sets RESULT_OK
 * when the activity was started with extra_app_extention, and otherwise opens MainActivity for
 * entry types 0 and 1. It then finishes with a push-down transition.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.lorvelix.qdapp.R;

class NewLoginSuccessRunnable implements Runnable {
    final LoginTaskCallback host;

    NewLoginSuccessRunnable(LoginTaskCallback host) {
        this.host = host;
    }

    @Override
    public void run() {
        Intent intent;
        this.host.task.activity.dismissProgressDialog();
        if (this.host.task.activity.getIntent().getBooleanExtra("extra_app_extention", false)) {
            this.host.task.activity.setResult(Activity.RESULT_OK);
        } else if (this.host.task.activity.entryType == 0 || this.host.task.activity.entryType == 1) {
            intent = new Intent(this.host.task.activity, MainActivity.class);
            this.host.task.activity.startActivity(intent);
        }
        this.host.task.activity.finish();
        this.host.task.activity.overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
    }
}
