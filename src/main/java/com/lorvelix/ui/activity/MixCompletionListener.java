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
        // A result of 0 or more means the mix worked: the source is marked for deletion at VM exit
        // and the mixed file is used. Otherwise the source is kept.
        if (ret >= 0) {
            new File(sourcePath).deleteOnExit();
            outer.activity.hookExportResult(mixedPath, outer.position, outer.startTime);
        } else {
            outer.activity.hookExportResult(sourcePath, outer.position, outer.startTime);
        }
    }
}
