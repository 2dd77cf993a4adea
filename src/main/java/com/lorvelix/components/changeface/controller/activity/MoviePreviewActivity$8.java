package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MoviePreviewActivity$8
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    MoviePreviewActivity$8(MoviePreviewActivity paramMoviePreviewActivity)
    {
        this.activity = paramMoviePreviewActivity;
    }

    public void onClick(View paramView)
    {
        NBSEventTraceEngine.onClickEventEnter(paramView,this);
        // Only the stored reference is dropped; this handler does not dismiss the dialog itself.
        this.activity.mTempDialog = null;
        NBSEventTraceEngine.onClickEventExit();
    }
}
