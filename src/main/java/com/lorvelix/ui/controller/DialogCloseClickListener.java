/*
 * Click handler for the version-unsupported dialog's button: dismisses the menu's closeDialog and
 * nulls the field so showVersionUnsupportedDialog builds a new one next time, all inside trace
 * enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogCloseClickListener implements View.OnClickListener {
    final CameraFilterMenu owner;

    DialogCloseClickListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (this.owner.closeDialog != null) {
            this.owner.closeDialog.dismiss();
            this.owner.closeDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
