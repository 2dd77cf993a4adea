package com.lorvelix.ui.activity;

import com.lorvelix.R;
import com.lorvelix.callback.ResultCallback;

/**
 * Reply to the avatar upload: the uploaded name becomes the avatar and the registration goes on
 * to the birthday step; a failure shows a toast and stays.
 */
class RegGenderUploadCallback implements ResultCallback {
    final RegGenderActivity activity;
    final String filename;

    RegGenderUploadCallback(RegGenderActivity activity, String filename) {
        this.activity = activity;
        this.filename = filename;
    }

    @Override
    public void onResp(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.avatar = filename;
                activity.goToAstro();
            }
        });
    }

    @Override
    public void onError(Object data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.dismissProgressDialog();
                activity.showToast(R.string.fail);
            }
        });
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}
