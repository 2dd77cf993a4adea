/*
 * Passes three integers to the page by calling get_playinfos_from_h5_android through a javascript:
 * URL, e.g. values 1, 2 and 3 give javascript:get_playinfos_from_h5_android(1,2,3);.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

class WebRequestRunnable implements Runnable {

    final WebDispatcherListener listener;
    final int what;
    final int arg1;
    final int arg2;

    WebRequestRunnable(final WebDispatcherListener l, final int w, final int a, final int a2) {
        this.listener = l;
        this.what = w;
        this.arg1 = a;
        this.arg2 = a2;
    }

    @Override
    public void run() {
        String url = "javascript:get_playinfos_from_h5_android(" + what + "," + arg1 + "," + arg2 + ");";
        Logger.debug(listener.activity.TAG, url);
        listener.activity.webView.loadUrl(url);
    }
}
