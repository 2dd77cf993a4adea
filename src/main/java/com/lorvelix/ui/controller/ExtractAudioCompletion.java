package com.lorvelix.ui.controller;

import com.lorvelix.utils.Logger;

/**
 * After audio extraction, mixes the extracted audio with the video, or reports the failure, and
 * logs milliseconds elapsed since startTime.
 */
class ExtractAudioCompletion implements org.wysaid.f.a_2.a_3 {
    final PasterPlayer controller;
    final long startTime;
    final boolean muted;
    final String inputPath;
    final String audioPath;
    final FilterController.ResultCallback callback;
    final String outputPath;

    ExtractAudioCompletion(PasterPlayer controller, long startTime, boolean muted, String inputPath, String audioPath, FilterController.ResultCallback callback, String outputPath) {
        this.controller = controller;
        this.startTime = startTime;
        this.muted = muted;
        this.inputPath = inputPath;
        this.audioPath = audioPath;
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public void onCompletion(int i) {
        Logger.info("VideoController", "extractAudio:" + (System.currentTimeMillis() - startTime) + "result:" + i);
        // On a negative result nothing is mixed and the callback hears of the failure.
        if (i >= 0) {
            controller.mixAudioVideo(muted, inputPath, audioPath, callback, outputPath);
        } else {
            callback.onError("extractAudio failed");
        }
    }
}
