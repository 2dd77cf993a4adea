package com.lorvelix.ui.activity;

import com.lorvelix.entity.BurnData;

/**
 * Result of an ExportTask. For a burn share the file goes into the share's BurnData and the burn
 * step completes; otherwise the screen finishes with the file.
 */
class ExportTaskCallback extends UGCEditActivity.ExportCallback {
    final UGCEditActivity.ExportTask task;

    ExportTaskCallback(UGCEditActivity.ExportTask task) {
        // ExportCallback is an inner class, so the activity instance comes from the task.
        task.outer.super();
        this.task = task;
    }

    @Override
    public void onOutputReady(String path, String fileName) {
        if (task.burn != null) {
            BurnData data = task.outer.burnData;
            data.localPath = path;
            data.localThumbnalPath = task.outer.processor.mapImagePath(path);
            task.burn.finish(true, null);
        } else {
            task.outer.finishWithPath(path);
        }
    }

    @Override
    public void onError(String status) {
        super.onError(status);
        if (task.burn != null) {
            task.burn.finish(false, status);
        }
    }
}
