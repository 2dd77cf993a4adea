/*
 * Turns the running task's 0–100 progress into progress for the whole queue, for TaskQueue's
 * listener.
 */
package com.lorvelix.common.callback;

class ProgressForwarder implements ProgressListener {

    final TaskQueue queue;

    ProgressForwarder(TaskQueue queue) {
        this.queue = queue;
    }

    @Override
    public void onProgress(int progress) {
        if (queue.progressListener != null) {
            if (queue.completedCount == queue.totalCount) {
                queue.progressListener.onProgress(100);
                return;
            }
            // Example: with 4 tasks and 1 done, progress 50 gives 25 + (int)(0.25 × 50) = 37.
            queue.progressListener.onProgress(queue.completedCount * 100 / queue.totalCount + (int) ((1.0f / queue.totalCount) * progress));
        }
    }

}
