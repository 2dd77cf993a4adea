package com.lorvelix.utils.web;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.lorvelix.components.chance.uri.ComponentsUriHandler;
import com.lorvelix.qdapp.ServerUrls;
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

    /** Component links (qdinner://components/...) that the app opens itself. */
    public interface UriHandler {
        void doUri(Uri uri, Context context);
    }

    private static final String APP_SCHEME = "qdinner";
    private static final String COMPONENTS_HOST = "components";

    private final UriHandler componentsHandler = new ComponentsUriHandler();

    /** Whether the address is one of the app's own servers. */
    public boolean matches(Uri uri) {
        if (uri == null || uri.getHost() == null) {
            return false;
        }
        return uri.getHost().equalsIgnoreCase(Uri.parse(ServerUrls.getApiUrl()).getHost());
    }

    public boolean canHandle(Uri uri) {
        return uri != null && APP_SCHEME.equalsIgnoreCase(uri.getScheme())
                && COMPONENTS_HOST.equalsIgnoreCase(uri.getHost());
    }

    public void handle(Uri uri, Context context) {
        componentsHandler.doUri(uri, context);
    }
}
