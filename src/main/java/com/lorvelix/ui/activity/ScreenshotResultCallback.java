/*
 * Receives the result of a screenshot save for the export job: it always dismisses the progress
 * dialog, then opens the confirm dialog with the cover path, or shows a failure toast.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;
import android.widget.Toast;

class ScreenshotResultCallback extends BaseEditActivity.UiThreadCallback {
    final NewUGCEditActivity.SaveThread owner;

    ScreenshotResultCallback(NewUGCEditActivity.SaveThread job) {
        // UiThreadCallback is an inner class, so the activity instance comes from the job.
        job.outer.super();
        this.owner = job;
    }

    @Override
    public void onComplete(String coverPath, String capturePath) {
        owner.outer.dismissProgressDialog();
        // TextUtils.isEmpty covers both null and an empty string; only the cover path decides, and
        // the capture path is ignored.
        if (!TextUtils.isEmpty(coverPath)) {
            this.owner.outer.showConfirmDialog(coverPath);
        } else {
            Toast.makeText(owner.outer.getContext(), "生成截图失败", Toast.LENGTH_LONG).show();
        }
    }
}
