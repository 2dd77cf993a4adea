package com.lorvelix.utils;

/**
 * Takes the engines' trace messages (login, dispatch, message sync) and drops them.
 */
public class SilentLog {
    /**
     * Discards the message; calling it has no effect.
     */
    public static void logMessage(String msg) {
    }
}
