/*
 * Closes the delete dialog held by a ProfileMenuController when clicked, inside the click trace
 * engine's enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DismissDialogClickListener implements View.OnClickListener {

    final ProfileMenuController menu;

    DismissDialogClickListener(ProfileMenuController menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The null check lets a click arrive before any dialog was created without throwing.
        if (menu.deleteDialog != null)
            menu.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
