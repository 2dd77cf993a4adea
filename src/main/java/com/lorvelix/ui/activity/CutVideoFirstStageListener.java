/*
 * Completion callback for the step started by CutVideoExportTask. srcPath holds the rendered _pre
 * file, dstPath the cache output and tmpPath the final .dat path.
 */
package com.lorvelix.ui.activity;

class CutVideoFirstStageListener implements org.wysaid.f.a_2.a_3 {
    final CutVideoExportTask parent;
    final String srcPath;
    final String dstPath;
    final String tmpPath;

    CutVideoFirstStageListener(CutVideoExportTask parent, String srcPath, String dstPath, String tmpPath) {
        this.parent = parent;
        this.srcPath = srcPath;
        this.dstPath = dstPath;
        this.tmpPath = tmpPath;
    }

    @Override
    public void onCompletion(int errorCode) {
        // Non-negative codes chain the next call with the three paths. Of the negative codes, only
        // -1 reports an export error.
        if (errorCode >= 0) {
            org.wysaid.f.a_2.a(srcPath, 0.0f, dstPath, 1.0f, tmpPath, new CutVideoSecondStageListener(this));
        } else {
            if (errorCode == -1) {
                parent.activity.onExportError(":剪切MV");
            }
        }
    }

}
