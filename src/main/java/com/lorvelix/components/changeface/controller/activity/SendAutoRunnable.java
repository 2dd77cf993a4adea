/*
 * Calls the activity's send with true, reaching the activity through the StopRippleRunnable that
 * posted it.
 */
package com.lorvelix.components.changeface.controller.activity;

class SendAutoRunnable implements Runnable {
    final StopRippleRunnable parent;

    SendAutoRunnable(StopRippleRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.send(true);
    }
}
