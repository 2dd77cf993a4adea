/*
 * When run, calls advanceProgress on the owning share manager, so that step can be scheduled as a
 * Runnable.
 */
package com.lorvelix.group;

class ShareStatusRunnable implements Runnable {
    final ShareManager owner;

    ShareStatusRunnable(ShareManager shareManager) {
        this.owner = shareManager;
    }

    @Override
    public void run() {
        this.owner.advanceProgress();
    }
}
