package com.lorvelix.ui.fragment;

class ResumeRecordRunnable implements Runnable {

    final BaseCameraFragment.CameraEventListener owner;

    ResumeRecordRunnable(BaseCameraFragment.CameraEventListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.refreshDuration();
        // The next section starts from where the ring is now.
        owner.owner.startProgress = owner.owner.circleProgress.getProgress();

        // In section mode the section tip is offered and recording re-enabled. Otherwise the record
        // timer restarts with 0.
        if (owner.owner.inSection) {
            owner.owner.shutterController.showSectionTip();
            owner.owner.setRecordingEnabled(true);
        } else {
            owner.owner.startRecordTimer(0);
        }
    }
}
