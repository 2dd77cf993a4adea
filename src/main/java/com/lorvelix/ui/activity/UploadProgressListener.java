/*
 * Maps filter render progress into the last band, 90 to 100, of the export progress.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;

class UploadProgressListener implements FilterController.ProgressCallback {
    final CropUploadTask task;

    UploadProgressListener(CropUploadTask t) {
        this.task = t;
    }

    @Override
    public void onProgress(float progress) {
        // The cast applies first, then integer division: 55.7 gives 55 / 10 + 90 = 95, and 100
        // gives 100.
        task.owner.updateProgress((int) progress / 10 + 90);
    }
}
