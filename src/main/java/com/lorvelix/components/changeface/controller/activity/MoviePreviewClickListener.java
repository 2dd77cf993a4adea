/*
 * Dispatches the preview screen's three buttons by view id, with choose-this gated by checkLock on
 * the activity's current mMovieFilter.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Preview buttons: choose this scene unless it is locked, show another one, or close.
 */
class MoviePreviewClickListener
        implements View.OnClickListener
{
    final MoviePreviewActivity activity;

    MoviePreviewClickListener(MoviePreviewActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId())
        {
            case R.id.btn_choose_this:
                // When checkLock returns true nothing else happens here and the screen stays open.
                if (!this.activity.checkLock(this.activity.mMovieFilter))
                {
                    // MainActivity is started for a result with request code 1 and the current
                    // scene.
                    MainActivity.startFromMovieForResult(this.activity, this.activity.mMovieFilter, 1);
                    // The preview finishes right after the launch, so it does not stay behind
                    // MainActivity.
                    this.activity.finish();
                }
                break;
            case R.id.action_close:
                activity.finish();
                break;
            case R.id.btn_choose_another:
                this.activity.change();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
