/*
 * Handles clicks on the version warning dialog. It dismisses PasterDialog's confirmDialog and
 * clears the field, so the next showVersionTooLowDialog call builds a fresh one; the trace
 * engine's enter and exit calls bracket the work.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DialogDismissListener implements View.OnClickListener {
    final PasterDialog dialog;

    DialogDismissListener(PasterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(dialog.confirmDialog != null){
            dialog.confirmDialog.dismiss();
            dialog.confirmDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
