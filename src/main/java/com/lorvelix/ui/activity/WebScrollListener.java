/*
 * Shows or hides the web activity's header from scroll deltas. A move of more than 20 in the
 * negative direction shows it, and more than 20 in the positive direction hides it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.IFlipWebView;

class WebScrollListener implements IFlipWebView.OnScrollChangedCallback {

    final QDWebViewActivity activity;

    WebScrollListener(QDWebViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(int dy) {
        // Deltas of 20 or less do nothing. A change is requested only when showActionBar differs
        // from the target state.
        if (dy < 0 && Math.abs(dy) > 20) {
            if(!activity.showActionBar){
                activity.setHeaderViewShowState(true);
            }
        } else if (dy > 0 && Math.abs(dy) > 20){
            if(activity.showActionBar){
                activity.setHeaderViewShowState(false);
            }
        }
    }
}
