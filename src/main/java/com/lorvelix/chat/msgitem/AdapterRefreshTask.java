/*
 * Runnable that tells the adapter reached through the owner's holder.fragmentRef to redraw, and
 * does nothing when that reference is unset or empty.
 */
package com.lorvelix.chat.msgitem;

class AdapterRefreshTask implements Runnable {

    final DriftReplyCallback owner;

    AdapterRefreshTask(DriftReplyCallback toolbar) {
        owner = toolbar;
    }

    @Override
    public void run() {
        if (owner.holder.fragmentRef != null && owner.holder.fragmentRef.get() != null) {
            owner.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
