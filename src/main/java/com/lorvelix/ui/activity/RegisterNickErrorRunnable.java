/*
 * Runs on the UI thread when the nickname check is cancelled. It focuses the nickname field and
 * shows the nickname keyword error string as a tip.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.qdapp.R;

class RegisterNickErrorRunnable implements Runnable{
    final NicknameCheckCallback callback;

    RegisterNickErrorRunnable(NicknameCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.nicknameEdit.requestFocus();
        callback.activity.showTip(callback.activity.getString(R.string.profile_nick_keyword_error),true);
    }
}
