package com.lorvelix.ui.activity;

import com.lorvelix.chat.audio.AudioPlayer;

/**
 * Audio play listener that drives the audio view of the owning activity.
 * On start: sets status 3 and starts the play animation.
 * On end: unless released, stops the animation, resets the view and calls the activity's next step.
 */
class TransitMsgPlayerListener implements AudioPlayer.PlayListener {

    final UnreadAudioLoadTask parent;

    TransitMsgPlayerListener(UnreadAudioLoadTask parent) {
        this.parent = parent;
    }

    @Override
    public void onPlayStart(String path, int duration) {
        // Status 3 is set before the animation starts, and the animation runs for the duration the
        // player reports.
        parent.activity.audioView.setStatus(3);
        parent.activity.audioView.startPlayAnim(duration);
    }

    @Override
    public void onPlayEnd() {
        // After release the view is left as it is and playNext is not called, so the chain of
        // plays stops.
        if (!parent.activity.isReleased) {
            parent.activity.audioView.stopPlayAnim();
            parent.activity.audioView.reset();
            parent.activity.playNext();
        }
    }

    @Override
    public void onPlayProgress(String path, int duration) {
    }
}
