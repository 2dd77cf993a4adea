/*
 * Every method forwards to android.util.Log at a fixed level: debug for log, d, debug, print and
 * a; info for i and info; verbose; warn for warn and w; error for e, error and logException.
 * String.valueOf turns a null message into the text "null". The methods that take no tag log under
 * "QD". e(Throwable) and error(Throwable) both go through logException(Throwable).
 */
package com.lorvelix.utils;

import android.util.Log;

/**
 * The app's log: each level goes to android.util.Log under the caller's tag.
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * The throwable's toString, its class and message, becomes the message, and the stack trace
     * follows it.
     */
    public static void logException(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    /**
     * Any object is logged as its toString.
     */
    public static void log(Object msg) {
        Log.d("QD", String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Debug level, the same as d.
     */
    public static void a(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }

    /**
     * Logged under the tag "QD", with the throwable's text as the message.
     */
    public static void e(Throwable t) {
        logException(t);
    }

    public static void error(Throwable t) {
        logException(t);
    }

    public static void logException(Throwable t) {
        Log.e("QD", String.valueOf(t), t);
    }
}
