/*
 * First of three chained export steps, run in the background. It renders the chosen window of the
 * source through CGEVideoUtilsExt into a _pre.dat file at CameraController's size, with the
 * current rotation, blur on and sound muted. If that file exists, the source, a cache path and the
 * same window go to org.wysaid.f.a_2.a with a CutVideoFirstStageListener; otherwise an export
 * error is raised with an empty reason.
 */
package com.lorvelix.ui.activity;

import java.io.File;

import org.wysaid.nativePort.CGEVideoUtilsExt;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.utils.FileUtils;

class CutVideoExportTask extends BackgroundTask {
    final CutVideoActivity activity;

    CutVideoExportTask(CutVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void run() {
        String preForAudioFullPath = FileUtils.getVideoDir() + activity.fileName + ".dat";
        // A fileName of v1 gives videoDir + "v1.dat" for the final output and videoDir +
        // "v1_pre.dat" for the rendered clip.
        String preAudioFullPath = preForAudioFullPath.replace(".dat", "_pre.dat");

        CGEVideoUtilsExt audioCropper = new CGEVideoUtilsExt();
        audioCropper.setStartTime(activity.startTime);
        // The end is clamped to the video length: start 8000, clip 15000 and total 20000 give
        // 20000 rather than 23000. The length passed below is likewise min(12000, 15000) = 12000.
        audioCropper.setEndTime((activity.startTime + activity.clipDuration) > activity.totalDuration ?
                activity.totalDuration : activity.startTime + activity.clipDuration);
        audioCropper.setWidthHeight(CameraController.WIDTH, CameraController.HEIGHT);
        audioCropper.setRotation(activity.rotation);
        audioCropper.setBlur(true);
        audioCropper.setMute(true);
        audioCropper.init(preAudioFullPath, activity.sourcePath, 2250000, 30, 30, true, 1, true);
        audioCropper.setUpdateProgressCallback(new CutVideoProgressCallback(this));
        audioCropper.generateVideo(false);
        audioCropper.release();
        String cachePath = FileUtils.getCacheDir("a");
        String AudioDestPath = cachePath + activity.fileName + ".dat";
        File destFile = new File(preAudioFullPath);
        if (destFile.exists()) {
            org.wysaid.f.a_2.a(activity.sourcePath, AudioDestPath, activity.startTime,
                    (activity.totalDuration - activity.startTime) > activity.clipDuration ? activity.clipDuration : (activity.totalDuration - activity.startTime),
                    "copy", "mp4", new CutVideoFirstStageListener(this, preAudioFullPath, AudioDestPath, preForAudioFullPath));
        } else {
            activity.onExportError("");
        }
    }
}
