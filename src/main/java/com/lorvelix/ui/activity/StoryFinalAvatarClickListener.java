/*
 * Handles an avatar click on the story screen. For storyType 1 or 10 it only finishes the
 * fragment. Otherwise a guest gets the login dialog, and a signed-in user opens ProfileActivity
 * with info's jid and its user's avatar.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 头像点击事件
 */
class StoryFinalAvatarClickListener implements View.OnClickListener {
    final StoryFinalFragment fragment;
    final StoryInfo info;

    StoryFinalAvatarClickListener(StoryFinalFragment fragment, StoryInfo info) {
        this.fragment = fragment;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (fragment.storyType == 1 || fragment.storyType == 10)
            fragment.finish();
        else if (CurrentUserHolder.isGuest()) {
            fragment.showLoginDialog();
            NBSEventTraceEngine.onClickEventExit();
            return;
        } else
            ProfileActivity.start(fragment.getActivity(), this.info.jid, this.info.userInfo.avatar);
        NBSEventTraceEngine.onClickEventExit();
    }
}
