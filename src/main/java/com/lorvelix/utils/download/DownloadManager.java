/*
 * Starts each download as a DownloadTask on a new daemon thread and keeps the task in a list until
 * remove is called. Calls are synchronized on the manager. cancel only sets the task's flag, so
 * the task reports the cancel itself.
 */
package com.lorvelix.utils.download;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs downloads, each on its own thread, and keeps the ones not yet removed.
 */
public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();
    private final List<DownloadTask> tasks = new ArrayList<>();

    public static DownloadManager getInstance() {
        return instance;
    }

    public synchronized DownloadTask download(String url, String file, DownloadListener listener) {
        DownloadTask task = new DownloadTask(url, file, listener);
        tasks.add(task);
        Thread t = new Thread(task, "download");
        t.setDaemon(true);
        t.start();
        return task;
    }

    public void cancel(DownloadTask task) {
        task.cancel();
    }

    public synchronized void remove(DownloadTask task) {
        tasks.remove(task);
    }
}
