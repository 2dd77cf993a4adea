/*
 * Handles WebView callbacks for the ad holder and logs page completion and errors under the
 * holder's tag.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvelix.utils.Logger;

class StoryAdWebClient extends WebViewClient {

    final StoryAdHolder holder;

    StoryAdWebClient(final StoryAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        Logger.d(StoryAdHolder.TAG, "onPageFinished url:" + s);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.d(StoryAdHolder.TAG, "onReceivedError errorCode:" + errorCode);
        Logger.d(StoryAdHolder.TAG, "onReceivedError description:" + description);
        // On an error, the WebView's content is replaced with blank HTML, so the row shows no
        // error page.
        view.loadData("","text/html","UTF-8");
    }
}
