/*
 * Receives the result of uploading the user's own head picture for a single share. Only this
 * upload is needed, so success stores the location and starts the single WeChat share right away.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

class SingleShareHeadUploadCallback implements ResultCallback {
    final FaceMasterShowResultActivity activity;
    final String location;

    SingleShareHeadUploadCallback(FaceMasterShowResultActivity activity, String location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onCancel() {
        // Cancel and error both close the progress dialog; an error also shows a failure toast on
        // the UI thread.
        Logger.d("upload_myhead:", "cancel");
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onError(Object error) {
        Logger.d("upload_myhead:", "fail");
        this.activity.dismissProgressDialog();
        this.activity.runOnUiThread(new SingleShareUploadFailRunnable(this));
    }

    @Override
    public void onResp(Object response) {
        this.activity.isMyHeadUploaded = true;
        this.activity.mMyHeadImgUrl = this.location;
        if (this.activity.isMyHeadUploaded)
            this.activity.doWXShare(true);
    }
}
