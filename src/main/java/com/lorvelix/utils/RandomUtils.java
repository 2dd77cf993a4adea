package com.lorvelix.utils;

import java.util.Random;

/**
 * Random numbers and digit strings. randomString gives digits only: its callers parse the result
 * as an int (mass-message ids) or send it as the client nonce of the login.
 */
public class RandomUtils {

    private static final Random random = new Random();

    public static int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public static String randomDigits(int len) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    public static String randomString(int len) {
        return randomDigits(len);
    }

    /**
     * size values in [min, max).
     */
    public static int[] randomInts(int min, int max, int size) {
        int[] out = new int[size];
        for (int i = 0; i < size; i++) {
            out[i] = min + random.nextInt(max - min);
        }
        return out;
    }

    public static int[] randomArray(int min, int max, int size) {
        return randomInts(min, max, size);
    }
}
