/*
 * Runnable that OverlayController.hide posts so dismissListener is told only after the 300 ms
 * slide-out delay.
 */
package com.lorvelix.ui.controller;

class DismissRunnable implements Runnable {
    final OverlayController controller;

    DismissRunnable(OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (controller.dismissListener != null) {
            controller.dismissListener.onDismiss();
        }
    }
}
