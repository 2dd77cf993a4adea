/*
 * Handles taps in ChatFragment's header. The message and buddy tabs move the ViewPager to page 0
 * or 1 with smooth scrolling. The add-friend image forwards to the buddy page, and the camera
 * image opens NewUGCCameraActivity.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lorvelix.ui.activity.NewUGCCameraActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ChatClickListener implements View.OnClickListener {

    final ChatFragment fragment;

    ChatClickListener(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // Tapping an already selected tab refreshes it first, and the page switch below still
        // runs.
        if (view.isSelected()) {
            fragment.refreshCurrentTab();
        }

        if (view == fragment.messageTab) {
            fragment.viewPager.setCurrentItem(0, true);
        } else if (view == fragment.buddyTab) {
            fragment.viewPager.setCurrentItem(1, true);
        } else if (view == fragment.addFriendImage) {
            // buddyFragment may be null, and then the add-friend tap does nothing.
            if (fragment.buddyFragment != null) {
                fragment.buddyFragment.onAddFriendClick();
            }
        } else if (view == fragment.cameraImage) {
            // Launches only while the fragment is attached and its activity is not finishing.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                NewUGCCameraActivity.start(fragment.getActivity(), new Intent(fragment.getActivity(), NewUGCCameraActivity.class));
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
