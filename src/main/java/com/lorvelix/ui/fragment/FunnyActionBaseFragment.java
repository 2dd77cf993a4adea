package com.lorvelix.ui.fragment;

import com.lorvelix.entity.interact.InteractFunnyMsgModel;

public abstract class FunnyActionBaseFragment extends SlideFragment {

    /**
     * By default there is no message model, so callers must handle null.
     */
    public InteractFunnyMsgModel getFunnyMsgModel() {
        return null;
    }
}
