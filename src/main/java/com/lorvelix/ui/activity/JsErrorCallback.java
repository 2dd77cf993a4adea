/*
 * Runnable for JsRequestListener. It calls the page function named by bridge.url with the failed
 * request's error message, by loading a javascript: URL into the activity's webView.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.network.http.data.BaseRequest;
import com.lorvelix.utils.Logger;

/**
 * Passes the request's error message to the page's JS callback.
 */
class JsErrorCallback implements Runnable {
    final JsRequestListener bridge;
    final BaseRequest response;

    JsErrorCallback(JsRequestListener bridge, BaseRequest response) {
        this.bridge = bridge;
        this.response = response;
    }

    @Override
    public void run() {
        // String.valueOf turns a null error message into the text "null" before it is escaped.
        String jsUrl = "javascript:" + bridge.url + "('"
                + escapeJsString(String.valueOf(response.getErrorMsg())) + "')";
        Logger.log(bridge.methods.activity.TAG, jsUrl);
        bridge.methods.activity.webView.loadUrl(jsUrl);
    }

    static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
