package com.lorvelix.utils;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * The query parameters of an address, each as a string in a Bundle.
 */
public class UrlParamUtil {

    public static Bundle parseUrl(String url) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(url)) {
            return bundle;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return bundle;
        }
        for (String name : uri.getQueryParameterNames()) {
            bundle.putString(name, uri.getQueryParameter(name));
        }
        return bundle;
    }
}
