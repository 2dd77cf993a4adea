/*
 * BackgroundTask wrapper around a single call on the controller's GL view. It holds only the
 * controller.
 */
package com.lorvelix.ui.controller;

import com.lorvelix.task.BackgroundTask;

class ReleaseTask extends BackgroundTask {
    final PasterPlayer controller;

    ReleaseTask(PasterPlayer controller) {
        this.controller = controller;
    }

    @Override
    protected void run() {
        controller.glView.d();
    }
}
