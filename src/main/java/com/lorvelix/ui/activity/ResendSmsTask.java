package com.lorvelix.ui.activity;

import android.os.AsyncTask;

/**
 * Opens the SMS app with {number to text, text} for the user to send.
 */
class ResendSmsTask extends AsyncTask<String, Void, String[]> {
    final ForgetPwdSecondActivity activity;

    ResendSmsTask(ForgetPwdSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String[] doInBackground(String... params) {
        return params;
    }

    @Override
    protected void onPostExecute(String[] params) {
        activity.sendSms(params[0], params[1]);
    }
}
