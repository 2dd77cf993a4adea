package com.lorvelix.network.http.download;

/**
 * The address a player reads a media file from while it downloads: the file itself.
 */
public class MediaUrlUtils {

    public static String getProxyUrl(int percent, String path) {
        return "file://" + path;
    }
}
