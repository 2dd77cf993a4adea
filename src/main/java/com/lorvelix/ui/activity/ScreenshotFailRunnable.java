/*
 * Failure path of screenshot generation: dismisses the progress dialog, reports null paths to the
 * callback, and shows a long error toast.
 */
package com.lorvelix.ui.activity;

import android.widget.Toast;

class ScreenshotFailRunnable implements Runnable {
    final BaseEditActivity.UiThreadCallback owner;

    ScreenshotFailRunnable(BaseEditActivity.UiThreadCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        owner.activity.dismissProgressDialog();
        // Null paths tell the callback that no file was made.
        owner.onComplete(null, null);
        Toast.makeText(owner.activity.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
    }
}
