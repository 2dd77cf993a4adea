/*
 * Receives the result of uploading the user's own head picture for a paired share. It stores the
 * uploaded location and starts the pair WeChat share only once the helper head is uploaded too.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

class PairShareHeadUploadCallback implements ResultCallback {
    final FaceMasterShowResultActivity activity;
    final String location;

    PairShareHeadUploadCallback(FaceMasterShowResultActivity activity, String location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void onCancel() {
        Logger.d("upload_myhead:", "cancel");
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onError(Object error) {
        Logger.d("upload_myhead:", "fail");
        this.activity.dismissProgressDialog();
        this.activity.runOnUiThread(new PairShareUploadFailRunnable(this));
    }

    @Override
    public void onResp(Object response) {
        this.activity.isMyHeadUploaded = true;
        this.activity.mMyHeadImgUrl = this.location;
        // Both flags must be set, so whichever callback finishes second, this one or the helper's,
        // triggers the share.
        if ((this.activity.isMyHeadUploaded) && (this.activity.isHelperHeadUploaded))
            this.activity.doWXShare(false);
    }
}
