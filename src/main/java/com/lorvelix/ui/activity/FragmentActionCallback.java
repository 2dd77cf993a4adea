package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * The answer to the friend request sent from the story's end screen (approving the author's request):
 * success plays the added animation, failure lets the button be tapped again.
 */
class FragmentActionCallback implements ResultCallback {
    final StoryFinalFragment fragment;

    FragmentActionCallback(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResp(Object result) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (fragment.isAdded()) {
                    fragment.playAddFriendAnimation();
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
                    fragment.makeFriendView.setEnabled(true);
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
