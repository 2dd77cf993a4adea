/*
 * Runnable, queued on the camera view, that calls applyPuzzleImage on the fragment reached through
 * its PuzzleDismissListener.
 */
package com.lorvelix.ui.fragment;

class RefreshRunnable implements Runnable {

    final PuzzleDismissListener owner;

    RefreshRunnable(PuzzleDismissListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.cameraListener.fragment.applyPuzzleImage();
    }
}
