package com.lorvelix.network.http.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds back HTTP requests while a screen that needs the network for itself (story playback) is
 * open: each pauseRequests is matched by a resumeRequests; the requests held back run when the
 * last one ends. retain/release only count the screens that use it (the story pager's own pages
 * load through it), and hold nothing back.
 */
public class HttpRequestManager {

    private static HttpRequestManager instance;

    private int holds;
    private int users;
    private final List<Runnable> pending = new ArrayList<Runnable>();

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public synchronized void retain() {
        users++;
    }

    public synchronized void release() {
        if (users > 0) {
            users--;
        }
    }

    public synchronized void pauseRequests() {
        holds++;
    }

    public void resumeRequests() {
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
