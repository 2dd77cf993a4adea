package com.lorvelix.ui.fragment;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.view.interact.MsgCommonView;

/**
 * The typed text is sent: to the group in a group chat, else to the buddy.
 */
class InputTextListener implements MsgCommonView.InputTextCallback {
    final MsgCommonFragment fragment;

    InputTextListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSendText() {
        if (fragment.getActivity() instanceof GroupMessageActivity) {
            fragment.sendGroupMsg();
        } else {
            fragment.sendSingleMsg();
        }
    }
}
