/*
 * On success, stores the rendered file path in the export's burn data before reporting true; on
 * error, reports false with the message and leaves the path unchanged.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;

/**
 * Reports the outcome of renderWithFilter to the crop progress callback.
 */
class UploadResultListener implements FilterController.ResultCallback {
    final CropUploadTask task;

    UploadResultListener(CropUploadTask t) {
        this.task = t;
    }

    @Override
    public void onSuccess(String path) {
        task.burnData.localPath = path;
        task.owner.finish(true, null);
    }

    @Override
    public void onError(String error) {
        task.owner.finish(false, error);
    }
}
