/*
 * Runs on the UI thread after a failed nickname check and shows the network failure string as a
 * tip, passing true as showTip's flag.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class NicknameNetErrorRunnable implements Runnable{
    final NicknameCheckCallback callback;

    NicknameNetErrorRunnable(NicknameCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.showTip(callback.activity.getString(R.string.error_net_falure),true);
    }
}
