/*
 * Refreshes the adapter behind the reply callback's holder after a drift reply succeeds. It does
 * nothing if that reference is null or already cleared.
 */
package com.lorvelix.chat.msgitem;

class ReplyNotifyRunnable implements Runnable {
    final SendReplyCallback callback;

    ReplyNotifyRunnable(SendReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.holder.fragmentRef != null && this.callback.holder.fragmentRef.get() != null) {
            this.callback.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
