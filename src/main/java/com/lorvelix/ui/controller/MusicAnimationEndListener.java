/*
 * Chains the music animations: when the last step of a MusicAnimationRunnable sequence ends, the
 * same two views go back to animateMusicNote, which restarts the spin and bounces the note.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MusicAnimationEndListener extends AnimatorListenerAdapter {
    final MusicAnimationRunnable runnable;

    MusicAnimationEndListener(MusicAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    public void onAnimationEnd(Animator animation) {
        runnable.controller.animateMusicNote(runnable.view, runnable.noteView);
    }
}
