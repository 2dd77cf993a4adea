/*
 * Closes the video delete dialog without deleting anything. It depends on VideoListAdapter.onClick
 * having already created deleteDialog, or the dismiss call has nothing to act on.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class VideoDeleteCancelClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    VideoDeleteCancelClickListener(VideoListAdapter videolistadapter)
    {
        adapter = videolistadapter;
    }

    public void onClick(View view)
    {
        NBSEventTraceEngine.onClickEventEnter(view,this);
        adapter.deleteDialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }
}
