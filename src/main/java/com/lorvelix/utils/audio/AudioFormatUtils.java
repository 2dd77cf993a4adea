package com.lorvelix.utils.audio;

import java.util.Locale;

/**
 * The audio formats the music screens take: mp3, aac (and m4a/mp4 holding it), wav, amr and ogg,
 * known by the file's extension.
 */
public class AudioFormatUtils {

    private static final String[] TYPES = {"mp3", "aac", "m4a", "mp4", "wav", "amr", "ogg", "dat"};

    public static boolean isSupported(String path) {
        if (path == null || path.lastIndexOf('.') < 0) {
            return false;
        }
        return isSupportedType(path.substring(path.lastIndexOf('.') + 1));
    }

    public static boolean isSupportedType(String type) {
        if (type == null) {
            return false;
        }
        String lower = type.toLowerCase(Locale.US);
        for (String t : TYPES) {
            if (t.equals(lower)) {
                return true;
            }
        }
        return false;
    }
}
