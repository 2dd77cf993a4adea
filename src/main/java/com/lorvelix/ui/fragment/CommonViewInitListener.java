package com.lorvelix.ui.fragment;

import com.lorvelix.listener.CommonFragmentListener;

/**
 * The chat bar's callbacks to its fragment (panel state, typed text, the interact row's chat
 * button): the fragment needs none of them, its text is sent through InputTextListener.
 */
class CommonViewInitListener implements CommonFragmentListener {
    final MsgCommonFragment fragment;

    CommonViewInitListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(Object data) {
    }

    @Override
    public void onConfirm(Object data) {
    }

    @Override
    public void onCallBack(int type, Object data) {
    }
}
