/*
 * Confirms a video deletion: it asks the adapter's controller to delete the video captured when
 * the dialog was built, then closes the dialog.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.lorvelix.db.bean.VideoInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoDeleteConfirmClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;
    final VideoInfo videoInfo;

    VideoDeleteConfirmClickListener(VideoListAdapter videolistadapter, VideoInfo videoinfo)
    {
        adapter = videolistadapter;
        videoInfo = videoinfo;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        // A null video, such as the placeholder entry, skips deletion, but the dialog still
        // closes.
        if(videoInfo != null)
            adapter.controller.deleteVideo(videoInfo);
        adapter.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
