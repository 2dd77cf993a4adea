/*
 * Background task that calls the activity's faceReplace with the flag, bitmap and point it
 * captured, then clears isChanging and stops the animation in onPostRun.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.graphics.Bitmap;

import com.lorvelix.task.BackgroundTask;

class FaceReplaceTask extends BackgroundTask {
    final MagicActivity activity;
    final boolean isSrc;
    final Bitmap bmp;
    final float x , y;

    /**
     * isSrc is passed through unchanged, and FaceCheckRunnable always passes false.
     */
    FaceReplaceTask(MagicActivity magicActivity, boolean isSrc, Bitmap bitmap, float x, float y) {
        this.activity = magicActivity;
        this.isSrc = isSrc;
        this.bmp = bitmap;
        this.x = x;
        this.y = y;
    }

    @Override
    protected void run() {
        activity.faceReplace(isSrc, bmp, x, y);
    }

    @Override
    protected void onPostRun() {
        activity.isChanging = false;
        activity.stopAnim();
    }
}
