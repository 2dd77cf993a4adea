package com.lorvelix.ui.activity;

import java.io.File;

class MixCompletionListener implements org.wysaid.f.a_2.a_3 {
    final VideoMixCallback outer;

    final String sourcePath;

    final String mixedPath;

    MixCompletionListener(VideoMixCallback outer, String sourcePath, String mixedPath) {
        this.outer = outer;
        this.sourcePath = sourcePath;
        this.mixedPath = mixedPath;
    }

    @Override
    public void onCompletion(int ret) {
        // A result of 0 or more means the mix worked: the source, when it is the copy joined from
        // several clips, is deleted and the mixed file is used. A single clip is the camera's own
        // and is kept, as is the source when the mix fails.
        if (ret >= 0) {
            if (outer.activity.cameraController.getSegmentCount() > 1) {
                new File(sourcePath).delete();
            }
            outer.activity.hookExportResult(mixedPath, outer.position, outer.startTime);
        } else {
            outer.activity.hookExportResult(sourcePath, outer.position, outer.startTime);
        }
    }
}
