package com.lorvelix.utils.web;

import android.app.Activity;
import android.text.TextUtils;

import com.lorvelix.ui.activity.QDWebViewActivity;

/**
 * Opens web addresses met in the app (e.g. a mailbox row of mail_type 3) in the app's web screen.
 */
public class WebUrlHandler {

    private static WebUrlHandler instance;

    public static synchronized WebUrlHandler getInstance() {
        if (instance == null) {
            instance = new WebUrlHandler();
        }
        return instance;
    }

    public void openUrl(String url, Activity activity) {
        if (!TextUtils.isEmpty(url)) {
            QDWebViewActivity.startUnflipped(activity, url);
        }
    }
}
