/*
 * Cancel button for the emoji-background crop screen: it finishes the activity, sets no result
 * here, and runs between the click-tracing enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CropEmojiCancelClickListener implements View.OnClickListener {
    final CropEmojiBgActivity activity;

    CropEmojiCancelClickListener(CropEmojiBgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
