package com.lorvelix.group;

import android.text.TextUtils;

import com.lorvelix.qdapp.ServerUrls;

/**
 * Addresses of the stored files (avatars, moments, messages, gifs): a file's key becomes the
 * storage's download address for its kind ("authority"), the one TransferService asks for. Keys
 * that are already addresses (http, https, file) are left as they are.
 */
public class ImageUrlBuilder {

    private static ImageUrlBuilder instance;

    public static synchronized ImageUrlBuilder getInstance() {
        if (instance == null) {
            instance = new ImageUrlBuilder();
        }
        return instance;
    }

    public static void init() {
        getInstance();
    }

    /**
     * Group ids are all digits; files of groups are kept on the storage host, the others on the
     * image host.
     */
    public static boolean isGroupId(String key) {
        return !TextUtils.isEmpty(key) && TextUtils.isDigitsOnly(key);
    }

    public static String buildUrl(String key) {
        return buildUrl(key, false, "moment");
    }

    public static String buildUrl(String key, String authority) {
        return buildUrl(key, false, authority);
    }

    /**
     * thumb asks for the small picture of the file.
     */
    public static String buildUrl(String key, boolean thumb, String authority) {
        if (TextUtils.isEmpty(key) || key.startsWith("http://") || key.startsWith("https://") || key.startsWith("file://")) {
            return key;
        }
        return (isGroupId(authority) ? ServerUrls.getStorageUrl() : ServerUrls.getImgCdnUrl()) + "box/downloads/" + key + "?pt=android&dt=android&av=3.5.2"
                + "&file_type=" + authority + (thumb ? "&thumb=1" : "");
    }

    /**
     * The picture scaled to width, at the given quality.
     */
    public static String build(String key, int width, int quality, String authority) {
        String url = buildUrl(key, true, authority);
        if (url == null || url.equals(key)) {
            return url;
        }
        return url + "&w=" + width + "&q=" + quality;
    }

    public static String build(String key) {
        return buildUrl(key);
    }

    public static String build(String key, String authority) {
        return buildUrl(key, authority);
    }

    public static String build(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }

    public static String getImageUrl(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }

    public static String buildImageUrl(String key) {
        return buildUrl(key, false, "moment");
    }

    public static String getThumbUrl(String key) {
        return buildUrl(key, true, "moment");
    }

    public static String buildResUrl(String key, String authority) {
        return buildUrl(key, false, authority);
    }

    /**
     * The key the image caches keep the file under: its address.
     */
    public static String buildKey(String key, boolean thumb, String authority) {
        return buildUrl(key, thumb, authority);
    }
}
