/*
 * Runnable posted by SnapshotDriftReplyCallback.onError that redraws the adapter reached through
 * the holder's fragmentRef, skipping the redraw when the reference is unset or empty.
 */
package com.lorvelix.chat.msgitem;

class DriftErrorRefreshTask implements Runnable {

    final SnapshotDriftReplyCallback owner;

    @Override
    public void run() {
        if (owner.holder.fragmentRef != null && owner.holder.fragmentRef.get() != null) {
            owner.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }

    DriftErrorRefreshTask(SnapshotDriftReplyCallback toolbar) {
        owner = toolbar;
    }
}
