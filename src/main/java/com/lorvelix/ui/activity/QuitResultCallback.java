/*
 * Reports the end of a quit request to GroupDetailActivity. Success and error both switch to the
 * UI thread and drop the progress dialog; success then closes the screen and error shows a failure
 * toast. A cancel goes down the error path.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * Leaving the group closes the screen; a failure says so.
 */
class QuitResultCallback implements ResultCallback {
    final GroupDetailActivity activity;

    QuitResultCallback(GroupDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResp(Object result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.finish();
            }
        });
    }

    @Override
    public void onError(Object error) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showToast(R.string.operate_failed);
            }
        });
    }

    @Override
    public void onCancel() {
        // Cancelling counts as a failure, so the progress dialog still goes away and the toast
        // appears.
        onError(null);
    }
}
