/*
 * Runnable that hands one progress value from the relay to ShareManager.setProgressTarget;
 * ShareCallbackRelay.onProgress runs it on the UI thread.
 */
package com.lorvelix.group;

class ProgressUpdateTask implements Runnable {
    final ShareCallbackRelay relay;
    final int progress;

    ProgressUpdateTask(ShareCallbackRelay relay, int progress) {
        this.relay = relay;
        this.progress = progress;
    }

    @Override
    public void run() {
        relay.shareManager.setProgressTarget(progress);
    }
}
