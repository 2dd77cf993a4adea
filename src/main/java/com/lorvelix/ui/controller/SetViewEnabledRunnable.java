/*
 * Runnable that enables or disables one view, found by id under the BaseController's rootView,
 * with both values fixed at construction so it can be posted to a handler.
 */
package com.lorvelix.ui.controller;

class SetViewEnabledRunnable implements Runnable {
    final BaseController owner;
    final int viewId;
    final boolean enabled;

    SetViewEnabledRunnable(BaseController baseController, int id, boolean enabled2) {
        this.owner = baseController;
        this.viewId = id;
        this.enabled = enabled2;
    }

    @Override
    public void run() {
        this.owner.rootView.findViewById(this.viewId).setEnabled(this.enabled);
    }
}
