/*
 * Turns the given story into a chat message and opens TransitMsgActivity to forward it. A StoryMsg
 * built from the story is serialised with Gson into a TransitMsgContent of msgtype 6.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.utils.Logger;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class StoryShareClickListener implements View.OnClickListener {
    final StoryFinalFragment fragment;
    final StoryInfo info;

    StoryShareClickListener(StoryFinalFragment fragment, StoryInfo storyInfo) {
        this.fragment = fragment;
        this.info = storyInfo;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        TransitMsgContent content = new TransitMsgContent();
        content.msgtype = 6;
        Gson gson = new Gson();
        StoryMsg msg = new StoryMsg(this.info);
        // The instanceof test is true for the Gson just created, so serialisation goes through
        // NBSGsonInstrumentation.toJson.
        content.content = !(gson instanceof Gson) ? gson.toJson(msg) : NBSGsonInstrumentation.toJson(gson, msg);
        // Uses the story captured at construction, so later changes to the fragment's current
        // story do not change what is shared.
        TransitMsgActivity.start(this.fragment.getActivity(), content);
        Logger.debug(StoryFinalFragment.TAG, "jump TransitMsgActivity");
        NBSEventTraceEngine.onClickEventExit();
    }
}
