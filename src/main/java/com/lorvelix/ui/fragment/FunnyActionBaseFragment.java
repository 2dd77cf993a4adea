package com.lorvelix.ui.fragment;

import com.lorvelix.entity.interact.InteractFunnyMsgModel;

public abstract class FunnyActionBaseFragment extends SlideFragment {

    /**
     * By default there is no message model, so callers must handle null.
     */
    public InteractFunnyMsgModel getFunnyMsgModel() {
        return null;
    }

    /** The tag this tab logs under: its class's simple name. */
    protected String getActionLogTag() {
        return getClass().getSimpleName();
    }
}
