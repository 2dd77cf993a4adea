package com.lorvelix.ui.fragment;

import com.lorvelix.ui.view.MsgLanView;

/**
 * The LAN input bar's events: a send sends the typed text.
 */
class LanHandleMsgEventListener implements MsgLanView.OnHandleMsgEventListener {
    final MsgLanFragment fragment;

    LanHandleMsgEventListener(MsgLanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCallBackHandleEvent(int event, Object... object) {
        if (event == EVENT_SEND_TXT) {
            fragment.sendLanMsg();
        }
    }
}
