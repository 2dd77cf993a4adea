/*
 * Handles a tap on the all-friends title. It marks the owning StoryFragment as active, then opens
 * AllFriendStoryActivity from the holder's context, with trace enter and exit calls around the
 * work.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.support.v4.app.Fragment;
import android.view.View;

import com.lorvelix.story.ui.fragment.StoryFragment;
import com.lorvelix.ui.activity.AllFriendStoryActivity;
import com.lorvelix.ui.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AllFriendClickListener implements View.OnClickListener {

    final AllFriendStoryViewHolder outer;
    final Fragment fragment;

    AllFriendClickListener(AllFriendStoryViewHolder outer, Fragment fragment) {
        this.outer = outer;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only a StoryFragment gets the flag; any other fragment, or none, skips it.
        if(fragment != null && fragment instanceof StoryFragment){
            ((StoryFragment)fragment).active = true;
        }
        // The cast requires the holder's context to be a MainActivity; any other context throws
        // ClassCastException here.
        AllFriendStoryActivity.start((MainActivity) outer.context, 0);
        NBSEventTraceEngine.onClickEventExit();
    }
}
