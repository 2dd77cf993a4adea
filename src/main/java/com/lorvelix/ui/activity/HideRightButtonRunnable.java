package com.lorvelix.ui.activity;

import com.lorvelix.ui.tools.UiHelper;
import com.lorvelix.utils.Logger;

class HideRightButtonRunnable implements Runnable {

    final BaseWebViewActivity.JavaMethods methods;

    HideRightButtonRunnable(final BaseWebViewActivity.JavaMethods m) {
        this.methods = m;
    }

    @Override
    public void run() {
        Logger.debug(methods.activity.TAG, "UiHelper.hide(mRight_btn)");
        UiHelper.hide(methods.activity.shareView);
    }
}
