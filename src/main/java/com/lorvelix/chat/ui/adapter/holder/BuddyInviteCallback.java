package com.lorvelix.chat.ui.adapter.holder;

import com.lorvelix.callback.ResultCallback;

/**
 * Callback for the invite button's add-friend request. It takes no action on any result, error or
 * cancel.
 */
class BuddyInviteCallback implements ResultCallback {
    final BuddyOperMessageHolder.BuddyInviteClickListener listener;

    BuddyInviteCallback(BuddyOperMessageHolder.BuddyInviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResp(Object o) {
        // Unboxing requires the response to be a non-null Integer.
        int result = (int) o;
        if (result == 0) {
        }
    }

    @Override
    public void onError(Object o) {

    }

    @Override
    public void onCancel() {

    }
}
