/*
 * Runnable for JsRequestListener. It calls the page function named by bridge.url with the
 * successful request's response data, URL-encoded as UTF-8, by loading a javascript: URL into the
 * activity's webView.
 */
package com.lorvelix.ui.activity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.Logger;

/**
 * Passes the URL-encoded response data to the page's JS callback; an empty argument is passed
 * if encoding fails.
 */
class JsSuccessCallback implements Runnable {
    final JsRequestListener bridge;
    final BaseRequest response;

    JsSuccessCallback(JsRequestListener bridge, BaseRequest response) {
        this.bridge = bridge;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // URLEncoder turns a single quote into %27 and a space into +, so the argument stays
            // inside its quotes. The page receives the encoded form, not the raw data.
            String jsUrl = "javascript:" + bridge.url + "('"
                    + URLEncoder.encode(response.getResponseData(), "utf-8") + "')";
            Logger.log(bridge.methods.activity.TAG, jsUrl);
            bridge.methods.activity.webView.loadUrl(jsUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The fallback still invokes the page callback, with an empty string, so the page
            // always gets a reply.
            String jsUrl = "javascript:" + bridge.url + "('')";
            Logger.log(bridge.methods.activity.TAG, jsUrl);
            bridge.methods.activity.webView.loadUrl(jsUrl);
        }
    }
}
