package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.FlippingWebView;

class WebScrollListener implements FlippingWebView.OnScrollChangedCallback {

    final QDWebViewActivity activity;

    WebScrollListener(QDWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(int dx, int dy) {
        if (dy < 0 && Math.abs(dy) > 20) {
            if(!activity.headerShown){
                activity.setHeaderViewShowState(true);
            }
        } else if (dy > 0 && Math.abs(dy) > 20){
            if(activity.headerShown){
                activity.setHeaderViewShowState(false);
            }
        }
    }
}
