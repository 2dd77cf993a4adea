/*
 * Contract for work that TaskQueue runs: listeners are set when a task is added, then execute
 * receives the queue's value.
 */
package com.lorvelix.common.callback;

public interface Task<T>{
    void setCompletionListener(CompletionListener completionListener);

    void setProgressListener(ProgressListener progressListener);

    void execute(T param);

    public interface CompletionListener {
        void onComplete(boolean finished, String errorMsg);
    }
}
