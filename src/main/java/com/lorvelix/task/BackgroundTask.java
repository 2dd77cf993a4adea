/*
 * Wraps a one-shot AsyncTask on the shared thread-pool executor. Subclasses supply run() and may
 * override onPostRun(), which does nothing by default.
 */
package com.lorvelix.task;

import android.os.AsyncTask;

/**
 * Work for a background thread: run() there, then onPostRun() on the main thread.
 */
public abstract class BackgroundTask {

    protected String TAG = getClass().getSimpleName();

    protected abstract void run();

    protected void onPostRun() {
    }

    /**
     * Each call makes a new AsyncTask, so two calls run run() twice, possibly at the same time.
     */
    public void start() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                BackgroundTask.this.run();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                onPostRun();
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
