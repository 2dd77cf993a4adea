/*
 * Receives the exported video path and mixes in background music when one is chosen. It then
 * reports the result through hookExportResult with the stored position and start time.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.ui.controller.PasterPlayer;

class VideoMixCallback implements TaskCallback {
    final MVCameraActivity activity;

    final int position;

    final long startTime;

    VideoMixCallback(MVCameraActivity activity, int position, long startTime) {
        this.activity = activity;
        this.position = position;
        this.startTime = startTime;
    }

    @Override
    public void onResult(Object result) {
        String resultPath = (String) result;
        mergeAndSave(resultPath);
    }

    public void mergeAndSave(final String src) {
        if (!TextUtils.isEmpty(activity.backMusicPath)) {
            // The mixed file's path is built from the source with PasterPlayer.withSuffix and
            // "_mix". MixCompletionListener reports the mixed or the source path depending on the
            // mix result. With no music path, the source is reported directly.
            final String mixedPath = PasterPlayer.withSuffix(src, "_mix");
            org.wysaid.f.a_2.a(src, 0F, activity.backMusicPath, 1F, mixedPath, new MixCompletionListener(this, src, mixedPath));
        } else {
            activity.hookExportResult(src, position, startTime);
        }
    }
}
