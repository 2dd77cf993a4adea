/*
 * Leaves the bucket chooser without a choice. RESULT_CANCELED is set before finishing, so the
 * caller's onActivityResult sees a cancel with no data.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ImageBucketCancelListener implements View.OnClickListener {
    final ImageBucketChooseActivity activity;

    ImageBucketCancelListener(ImageBucketChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
