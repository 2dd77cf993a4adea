/*
 * Close button handler for the video player; like the back handler, it finishes the activity,
 * wrapped by the click trace enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoCloseClickListener implements View.OnClickListener {
    final VideoPlayerActivity activity;

    VideoCloseClickListener(VideoPlayerActivity a) {
        this.activity = a;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
