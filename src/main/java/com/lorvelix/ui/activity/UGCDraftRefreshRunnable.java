/*
 * Runs on the activity's handler after loading and tells the draft adapter that its data changed.
 */
package com.lorvelix.ui.activity;

    class UGCDraftRefreshRunnable implements Runnable {

        final UGCDraftLoadTask task;

        UGCDraftRefreshRunnable(UGCDraftLoadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.activity.adapter.notifyDataSetChanged();
        }
    }
