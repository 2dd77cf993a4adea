/*
 * Network listener for a request made on behalf of the page through JavaMethods; it keeps the
 * request url and hands the finished request to JsSuccessCallback or JsErrorCallback.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.listener.NetworkListener;

class JsRequestListener implements NetworkListener {

    final BaseWebViewActivity.JavaMethods methods;
    final String url;

    JsRequestListener(final BaseWebViewActivity.JavaMethods m, final String u) {
        this.methods = m;
        this.url = u;
    }

    @Override
    public void onRequestDone(BaseRequest req) {
        // Posting to the WebView runs the callback on its UI thread; if the WebView is already
        // null, the result is dropped and no callback runs.
        if (methods.activity.webView != null) {
            methods.activity.webView.post(new JsSuccessCallback(this, req));
        }
    }

    @Override
    public void onRequestError(BaseRequest req) {
        if (methods.activity.webView != null) {
            methods.activity.webView.post(new JsErrorCallback(this, req));
        }
    }
}
