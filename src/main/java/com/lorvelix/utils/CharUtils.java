package com.lorvelix.utils;

/**
 * Character and text checks.
 */
public class CharUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        return text != null && text.matches("1\\d{10}");
    }

    /**
     * A-Z or a-z only; the buddy and country lists put every other first letter under '#'.
     */
    public static boolean isLetter(char c) {
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * Neither a letter nor a digit.
     */
    public static boolean isSpecial(char c) {
        return !isLetter(c) && !(c >= '0' && c <= '9');
    }

    /** The MD5 of a file as 32 lowercase hex characters, or null when it cannot be read. */
    public static String getFileMd5(String path) {
        byte[] md5 = FileNameHashUtil.getFileMd5Bytes(path);
        return md5 == null ? null : FileNameHashUtil.toHexString(md5);
    }

    /** The text as hexadecimal UTF-8 bytes, for names that should not be read at a glance. */
    public static String encode(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(java.nio.charset.Charset.forName("UTF-8"))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** A file name made from a key: the MD5 of the key in hexadecimal. */
    public static String toFileName(String key) {
        try {
            return FileNameHashUtil.md5(key);
        } catch (Exception e) {
            return Integer.toHexString(key.hashCode());
        }
    }
}
