package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * The answer to the friend request sent from the story's author card: on success the card's
 * add button shows the request as sent (waiting); on failure it can be tapped again.
 */
class FollowRequestRetryCallback implements ResultCallback {
    final StoryFinalFragment fragment;
    final View view;
    final ImageView addFriendView;
    final ImageView makeFriendView;

    FollowRequestRetryCallback(StoryFinalFragment fragment, View view, ImageView addFriendView, ImageView makeFriendView) {
        this.fragment = fragment;
        this.view = view;
        this.addFriendView = addFriendView;
        this.makeFriendView = makeFriendView;
    }

    @Override
    public void onResp(Object result) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.updateAddFriendButton(view, addFriendView, makeFriendView, 1, false);
                }
            }
        });
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    makeFriendView.setEnabled(true);
                    fragment.showToast(R.string.add_buddy_req_failed);
                }
            }
        });
    }

    @Override
    public void onCancel() {
        onError(null);
    }
}
