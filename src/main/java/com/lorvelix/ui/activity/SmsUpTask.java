package com.lorvelix.ui.activity;

import android.os.AsyncTask;

/**
 * Texts {number, voucher} for RegUpSmsActivity, which then asks the server whether it came.
 */
class SmsUpTask extends AsyncTask<String, Void, Void> {
    final RegUpSmsActivity activity;

    SmsUpTask(RegUpSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        activity.sendSmsMessage(params[0], params[1]);
        return null;
    }
}
