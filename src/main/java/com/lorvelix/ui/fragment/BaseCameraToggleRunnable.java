/*
 * Flips the fragment's puzzleFlipped flag and reapplies the puzzle image.
 * BaseCameraRecordClickListener queues it on the camera view.
 */
package com.lorvelix.ui.fragment;

class BaseCameraToggleRunnable implements Runnable {
    final BaseCameraRecordClickListener parent;

    BaseCameraToggleRunnable(BaseCameraRecordClickListener l) {
        parent = l;
    }

    @Override
    public void run() {


        // The two branches together simply negate the flag.
        if (!parent.fragment.puzzleFlipped) {
            parent.fragment.puzzleFlipped = true;
        } else {
            parent.fragment.puzzleFlipped = false;
        }
        parent.fragment.applyPuzzleImage();

    }
}
