/*
 * Forwards a click to AudioFullActivity.handleClick, wrapping the call in NBSEventTraceEngine
 * enter and exit calls so the tracing agent records the click.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AudioFullClickListener implements View.OnClickListener {
    final AudioFullActivity activity;

    AudioFullClickListener(AudioFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.handleClick();
        NBSEventTraceEngine.onClickEventExit();
    }
}
