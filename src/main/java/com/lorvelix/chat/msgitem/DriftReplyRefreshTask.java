/*
 * Runnable posted by SnapshotDriftReplyCallback.onResp that redraws the adapter reached through
 * the holder's fragmentRef, skipping the redraw when the reference is unset or empty.
 */
package com.lorvelix.chat.msgitem;

class DriftReplyRefreshTask implements Runnable {

    final SnapshotDriftReplyCallback owner;

    DriftReplyRefreshTask(SnapshotDriftReplyCallback toolbar) {
        owner = toolbar;
    }

    @Override
    public void run() {
        if (owner.holder.fragmentRef != null && owner.holder.fragmentRef.get() != null) {
            owner.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
