/*
 * Starts a gif search for the activity's current keyword when clicked. Results reach the activity
 * through the GifSearchCallback created here, not through this listener.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.group.GifManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifSearchClickListener implements View.OnClickListener {
    final GifSearchResultActivity activity;

    GifSearchClickListener(GifSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        GifManager.getInstance().searchGifs(activity.keyword, new GifSearchCallback(this));
        NBSEventTraceEngine.onClickEventExit();
    }
}
