/*
 * Last step of the audio/video mix. It logs the milliseconds since startTime with the result code,
 * then reports outputPath on a non-negative result or an error otherwise.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.utils.Logger;

class MixAvCompletion implements org.wysaid.f.a_2.a_3 {
    final PasterPlayer controller;
    final long startTime;
    final FilterController.ResultCallback callback;
    final String outputPath;

    MixAvCompletion(PasterPlayer controller, long startTime, FilterController.ResultCallback callback, String outputPath) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public void onCompletion(int i) {
        Logger.info("VideoController", "mixAV" + (System.currentTimeMillis() - startTime) + "::result:" + i);
        // Zero counts as success. The callback must be non-null on both paths.
        if (i >= 0) {
            callback.onSuccess(outputPath);
        } else {
            callback.onError("mixAV failed!!!");
        }
    }
}
