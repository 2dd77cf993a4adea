/*
 * Dismisses the dialog stored on the owner reached through the RecordStopRunnable that created
 * this listener. A null dialog field is skipped.
 */
package com.lorvelix.ui.fragment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogDismissClickListener implements View.OnClickListener {

    final RecordStopRunnable owner;

    DialogDismissClickListener(RecordStopRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (owner.owner.owner.dialog != null) {
            owner.owner.owner.dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
