/*
 * Forwards dispatcher messages to the page. Every message type is logged, but only REQUEST
 * messages, and only while the WebView exists, post a WebRequestRunnable with the three integer
 * values; obj is unused.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;
import com.lorvelix.utils.web.WebDispatcher;

class WebDispatcherListener implements WebDispatcher.DispatcherListener {

    final BaseWebViewActivity activity;

    WebDispatcherListener(final BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onDispatch(WebDispatcher.MessageType type, int result, int playTotalLength, int playTotalLength2, Object obj) {
        Logger.debug(activity.TAG, "OnReceiveDispatcherMessage:" + type);
        if (type == WebDispatcher.MessageType.REQUEST && activity.webView != null) {
            // result, playTotalLength and playTotalLength2 become what, arg1 and arg2, in that
            // order.
            activity.webView.post(new WebRequestRunnable(this, result, playTotalLength, playTotalLength2));
        }
    }
}
