package com.lorvelix.ui.fragment;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;

/**
 * The truth message sent after answering a received truth: once the server has it, the dialog
 * opens again in watch mode to show the friend's answer; when it fails the dialog just closes.
 */
class RefreshCallback implements ResultCallback {
    final TruthFragment owner;

    RefreshCallback(TruthFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResp(Object result) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.showDialog();
            }
        });
    }

    @Override
    public void onError(Object error) {
        UiThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                owner.dismissDialog();
            }
        });
    }

    @Override
    public void onCancel() {
    }
}
