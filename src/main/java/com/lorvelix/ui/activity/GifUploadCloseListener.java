/*
 * Closes the gif upload screen on click by finishing GifUploadActivity, between the trace engine's
 * enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifUploadCloseListener implements View.OnClickListener {
    final GifUploadActivity activity;

    GifUploadCloseListener(GifUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
