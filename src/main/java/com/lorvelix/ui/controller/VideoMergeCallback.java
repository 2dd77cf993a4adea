/*
 * Completion handler for mergeSegments. It logs the time since startTime and the result code, then
 * passes the output path to the caller. The path is delivered for any result code; the code itself
 * is only logged.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.common.callback.TaskCallback;
import com.tencent.mm.sdk.platformtools.Log;

class VideoMergeCallback implements org.wysaid.f.a_2.a_3 {
    final CameraController controller;
    final long startTime;
    final TaskCallback<String> callback;
    final String outputPath;

    VideoMergeCallback(CameraController controller, long startTime, TaskCallback<String> callback, String outputPath) {
        this.controller = controller;
        this.startTime = startTime;
        this.callback = callback;
        this.outputPath = outputPath;
    }

    @Override
    public void onCompletion(int result) {
        Log.i("camera", "generalVideo:" + (System.currentTimeMillis() - startTime) + "::result" + result);
        callback.onResult(outputPath);
    }
}
