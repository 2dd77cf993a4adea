/*
 * Removes a chosen channel when its view in the channel container is clicked, and shows the
 * add-channel row again.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SendStoryRemoveImageListener implements View.OnClickListener {
    final SendStoryActivity activity;

    SendStoryRemoveImageListener(final SendStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The index must be taken before removeView. It is correct only while selectedChannels and
        // the container's children stay in the same order, with child i belonging to channel i.
        final int indexOfChild = activity.channelContainer.indexOfChild(v);
        activity.selectedChannels.remove(indexOfChild);
        activity.channelContainer.removeView(v);
        if (activity.channelLayout.getVisibility() != View.VISIBLE) {
            activity.channelLayout.setVisibility(View.VISIBLE);
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
