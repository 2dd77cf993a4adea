/*
 * Runnable that asks the ProgressUpdater's owner to animate progress to the stored index when it
 * runs.
 */
package com.lorvelix.ui.dialog;

class ProgressUpdateTask implements Runnable {
    final ProgressUpdater owner;
    final int index;

    ProgressUpdateTask(ProgressUpdater owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        owner.owner.animateProgress(index);
    }
}
