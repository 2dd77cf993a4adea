/*
 * Renders the story video with an overlay image and reports the result to SendStoryActivity. run()
 * configures CGEVideoUtils, adds the overlay as a blender, generates the video, then checks for
 * the file to pick SaveSuccessRunnable or SaveFailureRunnable, while progress reaches the UI
 * through VideoProgressCallback.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.io.File;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.nativePort.CGEVideoUtils;

class VideoSaveTask extends BackgroundTask {
    final String filePath;

    VideoSaveTask(SendStoryActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    final SendStoryActivity activity;

    @Override
    protected void run() {
        CGEVideoUtils videoUtils = new CGEVideoUtils();
        videoUtils.init(filePath, activity.videoPath, 9500000, 30, 1, true, 1, false);
        videoUtils.setUpdateProgressCallback(new VideoProgressCallback(this));
        // The overlay is drawn by AvatarLoader.drawOverlay onto a fresh 720 by 1280 bitmap, and
        // the returned bitmap is the one blended.
        Bitmap bitmap1 = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_4444);
        bitmap1 = AvatarLoader.drawOverlay(bitmap1);
        videoUtils.addBlender(bitmap1, CGENativeLibrary.TextureBlendMode.CGE_BLEND_ADDREV, 1.0f);
        // The bitmap is recycled once addBlender returns, before generateVideo runs.
        if (bitmap1 != null && !bitmap1.isRecycled()) {
            bitmap1.recycle();
        }

        videoUtils.generateVideo(false);
        videoUtils.release();

        // Success is judged only by a file existing at filePath afterward.
        if (new File(filePath).exists()) {
            activity.savedVideoPath = filePath;
            activity.runOnUiThread(new SaveSuccessRunnable(this));
        } else {
            activity.runOnUiThread(new SaveFailureRunnable(this));
        }
    }
}
