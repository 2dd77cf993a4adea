/*
 * Routes clicks on the story cover screen's title bar and header buttons to the fragment: scroll
 * the list to the top, open the notification screen, or open the user's own page. Guests get the
 * login dialog instead of either screen. Each click is bracketed by trace enter and exit calls, so
 * every path out of onClick must make the exit call.
 */
package com.lorvelix.story.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.components.story.controller.activity.StoryNotifyActivity;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MeActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CoverClickListener implements View.OnClickListener {
    /**
     * Fragment that owns the clicked views; every action here is delegated to it.
     */
    final StoryCoverFragment fragment;


    CoverClickListener(StoryCoverFragment storycoverfragment) {
        fragment = storycoverfragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Ids not listed fall to the default case and only reach the trailing exit call.
        switch (view.getId()) {
            case R.id.title_bar:
                fragment.scrollToTop();
                break;
            case R.id.components_new_msg_layout:
            case R.id.left_tv_btn:
                {
                    if (CurrentUserHolder.isGuest()) {
                        fragment.showGuestLoginDialog();
                        // The early return skips the exit call at the end, so it is made here to
                        // keep enter and exit paired.
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    Intent intent = new Intent(fragment.getActivity(), StoryNotifyActivity.class);
                    fragment.startActivity(intent);
                    break;
                }
            case R.id.right_tv_btn:
            case R.id.right_btn_story:
                if (CurrentUserHolder.isGuest()) {
                    fragment.showGuestLoginDialog();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // A non-guest with no current user gets neither the dialog nor the page.
                if (CurrentUserHolder.getCurUser() != null) {
                    MeActivity.start(fragment.getActivity());
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
