/*
 * Posted by LoadTrackingRunnable after a tracking change, and passes that task's computed flag to
 * the fragment's updateMusicState.
 */
package com.lorvelix.ui.fragment;

class ApplyFlagRunnable implements Runnable {

    final LoadTrackingRunnable parentTask;
    final boolean enable;

    ApplyFlagRunnable(LoadTrackingRunnable parentTask, boolean enable) {
        this.parentTask = parentTask;
        this.enable = enable;
    }

    @Override
    public void run() {
        parentTask.cameraFragment.updateMusicState(enable);
    }
}
