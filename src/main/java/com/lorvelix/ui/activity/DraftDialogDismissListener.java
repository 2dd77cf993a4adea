/*
 * Click handler for the first-time draft-saved dialog that ShowDraftSavedRunnable builds; it
 * closes the edit activity's current dialog, reached through the runnable and callback chain, if
 * one exists.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DraftDialogDismissListener implements View.OnClickListener {

    final ShowDraftSavedRunnable task;

    DraftDialogDismissListener(final ShowDraftSavedRunnable r) {
        this.task = r;
    }

    @Override
    public void onClick(View v) {
        // Tracing enter and exit calls bracket the click.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (task.callback.task.activity.dialog != null) {
            task.callback.task.activity.dialog.dismiss();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
