package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class MoviePreviewActivity$5
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    MoviePreviewActivity$5(MoviePreviewActivity paramMoviePreviewActivity)
    {
        this.activity = paramMoviePreviewActivity;
    }

    public void onClick(View paramView)
    {
        NBSEventTraceEngine.onClickEventEnter(paramView,this);
        // The null check and the clearing afterwards make a second click a no-op instead of
        // dismissing twice.
        if (this.activity.mDialog != null) {
            this.activity.mDialog.dismiss();
            this.activity.mDialog = null;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
