/*
 * Share listener for the Tencent SDK that only shows a fixed toast text for each outcome (error,
 * complete or cancel) and does nothing else.
 */
package com.lorvelix.ui.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareUiListener implements IUiListener {
    final InviteFriendsActivity activity;

    ShareUiListener(InviteFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(UiError uiError) {
        activity.showToast("UiError");
    }

    @Override
    public void onComplete(Object o) {
        activity.showToast("onComplete");
    }

    @Override
    public void onCancel() {
        activity.showToast("onCancel");
    }
}
