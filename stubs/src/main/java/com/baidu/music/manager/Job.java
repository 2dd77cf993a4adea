// Replacement of the Baidu music SDK's background job (only the members the app calls): run() on
// DataRequestThreadPool's worker, then onPostRun() on the main thread.
package com.baidu.music.manager;

public abstract class Job {
    protected abstract void run();

    protected void onPostRun() {
    }
}
