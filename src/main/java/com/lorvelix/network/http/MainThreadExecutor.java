/*
 * Each execute posts the runnable to a Handler on the main Looper, so it runs later, in posting
 * order, on the UI thread.
 */
package com.lorvelix.network.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Delivers retrofit callbacks on the main thread.
 */
class MainThreadExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable r) {
        handler.post(r);
    }
}
