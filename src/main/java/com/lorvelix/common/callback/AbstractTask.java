/*
 * Base for Task implementations that stores the listeners a TaskQueue or caller sets; subclasses
 * call updateProgress while working and finish once done.
 */
package com.lorvelix.common.callback;

import android.util.Log;

public abstract class AbstractTask<T> implements Task<T> {
    private CompletionListener completionListener;
    private ProgressListener progressListener;

    /**
     * Reports progress to the progress listener, if one is set.
     */
    public void updateProgress(int progress) {
        if (progressListener != null) {
            Log.i("updateProgress", "updateProgress:"+progress);
            // Without a listener, progress is neither logged nor sent.
            progressListener.onProgress(progress);
        }
    }

    /**
     * Notify that task has completed.
     */
    public void finish(boolean success, String errorMessage) {
        Log.i("TaskImpl",getClass().getName()+":::"+success);
        // Progress reaches 100 before the completion callback, whether success is true or false.
        updateProgress(100);
        if (this.completionListener != null) {
            completionListener.onComplete(success, errorMessage);
        }
    }

    @Override
    public void setCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
