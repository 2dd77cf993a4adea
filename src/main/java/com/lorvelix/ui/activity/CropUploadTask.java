/*
 * Background step of the export that sets progress to 90, then renders with the filter; the result
 * and progress come back through two listeners that hold this task.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.BurnData;
import com.lorvelix.task.BackgroundTask;

class CropUploadTask extends BackgroundTask {
    final BurnData burnData;
    final NewUGCEditActivity.ExportTask owner;

    CropUploadTask(NewUGCEditActivity.ExportTask callback, BurnData data) {
        this.owner = callback;
        this.burnData = data;
    }

    @Override
    protected void run() {
        // The fixed 90 is the floor that UploadProgressListener builds on when it maps render
        // progress into 90 to 100.
        owner.updateProgress(90);
        owner.outer.renderWithFilter(new UploadResultListener(this), new UploadProgressListener(this));
    }
}
