/*
 * Queued on the camera view by PuzzleDismissListener after a puzzle option change, so that
 * refreshView runs through the view's event queue.
 */
package com.lorvelix.ui.activity;

class PuzzleApplyRunnable implements Runnable {
    final PuzzleDismissListener parent;

    PuzzleApplyRunnable(PuzzleDismissListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.outer.activity.refreshView();
    }
}
