/*
 * Keeps one Handler on the main looper and routes every call through it. The post, delay and
 * remove methods are aliases of the same Handler calls.
 */
package com.lorvelix.ui.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread through one shared Handler.
 */
public class UiThreadHelper {

    private static Handler handler;

    /**
     * The Handler is created lazily, and synchronized keeps two threads from each creating their
     * own.
     */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    public static Handler getInstance() {
        return getHandler();
    }

    /**
     * Runs at once when called on the main thread, else posts.
     */
    public static void runOnUiThread(Runnable runnable) {
        // Comparing loopers detects the main thread. There the runnable runs before this call
        // returns; on any other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void post(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * Removes only pending posts of this exact runnable. One that has already run, or was run
     * directly by runOnUiThread, is unaffected.
     */
    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static void cancelPending(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }
}
