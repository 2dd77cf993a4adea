/*
 * Handles clicks on the StoryWebViewActivity action bar: the back button goes through the
 * activity's onBackPressed and the right button calls share.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.h5.model.data.H5ShareData;
import com.lorvelix.qdapp.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click listener for StoryWebViewActivity.
 * Handles the back button and share.
 */
class WebViewClickListener implements android.view.View.OnClickListener {

    final StoryWebViewActivity activity;

    WebViewClickListener(StoryWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Any other view id does nothing between the two trace calls.
        switch (view.getId()) {
            case R.id.actionbar_back:
                // Going through onBackPressed lets the activity apply its own back handling rather
                // than calling finish directly.
                activity.onBackPressed();
                break;
            case R.id.right_btn:
                H5ShareData shareData = (H5ShareData) view.getTag();
                activity.share();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
