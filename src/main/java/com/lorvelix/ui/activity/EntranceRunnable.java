/*
 * Calls EntranceActivity.register when run, on whatever thread runs it.
 */
package com.lorvelix.ui.activity;

class EntranceRunnable implements Runnable {
    final EntranceActivity activity;

    EntranceRunnable(EntranceActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.register();
    }
}
