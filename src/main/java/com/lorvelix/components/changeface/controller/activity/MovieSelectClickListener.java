/*
 * Handles the select screen's title-bar clicks by view id, and the right button reads
 * mMovieResponse, the reply that MovieResponseCallback stores.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.text.TextUtils;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.StoryWebViewActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Close finishes the screen; the right button opens the index page in a web view, or toasts if none.
 */
class MovieSelectClickListener
        implements View.OnClickListener
{
    final MovieSelectActivity activity;

    MovieSelectClickListener(MovieSelectActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        switch (view.getId())
        {
            // Listing default first does not change matching: it is only taken for ids that no
            // case names, and those clicks do nothing.
            default:
                break;
            case R.id.action_close:
                this.activity.finish();
                break;
            case R.id.action_right:
                // TextUtils.isEmpty treats a null and a zero-length index_url alike, so a reply
                // without an index URL toasts just as a missing reply does.
                if ((this.activity.mMovieResponse == null) || (TextUtils.isEmpty(this.activity.mMovieResponse.index_url)))
                {
                    this.activity.showToast(R.string.getinfo_failed);
                } else {
                    StoryWebViewActivity.start(this.activity, this.activity.mMovieResponse.index_url);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
