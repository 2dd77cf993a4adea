package com.lorvelix.ui.activity;

/**
 * Closes the filter screen once the send screen has come up over it.
 */
class FinishTask implements Runnable {
    final UGCFilterActivity activity;

    FinishTask(UGCFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
