/*
 * Dismisses whatever dialog the preview activity holds in mDialog and clears that field, so a
 * second click or another listener finds it null.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Cancel button of the lock dialogs: dismisses the dialog.
 */
class LockCancelClickListener
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    LockCancelClickListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // The null check makes repeated clicks do nothing once the dialog is gone.
        if (this.activity.mDialog != null) {
            this.activity.mDialog.dismiss();
            this.activity.mDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
