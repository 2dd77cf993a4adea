/*
 * When run, reports an error with a null payload to the holder's callback; that callback must be
 * non-null because it is called without a check.
 */
package com.lorvelix.group;

class ErrorRunnable implements Runnable {
    final StoryShareTask.SnapDownCallback holder;

    ErrorRunnable(StoryShareTask.SnapDownCallback snapDownCallback) {
        this.holder = snapDownCallback;
    }

    @Override
    public void run() {
        this.holder.callback.onError(null);
    }
}
