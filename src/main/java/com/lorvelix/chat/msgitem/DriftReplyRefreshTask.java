package com.lorvelix.chat.msgitem;

class DriftReplyRefreshTask implements Runnable {

    final DriftReplyCallback2 owner;

    DriftReplyRefreshTask(DriftReplyCallback2 toolbar) {
        owner = toolbar;
    }

    @Override
    public void run() {
        // Skips the refresh when the reference is unset or its target is gone.
        if (owner.holder.fragmentRef != null && owner.holder.fragmentRef.get() != null) {
            owner.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
