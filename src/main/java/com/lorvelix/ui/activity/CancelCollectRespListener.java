/*
 * Receives the result of a cancel-collect request for ImagePagerActivity. onResp ignores the
 * response value and posts CancelCollectSuccessTask, onError posts CancelCollectFailTask, both on
 * the UI thread, and cancel does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class CancelCollectRespListener implements ResultCallback {
    final ImagePagerActivity activity;

    CancelCollectRespListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onResp(Object object) {
        this.activity.runOnUiThread(new CancelCollectSuccessTask(this));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onError(Object error) {
        this.activity.runOnUiThread(new CancelCollectFailTask(this));
    }

    @Override // com.lorvelix.callback.ResultCallback
    public void onCancel() {
    }
}
