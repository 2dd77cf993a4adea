package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import java.util.Locale;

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
        String url = "javascript:" + script + "('" + escapeJs(String.valueOf(arg)) + "')";
        Logger.debug(methods.activity.TAG, url);
        methods.activity.webView.loadUrl(url);
    }

    private static String escapeJs(final String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }
}
