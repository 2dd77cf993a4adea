// Replacement of the Baidu music SDK's request pool (only the member the app calls): runs each Job
// on a worker thread and its onPostRun on the main thread.
package com.baidu.music.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataRequestThreadPool {
    private static final ExecutorService POOL = Executors.newFixedThreadPool(2);

    public static void submit(final Job job) {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                job.run();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        job.onPostRun();
                    }
                });
            }
        });
    }
}
