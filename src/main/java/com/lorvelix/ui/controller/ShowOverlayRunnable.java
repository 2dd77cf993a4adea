package com.lorvelix.ui.controller;

import android.view.ViewGroup;

class ShowOverlayRunnable implements Runnable {
    final OverlayController controller;
    final ViewGroup container;

    ShowOverlayRunnable(OverlayController controller, ViewGroup group) {
        this.controller = controller;
        this.container = group;
    }

    @Override
    public void run() {
        // By now the view exists, so this call takes the animate-in branch of show.
        controller.show(container);
    }
}
