/*
 * Lets the flipping web view ask the activity to open or close its top menu. Both requests go
 * through setMenuShown.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.FlippingWebView;

class TopMenuActionListener implements FlippingWebView.TopMenuLayoutAction {

    final QDWebViewActivity activity;

    TopMenuActionListener(QDWebViewActivity activity){
        this.activity = activity;
    }
    @Override
    public void open() {
        activity.setMenuShown(true);
    }

    @Override
    public void close() {
        activity.setMenuShown(false);
    }
}
