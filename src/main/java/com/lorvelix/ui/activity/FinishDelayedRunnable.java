package com.lorvelix.ui.activity;

/**
 * Closes the album filter screen once the send screen has come up over it.
 */
class FinishDelayedRunnable implements Runnable {
    final AlbumFilterActivity activity;

    FinishDelayedRunnable(AlbumFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
