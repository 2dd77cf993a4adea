/*
 * Finishes a RenderTask. On success it stores the rendered file path and its mapped thumbnail path
 * in the task's BurnData and finishes the export as succeeded. On error it finishes the export as
 * failed, passing along the message.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.controller.FilterController;

class RenderCallback  implements FilterController.ResultCallback{
    final RenderTask task;

    RenderCallback(RenderTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(String newPath) {
        task.data.localPath = newPath;
        task.data.localThumbnalPath = task.callback.outer.editor.mapImagePath(newPath);
        task.callback.finish(true, null);
    }

    @Override
    public void onError(String error) {
        task.callback.finish(false, error);
    }
}
