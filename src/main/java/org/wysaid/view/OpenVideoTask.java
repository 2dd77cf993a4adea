package org.wysaid.view;

import org.wysaid.i.Logger;
import org.wysaid.nativePort.CGEVideoPlayerJNI;

/**
 * Opens a local video for SoftPlayerGLSurfaceView on its GL thread: a new player replaces the old
 * one and playing starts from 0; the callback hears the player attached, or the error.
 */
class OpenVideoTask implements Runnable {
    final SoftPlayerGLSurfaceView view;
    final String fileName;

    OpenVideoTask(SoftPlayerGLSurfaceView view, String fileName) {
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        if (view.mPlayer != null) {
            view.mPlayer.release();
        }
        CGEVideoPlayerJNI player = new CGEVideoPlayerJNI();
        if (!player.open(fileName)) {
            Logger.log(SoftPlayerGLSurfaceView.LOG_TAG, "open video failed: " + fileName);
            view.mPlayer = null;
            view.mIsPlaying = false;
            if (view.mCallback != null) {
                view.mCallback.onPlayerError(view);
            }
            return;
        }
        view.mPlayer = player;
        view.mCurrentTime = 0;
        view.mLastFrameTime = System.currentTimeMillis();
        view.mIsPlaying = true;
        if (view.mCallback != null) {
            view.mCallback.onPlayerAttached(view);
        }
    }
}
