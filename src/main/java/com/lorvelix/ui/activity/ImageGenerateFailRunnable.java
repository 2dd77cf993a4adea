/*
 * Failure path for image generation on the UI thread: closes the progress dialog, calls onComplete
 * with both paths null, then shows a long failure toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ImageGenerateFailRunnable implements Runnable {

    final BaseEditActivity.UiThreadCallback callback;

    ImageGenerateFailRunnable(final BaseEditActivity.UiThreadCallback c) {
        this.callback = c;
    }

    @Override
    public void run() {
        callback.activity.dismissProgressDialog();
        callback.onComplete(null, null);
        Toast.makeText(callback.activity.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
    }
}
