package com.lorvelix.utils;

/**
 * Reports an unexpected condition to the log.
 */
public class ErrorReporter {

    public static void report(String msg) {
        Logger.e("ErrorReporter", msg);
    }
}
