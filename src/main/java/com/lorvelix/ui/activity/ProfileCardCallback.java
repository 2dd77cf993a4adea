/*
 * A click listener created per story by StoryFinalActivity; it keeps the story so the click can
 * open that story owner's profile.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * A tap on the story owner's card opens the owner's profile.
 */
class ProfileCardCallback implements View.OnClickListener {
    final StoryFinalActivity activity;
    final StoryInfo story;

    ProfileCardCallback(StoryFinalActivity activity, StoryInfo story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The jid and the story's user avatar become the profile's extras, letting its header show
        // the avatar at once; story.userInfo must not be null here.
        ProfileActivity.start(activity, story.jid, story.userInfo.avatar);
        NBSEventTraceEngine.onClickEventExit();
    }
}
