package com.lorvelix.ui.fragment;

import com.lorvelix.ui.view.interact.MsgCommonView;

/**
 * The emoji panel opens: the user's own (diy) emoji are loaded afresh.
 */
class BottomEmojiLoadListener implements MsgCommonView.OnRegisterBottomEmojiLoadDataListener {
    final MsgCommonFragment fragment;

    BottomEmojiLoadListener(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadBottomEmojiData() {
        fragment.updateDiyEmoGrad();
    }
}
