/*
 * Calls a page JavaScript function, named by script, with one string argument by loading a
 * javascript: URL in the activity's WebView.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class JsCallRunnable implements Runnable {

    final BaseWebViewActivity.JavaMethods methods;
    final String script;
    final String arg;

    JsCallRunnable(final BaseWebViewActivity.JavaMethods m, final String s, final String a) {
        this.methods = m;
        this.script = s;
        this.arg = a;
    }

    @Override
    public void run() {
        // String.valueOf turns a null arg into the text null; the escaped value goes inside single
        // quotes, e.g. script f yields javascript:f('<escaped arg>').
        String url = "javascript:" + script + "('" + JsErrorCallback.escapeJsString(String.valueOf(arg)) + "')";
        Logger.debug(methods.activity.TAG, url);
        methods.activity.webView.loadUrl(url);
    }
}
