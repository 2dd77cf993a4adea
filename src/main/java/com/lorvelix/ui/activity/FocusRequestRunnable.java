/*
 * Runs after the registration info screen has faded in. When an invite code is present the
 * keyboard is hidden; otherwise the nickname field takes focus and the keyboard opens for it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.tools.KeyboardUtils;

class FocusRequestRunnable implements Runnable {

    final RegInfoFadeInListener listener;

    FocusRequestRunnable(RegInfoFadeInListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        if(listener.activity.inviteCode!=null){
            KeyboardUtils.hideKeyboard(listener.activity, listener.activity.nicknameInput);
        }else{
            listener.activity.nicknameInput.requestFocus();
            KeyboardUtils.showKeyboard(listener.activity.nicknameInput);
        }
    }
}
