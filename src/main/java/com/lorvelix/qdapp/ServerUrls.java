package com.lorvelix.qdapp;

/**
 * Base URLs of the app's servers. They hang off one base address taken from the setting
 * "qd.server" (a system property), by default this machine; each server has its own path below it.
 */
public class ServerUrls {

    public static final String SETTING = "qd.server";
    private static final String DEFAULT_BASE = "http://127.0.0.1:8080/";

    private static String base() {
        String base = System.getProperty(SETTING, DEFAULT_BASE);
        return base.endsWith("/") ? base : base + "/";
    }

    public static String getImUrl() {
        return base() + "im/";
    }

    public static String getRegUrl() {
        return base() + "reg/";
    }

    public static String getModUrl() {
        return base() + "mod/";
    }

    public static String getMembersUrl() {
        return base() + "members/";
    }

    public static String getApiUrl() {
        return base() + "api/";
    }

    public static String getAuditUrl() {
        return base() + "audit/";
    }

    public static String getAuthUrl() {
        return base() + "auth/";
    }

    public static String getGifUrl() {
        return base() + "gif/";
    }

    public static String getIcpUrl() {
        return base() + "icp/";
    }

    public static String getImgCdnUrl() {
        return base() + "cdn/";
    }

    public static String getStorageUrl() {
        return base() + "storage/";
    }

    /**
     * The map server: place search and address lookup (PlaceRequester).
     */
    public static String getMapUrl() {
        return base() + "map/";
    }

    /**
     * WeChat's sign-in API (token and user info).
     */
    public static String getWxUrl() {
        return base() + "wx/sns/";
    }
}
