/*
 * Frees the view's player and clears the reference. mIsPlaying is cleared even when no player was
 * attached.
 */
package org.wysaid.view;

/**
 * Releases SoftPlayerGLSurfaceView's player on its GL thread.
 */
class ReleaseTask implements Runnable {
    final SoftPlayerGLSurfaceView view;

    ReleaseTask(SoftPlayerGLSurfaceView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.mPlayer != null) {
            view.mPlayer.release();
            view.mPlayer = null;
        }
        view.mIsPlaying = false;
    }
}
