package com.lorvelix.utils;

public class LogUtil2 {
    /**
     * Discards the message; calling it has no effect.
     */
    public static void logMessage(String msg) {
    }
}
