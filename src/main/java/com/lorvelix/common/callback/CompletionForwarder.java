package com.lorvelix.common.callback;

/**
 * The completion listener a TaskQueue gives its tasks: a finished task counts and the next one
 * runs; a failed one ends the queue with its error.
 */
class CompletionForwarder implements Task.CompletionListener {

    final TaskQueue queue;

    CompletionForwarder(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onComplete(boolean finished, String errorMsg) {
        if (finished) {
            queue.completedCount++;
            queue.runNext();
        } else {
            queue.clear();
            if (queue.completionListener != null) {
                queue.completionListener.onComplete(false, errorMsg);
            }
        }
    }
}
