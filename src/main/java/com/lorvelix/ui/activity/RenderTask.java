/*
 * Background step of an export. It reports progress 90, then renders with the current filter.
 * RenderCallback and RenderProgressCallback carry results and progress back to the ExportTask and
 * BurnData given here.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.entity.BurnData;
import com.lorvelix.task.BackgroundTask;

class RenderTask extends BackgroundTask {

    final NewUGCEditActivity.ExportTask callback;
    final BurnData data;

    RenderTask(NewUGCEditActivity.ExportTask callback, BurnData data) {
        this.callback = callback;
        this.data = data;
    }

    @Override
    protected void run() {
        callback.updateProgress(90);
        callback.outer.renderWithFilter(new RenderCallback(this), new RenderProgressCallback(this));
    }
}
