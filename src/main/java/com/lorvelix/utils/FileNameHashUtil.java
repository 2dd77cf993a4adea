package com.lorvelix.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Names cache files after the MD5 of what they hold or where they come from, as 32 lowercase
 * hex characters.
 */
public class FileNameHashUtil {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String md5(String text) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        return toHexString(digest.digest(text.getBytes("UTF-8")));
    }

    public static String hash(String text) throws Exception {
        return md5(text);
    }

    public static String getHashName(String text) throws Exception {
        return md5(text);
    }

    /**
     * The MD5 of a file's bytes, or null when it cannot be read.
     */
    public static byte[] getFileMd5Bytes(String filePath) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(filePath);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return digest.digest();
        } catch (Exception e) {
            Logger.error("FileNameHashUtil", "md5 of " + filePath + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return sb.toString();
    }
}
