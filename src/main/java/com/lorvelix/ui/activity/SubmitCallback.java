/*
 * Handles the answer to the blackboard submission: on success the progress dialog is dismissed and
 * the screen closes, and on failure the dialog is dismissed and a toast is shown. Both are posted
 * to the activity's handler, so the UI work runs on that handler's thread whichever thread calls
 * back. Cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * The blackboard's answer: stored closes the screen, a failure keeps it open with a toast.
 */
class SubmitCallback implements ResultCallback {
    final BlackActivity activity;

    SubmitCallback(BlackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object o) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object o) {
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.progressDialog.dismiss();
                activity.showToast(R.string.text_blackboard_failed);
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
