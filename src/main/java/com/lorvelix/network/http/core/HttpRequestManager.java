package com.lorvelix.network.http.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds back HTTP requests while a screen that needs the network for itself (story playback) is
 * open: each retain/pauseRequests is matched by a release/resumeRequests; the requests held back
 * run when the last one ends.
 */
public class HttpRequestManager {

    private static HttpRequestManager instance;

    private int holds;
    private final List<Runnable> pending = new ArrayList<Runnable>();

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public synchronized void retain() {
        holds++;
    }

    public void release() {
        List<Runnable> run;
        synchronized (this) {
            if (holds > 0) {
                holds--;
            }
            if (holds > 0) {
                return;
            }
            run = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    public void pauseRequests() {
        retain();
    }

    public void resumeRequests() {
        release();
    }

    /**
     * Runs the request now, or when the holds end.
     */
    public void run(Runnable request) {
        synchronized (this) {
            if (holds > 0) {
                pending.add(request);
                return;
            }
        }
        request.run();
    }
}
