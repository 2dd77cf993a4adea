/*
 * Flips the activity's toggleRecordFlag and then calls refreshView from the camera view's queue.
 * PuzzleDismissListener also clears this flag when the puzzle option changes.
 */
package com.lorvelix.ui.activity;

class ToggleRecordRunnable implements Runnable {
    final ShootButtonClickListener parent;

    ToggleRecordRunnable(ShootButtonClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!parent.activity.toggleRecordFlag) {
            parent.activity.toggleRecordFlag = true;
        } else {
            parent.activity.toggleRecordFlag = false;
        }
        parent.activity.refreshView();
    }
}
