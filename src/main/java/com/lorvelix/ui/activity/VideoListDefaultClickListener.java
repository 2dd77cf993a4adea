/*
 * Menu button in MVVideoListActivity that runs the activity's onItemClick as if position 1 with id
 * 1 were tapped, passing null for the parent and view, and then closes menuDialog.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 按第 1 项处理点击, 用于 MVVideoListActivity
 */
class VideoListDefaultClickListener implements View.OnClickListener {

    final MVVideoListActivity activity;

    VideoListDefaultClickListener(MVVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.onItemClick(null, null, 1, 1L);
        this.activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
