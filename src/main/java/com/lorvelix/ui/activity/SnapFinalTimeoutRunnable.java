/*
 * Posted as a load timeout: if the activity has not set loaded by the time this runs, it reports a
 * load failure with code 10.
 */
package com.lorvelix.ui.activity;

class SnapFinalTimeoutRunnable implements Runnable {
    final SnapFinalActivity activity;

    SnapFinalTimeoutRunnable(SnapFinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.loaded)
            activity.onLoadFailed(10);
    }
}
