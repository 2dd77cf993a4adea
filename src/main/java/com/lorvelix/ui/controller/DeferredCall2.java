package com.lorvelix.ui.controller;

/**
 * Lets BaseController.runPending be queued and run later as a Runnable.
 */
class DeferredCall2 implements Runnable {
    final BaseController target;

    DeferredCall2(BaseController target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.runPending();
    }
}
