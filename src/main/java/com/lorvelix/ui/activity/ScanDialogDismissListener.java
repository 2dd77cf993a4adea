/*
 * Closes the scan activity's dialog on click and clears the activity's reference to it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ScanDialogDismissListener implements View.OnClickListener {
    final ScanQrCodeActivity activity;

    ScanDialogDismissListener(final ScanQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The trace enter and exit calls bracket the handler so the click is recorded as one
        // event.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.dialog.dismiss();
        activity.dialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
