/*
 * Fetches friend story notifications into the fragment and turns them into a sorted play queue for
 * the fragment's story user. run fills the shared notifyMsgList field, choosing unread stories
 * when storyType is 3 and recent ones otherwise. onPostRun reads that field back. For type 3 with
 * nothing usable, it switches storyType to 4 and calls loadStoryAsync again. Otherwise it reports
 * no data, or sorts the matching stories and enqueues them.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.task.BackgroundTask;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 获取所有的故事数据
 */
class LoadStoryListTask extends BackgroundTask {
    final StoryFinalFragment fragment;

    LoadStoryListTask(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void run() {
        if (this.fragment.storyType == 3) {
            this.fragment.notifyMsgList = StoryMsgEngine.getInstance().getUnreadStoryOfFriends();
        } else {
            this.fragment.notifyMsgList = StoryMsgEngine.getInstance().getRecentStoryOfFriends();
        }
    }

    @Override
    protected void onPostRun() {
        this.fragment.loadingView.setVisibility(View.GONE);
        if (this.fragment.notifyMsgList == null) {
            // A null list under type 3 retries once as type 4; a null list under type 4 ends in
            // onNoData.
            if (this.fragment.storyType == 3) {
                this.fragment.storyType = 4;
                this.fragment.loadStoryAsync();
                return;
            }
            this.fragment.onNoData();
        } else {
            ArrayList<StoryInfo> storyInfos = new ArrayList<>();
            for (StoryNotifyMsg msg : this.fragment.notifyMsgList) {
                // Keeps only messages from storyUser whose story exists and is not deleted,
                // copying sender, message id and the message itself onto the story.
                if (this.fragment.storyUser.jid.equals(msg.userInfo.jid) && msg.storyInfo != null && !msg.storyInfo.isDeleted) {
                    msg.storyInfo.userInfo = msg.userInfo;
                    msg.storyInfo.msg_id = msg.mMsg.msg_id;
                    msg.storyInfo.mMsg = msg;
                    storyInfos.add(msg.storyInfo);
                }
            }
            if (storyInfos == null || storyInfos.isEmpty()) {
                // nothing unread left: fall back to the recent stories
                if (this.fragment.storyType == 3) {
                    this.fragment.storyType = 4;
                    this.fragment.loadStoryAsync();
                } else {
                    this.fragment.onNoData();
                }
            } else {
                // Sorted with DateComparator(true) before being appended, so the batch enters
                // playedStories in that order.
                Collections.sort(storyInfos, new StoryEngine.DateComparator(true));
                this.fragment.playedStories.addAll(storyInfos);
                this.fragment.enqueueStories(this.fragment.playedStories);
            }
        }
        // Reached on every path except the null-list retry above, which returns early.
        this.fragment.dataExhausted = true;
    }
}
