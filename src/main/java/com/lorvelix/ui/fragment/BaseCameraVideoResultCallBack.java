/*
 * Receives the recorded video path and runs BaseCameraVideoRunnable no earlier than delayMillis
 * after startTime. It either posts the runnable on the camera view or runs it on the UI thread.
 */
package com.lorvelix.ui.fragment;

import com.lorvelix.common.callback.TaskCallback;

class BaseCameraVideoResultCallBack implements TaskCallback {
    final BaseCameraFragment fragment;
    final int delayMillis;
    final long startTime;

    BaseCameraVideoResultCallBack(BaseCameraFragment f, int delayMillis2, long startMillis) {
        fragment = f;
        delayMillis = delayMillis2;
        startTime = startMillis;
    }

    @Override
    public void onResult(Object result) {
        onVideoResult((String) result);
    }

    public void onVideoResult(String result) {
        Runnable r = new BaseCameraVideoRunnable(this, result);
        // Example: with delayMillis 3000 and 1000 ms elapsed, the runnable is posted after 2000
        // ms, or after 2400 ms while the fragment is still recording. At 3000 ms or more elapsed,
        // or with a delay of zero or less, it runs at once.
        if (delayMillis > 0) {
            long delta = System.currentTimeMillis() - startTime;
            if (delta < delayMillis) {
                if (fragment.recording) {
                    //还是加个time差。
                    fragment.cameraView.postDelayed(r, delayMillis - delta + 400);
                } else {
                    fragment.cameraView.postDelayed(r, delayMillis - delta);
                }
            } else {
                fragment.runOnUiThread(r);
            }
        } else {
            fragment.runOnUiThread(r);
        }
    }
}
