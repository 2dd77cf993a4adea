package com.lorvelix.utils;

import com.lorvelix.qdapp.QDApplication;

/**
 * Texts of the server's error keys ("net_falure", "invalid_mobile", ...), as ErrorCodeUtil maps
 * them.
 */
public class ResourceText {

    public static int getStringId(String key) {
        return ErrorCodeUtil.getErrorStringRes(key);
    }

    public static String getString(String key) {
        return QDApplication.getAppContext().getString(getStringId(key));
    }
}
