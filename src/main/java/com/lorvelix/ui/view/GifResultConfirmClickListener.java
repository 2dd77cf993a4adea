package com.lorvelix.ui.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Confirm button of the gif result dialog: passes the click on to the caller's listener.
 */
final class GifResultConfirmClickListener implements View.OnClickListener {
    final View.OnClickListener callback;

    GifResultConfirmClickListener(View.OnClickListener onClickListener) {
        this.callback = onClickListener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Forwards the same clicked view. callback must be non-null since it is called
        // unchecked.
        this.callback.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
