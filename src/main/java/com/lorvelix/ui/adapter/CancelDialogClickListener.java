/*
 * Dismisses the adapter's current delete dialog when its cancel button is tapped, without removing
 * anything.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CancelDialogClickListener implements View.OnClickListener {
    final GroupMemberAdapter adapter;

    CancelDialogClickListener(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The adapter field holds the dialog most recently built by showDeleteDialog.
        adapter.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

}
