/*
 * Wraps the story in a story message, turns it into JSON with Gson and sets that as the content of
 * a forwarding message of type 6. TransitMsgActivity.start then opens the forward screen from the
 * story screen with that message.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Share to friends: the story goes to the forward screen as a story message.
 */
class ShareFriendCallback implements View.OnClickListener {
    final StoryFinalActivity activity;
    final StoryInfo story;

    ShareFriendCallback(StoryFinalActivity activity, StoryInfo story) {
        this.activity = activity;
        this.story = story;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TransitMsgContent content = new TransitMsgContent();
        content.msgtype = 6;
        // The story travels as JSON text, so its receiver must parse it back.
        content.content = new Gson().toJson(new StoryMsg(story));
        TransitMsgActivity.start(activity, content);
        NBSEventTraceEngine.onClickEventExit();
    }
}
