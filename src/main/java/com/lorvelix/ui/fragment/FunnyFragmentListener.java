package com.lorvelix.ui.fragment;

import com.lorvelix.listener.CommonFragmentListener;

/**
 * What the funny dialog's view reports to its fragment: its close button (onAction) closes the
 * dialog.
 */
class FunnyFragmentListener implements CommonFragmentListener {
    final FunnyFragment owner;

    FunnyFragmentListener(FunnyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAction(Object data) {
        owner.dismiss();
    }

    @Override
    public void onConfirm(Object data) {
    }

    @Override
    public void onCallBack(int type, Object data) {
    }
}
