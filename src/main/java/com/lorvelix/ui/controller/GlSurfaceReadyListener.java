/*
 * Completes a loadImage that waited for the GL surface. It pushes the controller's bitmap into the
 * view and reapplies its current filter, reading both when the surface is created.
 */
package com.lorvelix.ui.controller;

import org.wysaid.view.ImageGLSurfaceView;

class GlSurfaceReadyListener implements ImageGLSurfaceView.OnSurfaceCreatedCallback {
    final GlFilterController controller;

    GlSurfaceReadyListener(GlFilterController CA) {
        this.controller = CA;
    }

    @Override
    public void surfaceCreated() {
        this.controller.glView.setImageBitmap(this.controller.bitmap);
        this.controller.setFilter(this.controller.currentFilter);
    }
}
