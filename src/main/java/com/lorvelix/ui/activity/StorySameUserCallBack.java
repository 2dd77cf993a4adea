/*
 * Consumes the list of stories by the same user for StoryFinalFragment. loadingStarted tells it
 * whether the fragment is waiting on this reply with its loading view up, and it is cleared once
 * the reply is handled.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StorySameUserList;
import com.lorvelix.utils.Logger;

import java.util.Iterator;

/**
 * 获取同一用户的故事
 */
class StorySameUserCallBack extends UICallBack {
    final StoryFinalFragment fragment;

    StorySameUserCallBack(StoryFinalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onUICallBack(Object result) {
        onSameUserList((StorySameUserList) result);
    }

    public void onSameUserList(StorySameUserList result) {
        Logger.debug("WTEST", "isWaitingFurtherStory:" + fragment.loadingStarted);
        if (fragment.loadingStarted) {
            Logger.debug("WTEST", "hideView(mLoadingView)");
            fragment.hideView(fragment.loadingView);
        }
        // A null reply or an empty list calls onNoData only when the fragment was waiting.
        if (null != result) {
            if (null == result.list || result.list.isEmpty()) {
                if (fragment.loadingStarted) {
                    fragment.loadingStarted = false;
                    fragment.onNoData();
                }
            } else {
                // The loop's update clause copies result.userInfo onto every story before the list
                // is queued.
                for (Iterator iterator = result.list.iterator(); iterator.hasNext(); ((StoryInfo) iterator.next()).userInfo = result.userInfo)
                    ;
                // Stories are added to both playedStories and pendingStories. A waiting fragment
                // then takes the first pending one through popNextStory.
                fragment.playedStories.addAll(result.list);
                fragment.pendingStories.addAll(result.list);
                fragment.updateProgress();
                if (fragment.loadingStarted) {
                    fragment.loadingStarted = false;
                    if (!fragment.pendingStories.isEmpty())
                        fragment.popNextStory();
                }
            }
        } else if (fragment.loadingStarted) {
            fragment.loadingStarted = false;
            fragment.onNoData();
        }
        // Runs after every reply, including null and empty ones: dataExhausted becomes true and
        // loadingFurtherStory is cleared.
        fragment.dataExhausted = true;
        fragment.loadingFurtherStory = false;
    }
}
