/*
 * Click listener that only brackets the click with the trace engine's enter and exit calls. It
 * keeps the GifSaveClickListener that installed it but takes no other action.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GifCollectButtonListener implements View.OnClickListener {
    final GifSaveClickListener parent;

    GifCollectButtonListener(GifSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        NBSEventTraceEngine.onClickEventExit();
    }
}
