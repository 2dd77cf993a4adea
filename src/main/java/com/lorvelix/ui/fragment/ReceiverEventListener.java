package com.lorvelix.ui.fragment;

import com.lorvelix.receiver.EventReceiver;

/**
 * When the screen goes off or the home key is pressed, the chat bar closes its keyboard and
 * panels.
 */
class ReceiverEventListener implements EventReceiver.EventListener {
    final MsgCommonFragment fragment;

    ReceiverEventListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        hideInput();
    }

    @Override
    public void onHomePressed() {
        hideInput();
    }

    private void hideInput() {
        if (fragment.msgCommonView != null) {
            fragment.msgCommonView.orderToHideInput();
        }
    }
}
