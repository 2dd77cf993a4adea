/*
 * Success path for image generation on the UI thread: closes the progress dialog, derives the
 * small image path from the full one with editor.mapImagePath, and hands both to onComplete.
 */
package com.lorvelix.ui.activity;

class ImageGenerateSuccessRunnable implements Runnable {

    final BaseEditActivity.UiThreadCallback callback;
    final String path;

    ImageGenerateSuccessRunnable(final BaseEditActivity.UiThreadCallback c, final String p) {
        this.callback = c;
        this.path = p;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        String smallPath = callback.activity.editor.mapImagePath(this.path);
        callback.onComplete(this.path, smallPath);
    }
}
