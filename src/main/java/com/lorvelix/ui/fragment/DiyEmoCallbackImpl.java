package com.lorvelix.ui.fragment;

import com.lorvelix.ui.view.diyEmoji.MakeDiyEmoView;

/**
 * The diy emoji maker: a posted emoji shows in the diy grid; a cancel leaves the bar as it is.
 */
class DiyEmoCallbackImpl implements MakeDiyEmoView.MakeDiyEmoCallBack {
    final MsgCommonFragment fragment;

    DiyEmoCallbackImpl(MsgCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPost(String emo, String emoByFace) {
        fragment.updateDiyEmoGrad();
    }

    @Override
    public void onCancle() {
    }
}
