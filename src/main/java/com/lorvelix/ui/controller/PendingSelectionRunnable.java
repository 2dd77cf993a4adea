/*
 * Wraps a call to BaseController.runPending in a Runnable, so the call can be passed to any API
 * that takes one.
 */
package com.lorvelix.ui.controller;

class PendingSelectionRunnable implements Runnable {
    final BaseController target;

    PendingSelectionRunnable(BaseController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.runPending();
    }
}
