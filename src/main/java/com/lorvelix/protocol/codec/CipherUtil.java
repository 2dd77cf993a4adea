package com.lorvelix.protocol.codec;

import java.nio.charset.Charset;

/**
 * RC4 stream cipher. The key is the bytes of the key string (UTF-8); encrypting and decrypting are
 * the same operation. Socket bodies, the dispatch/registration JSON and stored passwords use it.
 */
public class CipherUtil {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static byte[] encrypt(byte[] data, String key) {
        return rc4(data, key.getBytes(UTF8));
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return rc4(data, key);
    }

    public static byte[] decrypt(byte[] data, String key) {
        return rc4(data, key.getBytes(UTF8));
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return rc4(data, key);
    }

    private static byte[] rc4(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[data.length];
        int i = 0;
        j = 0;
        for (int k = 0; k < data.length; k++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (data[k] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }
}
