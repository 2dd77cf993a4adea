/*
 * Handles the story toolbar's clicks. The notice icon and the new-message bar open
 * StoryNotifyActivity, unless the current user is a guest, who gets the fragment's guest login
 * prompt instead. Either find-buddy view opens AddBuddyActivity. Every path ends with
 * NBSEventTraceEngine.onClickEventExit, which closes the traced click.
 */
package com.lorvelix.story.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.components.story.controller.activity.StoryNotifyActivity;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.AddBuddyActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class StoryToolbarClickListener implements View.OnClickListener {
    final StoryFragment fragment;

    StoryToolbarClickListener(StoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.image_notice:
            case R.id.components_new_msg_layout:
                if (CurrentUserHolder.isGuest()) {
                    fragment.showGuestLogin();
                    // The early return skips the exit call at the bottom, so the trace is closed
                    // here instead.
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                Intent intent = new Intent(fragment.getActivity(), StoryNotifyActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.iv_find_buddy:
            case R.id.tv_find_buddy:
                // When the text form is showing, a tap swaps it back to the icon before the screen
                // opens.
                if (fragment.findBuddyText.getVisibility() == View.VISIBLE) {
                    fragment.findBuddyIcon.setVisibility(View.VISIBLE);
                    fragment.findBuddyText.setVisibility(View.GONE);
                }
                Intent findBuddyIntent = new Intent(fragment.getActivity(), AddBuddyActivity.class);
                fragment.startActivity(findBuddyIntent);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
