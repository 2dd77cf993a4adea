/*
 * A click on a view using this listener clears the preview activity's mTempDialog between the
 * trace engine's enter and exit calls.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Drops the mTempDialog reference on a click, without dismissing that dialog.
 */
class TempDialogClearClickListener
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    TempDialogClearClickListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // After this, the share callback's null check skips dismissing the dialog that was held
        // here.
        this.activity.mTempDialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
