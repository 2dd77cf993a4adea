/*
 * Menu button bound to one VideoInfo. A click hands that info to the activity's videoPicker.select
 * when it is non-null and dismisses menuDialog either way, so a null info only closes the menu.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.db.bean.VideoInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 选取视频, 用于 MVVideoListActivity
 */
class VideoListSelectClickListener implements View.OnClickListener {

    final MVVideoListActivity activity;
    final VideoInfo info;

    VideoListSelectClickListener(MVVideoListActivity activity, VideoInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(this.info != null) {
            this.activity.videoPicker.select(this.info);
        }
        this.activity.menuDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
