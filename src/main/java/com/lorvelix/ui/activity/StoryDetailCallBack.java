/*
 * Applies a fetched story detail to StoryFinalFragment. The reply is dropped unless the fragment
 * is added, the detail and currentStory are non-null, and the detail's info equals currentStory. A
 * detail without info instead marks the current story as deleted and shows the deleted state.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.utils.Logger;

/**
 * 故事的详细信息
 */
class StoryDetailCallBack extends UICallBack {
    final StoryFinalFragment fragment;

    StoryDetailCallBack(StoryFinalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onUICallBack(Object result) {
        onStoryDetail((StoryDetail) result);
    }

    public void onStoryDetail(StoryDetail detail) {
        Logger.debug(StoryFinalFragment.TAG, "getStoryDetail:onUICallBack");
        if (fragment.isAdded()) {
            Logger.debug("WTEST", "getStoryDetail:onUICallBack: 0");
            if (null != detail) {
                Logger.debug("WTEST", "getStoryDetail:onUICallBack: 1");
                if (null != fragment.currentStory) {
                    Logger.debug("WTEST", "getStoryDetail:onUICallBack: 2");
                    if (null != detail.info) {
                        Logger.debug("WTEST", "getStoryDetail:onUICallBack: 3");
                        // The equality check keeps a detail for any other story from overwriting
                        // the one on screen.
                        if (fragment.currentStory.equals(detail.info)) {
                            Logger.debug("WTEST", "getStoryDetail:onUICallBack: 4");
                            fragment.currentStory.mDetail = detail;
                            fragment.storyDetail = detail;
                            fragment.updateCount();
                            // The detail's creation time only fills a missing ctime, and the user
                            // card then shows that time. An existing ctime is kept.
                            if (TextUtils.isEmpty(fragment.currentStory.ctime)) {
                                fragment.currentStory.ctime = fragment.storyDetail.info.ctime;
                                fragment.userCardController.setTime(fragment.storyDetail.info.ctime);
                            }
                            fragment.currentStory.channels = detail.info.channels;
                            fragment.updateChannels(detail.info.channels);
                            // With storyType 2 and a notify message of type 1005001 or 1005002,
                            // the comment fragment is shown right after the detail is applied.
                            if (fragment.storyType == 2 && fragment.notifyMsg != null && fragment.notifyMsg.mMsg != null && (fragment.notifyMsg.mMsg.msg_type == 1005002 || fragment.notifyMsg.mMsg.msg_type == 1005001)) {
                                fragment.showCommentFragment();
                            }
                        }
                    } else {
                        // Null info is treated as a deleted story. The story is flagged and
                        // reported, and onDeleteOrFailed receives true, whereas
                        // StoryFinalFailedRunnable passes false.
                        fragment.currentStory.isDeleted = true;
                        fragment.onStoryDeleted(fragment.currentStory);
                        fragment.onDeleteOrFailed(true);
                    }
                }
            }
        }
    }
}
