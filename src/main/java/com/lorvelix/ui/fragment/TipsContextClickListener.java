package com.lorvelix.ui.fragment;

import com.lorvelix.listener.CommonFragmentListener;

/**
 * The buttons of TipsFragment's views: confirming or acting on a tip closes the dialog.
 */
class TipsContextClickListener implements CommonFragmentListener {

    final TipsFragment fragment;

    TipsContextClickListener(TipsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction(Object data) {
        fragment.dismiss();
    }

    @Override
    public void onConfirm(Object data) {
        fragment.dismiss();
    }

    @Override
    public void onCallBack(int type, Object data) {
    }
}
