/*
 * Runnable that works on the listener's owner. It refreshes the duration, stops the music player
 * and re-enables recording. It then animates circleProgress to startProgress with a 100L argument
 * and deletes sectionProgress's last section.
 */
package com.lorvelix.ui.fragment;

class DeleteSectionRunnable implements Runnable {

    final BaseCameraFragment.CameraEventListener owner;

    DeleteSectionRunnable(BaseCameraFragment.CameraEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshDuration();
        owner.owner.stopMusicPlayer();
        owner.owner.setRecordingEnabled(true);
        owner.owner.circleProgress.setProgressByAni(owner.owner.startProgress, 100L);
        owner.owner.sectionProgress.deleteLastSection();
    }
}
