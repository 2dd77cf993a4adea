package com.lorvelix.ui.fragment;

import com.lorvelix.ui.view.StrangerBottomView;

/**
 * The stranger bar: ignore deletes the conversation and closes the chat; chat brings the input
 * bar in its place.
 */
class BottomEventListener implements StrangerBottomView.OnHandleEventCallback {
    final MsgCommonFragment fragment;

    BottomEventListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEventIgnore() {
        fragment.deleteConversation();
    }

    @Override
    public void onEventChat() {
        fragment.switchView(true);
    }
}
