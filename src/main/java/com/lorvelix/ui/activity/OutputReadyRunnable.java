package com.lorvelix.ui.activity;

/**
 * Hands a finished export to its callback on the UI thread.
 */
class OutputReadyRunnable implements Runnable {
    final UGCEditActivity.ExportCallback callback;
    final String path;
    final String fileName;

    OutputReadyRunnable(UGCEditActivity.ExportCallback callback, String path, String fileName) {
        this.callback = callback;
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public void run() {
        callback.onOutputReady(path, fileName);
    }
}
