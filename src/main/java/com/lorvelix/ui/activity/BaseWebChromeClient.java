/*
 * Relays WebView chrome events to BaseWebViewActivity: load progress drives the progress bar and
 * the progress dialog, a received title updates both the title view and currentUrlMsg.title, and
 * console messages are logged before default handling.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvelix.utils.Logger;

class BaseWebChromeClient extends WebChromeClient {

    final BaseWebViewActivity activity;

    BaseWebChromeClient(final BaseWebViewActivity a) {
        this.activity = a;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.debug(activity.TAG, "onProgressChanged " + newProgress);
        // setProgress is skipped when the value is unchanged.
        if (activity.progressBar.getProgress() != newProgress) {
            activity.progressBar.setProgress(newProgress);
        }
        // The bar hides only at 100, but the dialog closes from 80, so e.g. a report of 85
        // dismisses the dialog while the bar stays visible.
        if (newProgress >= 100) {
            activity.progressBar.setVisibility(View.GONE);
        }
        if (newProgress >= 80) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Logger.debug(activity.TAG, "onConsoleMessage[" + consoleMessage.messageLevel() + "]: "
                + consoleMessage.message() + " -- From line "
                + consoleMessage.lineNumber() + " of "
                + consoleMessage.sourceId());
        // Default handling still runs after logging, and its result is returned.
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.currentUrlMsg.title = title;
        activity.titleView.setText(title);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }
}
