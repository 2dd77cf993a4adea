/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes each digest byte as two hex digits.
 */
package com.lorvelix.protocol.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * MD5 of a text, as 32 lowercase hex digits.
 */
public class HashUtil {

    public static String hash(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Masking with 0xff makes a negative byte such as -1 print as ff, not as a
                // sign-extended int.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
