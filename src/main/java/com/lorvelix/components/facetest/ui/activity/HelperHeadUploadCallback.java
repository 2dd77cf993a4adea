/*
 * Receives the result of uploading the helper's head picture for a paired share. Together with the
 * own-head upload callback it forms a join, so whichever upload succeeds second starts the WeChat
 * share.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

class HelperHeadUploadCallback implements ResultCallback {
    final FaceMasterShowResultActivity activity;
    final String helperImgFileName;

    HelperHeadUploadCallback(FaceMasterShowResultActivity activity, String helperImgFileName) {
        this.activity = activity;
        this.helperImgFileName = helperImgFileName;
    }

    @Override
    public void onCancel() {
        Logger.d("upload_helperhead:", "cancel");
        // Cancel and error both close the progress dialog; only an error also shows a failure
        // message.
        this.activity.dismissProgressDialog();
    }

    @Override
    public void onError(Object error) {
        Logger.d("upload_helperhead:", "fail");
        this.activity.dismissProgressDialog();
        this.activity.runOnUiThread(new HelperHeadUploadFailRunnable(this));
    }

    @Override
    public void onResp(Object response) {
        this.activity.isHelperHeadUploaded = true;
        this.activity.mHelperHeadImgUrl = this.helperImgFileName;
        if ((this.activity.isMyHeadUploaded) && (this.activity.isHelperHeadUploaded))
            this.activity.doWXShare(false);
    }
}
