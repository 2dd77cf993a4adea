/*
 * Runs after a failed GIF upload to hide the progress dialog and toast the response. The cast
 * means the response must be a String.
 */
package com.lorvelix.ui.activity;

class GifUploadErrorRunnable implements Runnable {
    final GifUploadListener parent;
    final Object response;

    GifUploadErrorRunnable(GifUploadListener parent, Object response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        parent.activity.dismissProgressDialog();
        parent.activity.showToast((String) response);
    }
}
