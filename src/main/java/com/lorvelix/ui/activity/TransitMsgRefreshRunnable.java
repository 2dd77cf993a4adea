package com.lorvelix.ui.activity;

/**
 * Runnable for TransitMsgActivity that reloads the sender data.
 */
class TransitMsgRefreshRunnable implements Runnable {

    final TransitMsgActivity activity;

    TransitMsgRefreshRunnable(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reloads the senders on whichever thread runs this runnable.
        activity.refreshSenders();
    }
}
