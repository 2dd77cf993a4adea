package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;

/**
 * One blackboard picture stored: its file name joins the uploaded images and the next one goes;
 * a failure closes the dialog and stops the chain.
 */
class UploadCallback implements ResultCallback {
    final BlackActivity activity;
    final String uid;
    final String path;

    UploadCallback(BlackActivity activity, String uid, String path) {
        this.activity = activity;
        this.uid = uid;
        this.path = path;
    }

    @Override
    public void onResp(Object o) {
        activity.uploadedImages.put(o == null ? uid : o.toString());
        activity.pendingPaths.remove(path);
        activity.uploadNextImage();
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
