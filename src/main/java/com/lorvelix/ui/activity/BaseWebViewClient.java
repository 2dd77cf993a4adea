/*
 * Hooks page lifecycle and link navigation for BaseWebViewActivity. A page start reports the URL
 * and resets the bar to 0; a page finish reports the URL and then injects script that sends the
 * document's html back through window.JavaMethods.showSource. Link clicks are offered to several
 * handlers before the WebView is allowed to load them itself.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelix.utils.Logger;
import com.lorvelix.utils.web.WebUrlHandler;

class BaseWebViewClient extends WebViewClient {

    final BaseWebViewActivity activity;

    BaseWebViewClient(final BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug(activity.TAG, "onPageFinished url:" + url);
        super.onPageFinished(view, url);
        activity.onUrlLoaded(view, url);
        // Runs after onUrlLoaded; the script wraps the html element's innerHTML in head tags and
        // only takes effect if a JavaMethods object is exposed to the page.
        view.loadUrl("javascript:window.JavaMethods.showSource('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug(activity.TAG, "onPageStarted url:" + url);
        super.onPageStarted(view, url, favicon);
        activity.onUrlChanged(url);
        activity.progressBar.setProgress(0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug(activity.TAG, "shouldOverrideUrlLoading url:" + url);
        boolean handled = false;
        final Uri uri = Uri.parse(url);
        if (WebUrlHandler.getInstance().canHandle(uri)) {
            handled = true;
            WebUrlHandler.getInstance().handle(uri, view.getContext());
        }
        else if (activity.handleOverrideUrl(view, url)) {
            handled = true;
        }
        else if (url.toLowerCase().endsWith(".apk")) {
            handled = true;
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }
        if (!handled) {
            String userAgent = activity.webView.getSettings().getUserAgentString();
            Logger.debug(activity.TAG, "shouldOverrideUrlLoading:userAgent:" + userAgent);
        }
        return handled;
    }
}
