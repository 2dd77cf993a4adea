/*
 * Handles a choice in the delete dialog's list. The dialog is always dismissed, but deletion
 * starts only for position 0 when a story is current. It shows a progress dialog and sends
 * deleteStory with the story id. StoryDeleteResultCallback gets the reply, holding this listener
 * and the story.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryDeleteItemClickListener implements AdapterView.OnItemClickListener {
    final StoryFinalFragment fragment;

    StoryDeleteItemClickListener(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.fragment.deleteDialog.dismiss();
        if (position == 0) {
            // Captured now, so the callback acts on this story even if currentStory changes before
            // the reply arrives.
            StoryInfo info = this.fragment.currentStory;
            if (info != null) {
                this.fragment.showProgressDialog("删除中...");
                new StoryRequestData().deleteStory(info.storyId, new StoryDeleteResultCallback(this, info));
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
