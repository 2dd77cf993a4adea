/*
 * Drives the in-app web screen's progress bar from the web view's load progress.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvelix.utils.Logger;

class WebProgressChromeClient extends WebChromeClient {

    final QDWebIntraActivity activity;

    WebProgressChromeClient(QDWebIntraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Logger.log(QDWebIntraActivity.TAG, "newProgress >>>> " + newProgress);
        // At 100 the bar is hidden. Any lower value makes it visible again if it was hidden and
        // sets the progress, so a new load after completion shows the bar again.
        if (newProgress == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        } else {
            if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }

            activity.progressBar.setProgress(newProgress);
        }

        super.onProgressChanged(view, newProgress);
    }
}
