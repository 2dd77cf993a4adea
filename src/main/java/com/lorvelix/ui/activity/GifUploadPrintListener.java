/*
 * Callback for GifManager.addGif from GifAddLabelHandler. It only prints the response, the error
 * or "onCancel" to standard output and changes no UI or activity state.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;

class GifUploadPrintListener implements ResultCallback {
    final GifAddLabelHandler parent;

    GifUploadPrintListener(GifAddLabelHandler parent) { this.parent = parent; }

    @Override
    public void onResp(Object response) {
        System.out.println(response.toString());
    }

    @Override
    public void onError(Object response) {
        System.out.println(response.toString());
    }

    public void onCancel() {
        System.out.println("onCancel");
    }
}
