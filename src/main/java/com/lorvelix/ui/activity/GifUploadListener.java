/*
 * Upload callback for GifAddLabelActivity that moves each outcome onto the UI thread. Success goes
 * to GifUploadSuccessRunnable and errors go to GifUploadErrorRunnable after the response is
 * printed. Cancellation does nothing.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class GifUploadListener implements ResultCallback {
    final GifAddLabelActivity activity;

    GifUploadListener(GifAddLabelActivity activity) { this.activity = activity; }

    @Override
    public void onResp(Object response) {
        activity.runOnUiThread(new GifUploadSuccessRunnable(this));
    }

    @Override
    public void onError(Object response) {
        System.out.println(response.toString());
        activity.runOnUiThread(new GifUploadErrorRunnable(this, response));
    }

    @Override
    public void onCancel() {

    }
}
