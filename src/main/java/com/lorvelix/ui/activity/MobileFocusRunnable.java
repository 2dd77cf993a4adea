/*
 * Opens the soft keyboard for the mobile-number input on the phone and password registration
 * screen.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.tools.KeyboardUtils;

class MobileFocusRunnable implements Runnable {

    final RegMobileAndPwdActivity activity;

    MobileFocusRunnable(RegMobileAndPwdActivity activity){
        this.activity = activity;
    }

    public void run() {
        KeyboardUtils.showKeyboard(activity.mobileInput);
    }
}
