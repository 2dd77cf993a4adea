/*
 * Close-button handler for ImagePagerActivity. It finishes the activity with the zoomout/zoominto
 * transition, inside the click-tracing enter and exit calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImagePagerCloseClickListener implements View.OnClickListener {
    final ImagePagerActivity activity;

    ImagePagerCloseClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        // Has to follow finish directly to replace the default exit animation.
        this.activity.overridePendingTransition(R.anim.zoomout, R.anim.zoominto);
        NBSEventTraceEngine.onClickEventExit();
    }
}
