/*
 * Turns a tap in the report list into a complaint reason code, sends it through the controller and
 * closes the list dialog.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

 class ReportMenuItemListener implements AdapterView.OnItemClickListener {

    final ProfileMenuController owner;

    ReportMenuItemListener(ProfileMenuController owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        int type = 0;
        // Positions 0, 1 and 2 map to codes 4, 1 and 5; for example, a tap on position 2 calls
        // complain(5).
        switch (position) {
            case 0:
                type = 4;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 5;
                break;
            default:
                break;
        }
        // Position 3 sends nothing and only closes the dialog.
        if (position != 3) {
            owner.complain(type);
        }
        owner.reportDialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
