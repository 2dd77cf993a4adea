/*
 * Runs tasks one after another. Builder adds each task, wires it to the queue's shared completion
 * and progress forwarders, and counts it in totalCount. start resets completedCount, and runNext
 * executes the head task with result. Once the list is empty, the completion listener is told the
 * whole queue succeeded. Progress from the running task reaches progressListener through
 * ProgressForwarder.
 */
package com.lorvelix.common.callback;

import java.util.LinkedList;

public class TaskQueue <T>{
    /**
     * Tasks are removed as they are polled, so a second start with nothing pending completes at
     * once.
     */
    private LinkedList<Task<T>> pendingTasks = new LinkedList<Task<T>>();

    Task.CompletionListener completionListener;
    ProgressListener progressListener;
    int totalCount;
    int completedCount;
    private Task.CompletionListener completionForwarder = new CompletionForwarder(this);
    private ProgressListener progressForwarder = new ProgressForwarder(this);

    protected T result;

    public void start() {
        completedCount= 0;
        runNext();
    }

    final void runNext() {
        Task<T> nextTask = pendingTasks.poll();
        if (nextTask != null) {
            nextTask.execute(result);
        } else {
            if (completionListener != null) {
                completionListener.onComplete(true, null);
            }
        }
    }
    /**
     * Drops pending tasks but leaves totalCount and completedCount as they are.
     */
    public boolean clear(){
        pendingTasks.clear();
        return true;
    }

    public static class Builder<T>{
        /**
         * build returns this same instance, so add calls made after build change the queue already
         * built.
         */
        private TaskQueue<T> queue = new TaskQueue<>();

        public Builder<T> add(Task<T> task) {
            queue.pendingTasks.add(task);
            task.setCompletionListener(queue.completionForwarder);
            task.setProgressListener(queue.progressForwarder);
            queue.totalCount++;
            return this;
        }

        public TaskQueue<T> build() {
            return queue;
        }

        public Builder<T> setInitialValue(T value) {
            queue.result = value;
            return this;
        }

        public Builder<T> setProgressListener(ProgressListener progressListener) {
            queue.progressListener = progressListener;
            return this;
        }

        public Builder<T> setCompletionListener(Task.CompletionListener completionListener) {
            queue.completionListener = completionListener;
            return this;
        }
    }

}
