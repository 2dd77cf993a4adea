/*
 * Carries a recorded video path from RecordControls to MVCameraActivity.onVideoRecorded, always
 * with (byte)0 as the first argument.
 */
package com.lorvelix.ui.activity;

/**
 * 录制得到视频路径后的处理, 用于 MVCameraActivity
 */
class RecordPathRunnable implements Runnable {

    final MVCameraActivity.RecordControls parent;
    final String path;

    RecordPathRunnable(MVCameraActivity.RecordControls parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void run() {
        this.parent.activity.onVideoRecorded((byte)0, this.path);
    }
}
