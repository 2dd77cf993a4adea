/*
 * Runnable that calls initCamera on the activity, so camera setup can be posted to run later.
 */
package com.lorvelix.ui.activity;

    class UGCCameraStartRunnable implements Runnable {

        final UGCCameraActivity activity;

        UGCCameraStartRunnable(UGCCameraActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.initCamera();
        }
    }
