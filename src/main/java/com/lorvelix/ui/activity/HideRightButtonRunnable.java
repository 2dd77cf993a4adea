/*
 * Hides the web activity's share view when run on behalf of JavaMethods; the log line calls that
 * view mRight_btn.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;

class HideRightButtonRunnable implements Runnable {

    final BaseWebViewActivity.JavaMethods methods;

    HideRightButtonRunnable(final BaseWebViewActivity.JavaMethods m) {
        this.methods = m;
    }

    @Override
    public void run() {
        Logger.debug(methods.activity.TAG, "ViewVisibilityUtils.hide(mRight_btn)");
        ViewVisibilityUtils.hide(methods.activity.shareView);
    }
}
