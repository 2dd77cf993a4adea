/*
 * Receives the like request's reply. Unless the fragment is released, it clears prising and
 * re-enables likeButton, whatever the result.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.components.common.network.UICallBack;

class StoryRequestDoneCallback extends UICallBack {
    final StoryFinalFragment fragment;

    StoryRequestDoneCallback(StoryFinalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUICallBack(Object response) {
        // A null response casts to null and still re-enables the button.
        onRequestDone((Boolean) response);
    }

    public void onRequestDone(Boolean success) {
        if (!this.fragment.released) {
            this.fragment.prising = false;
            this.fragment.likeButton.setEnabled(true);
            if (success != null && success) {
            }
        }
    }
}
