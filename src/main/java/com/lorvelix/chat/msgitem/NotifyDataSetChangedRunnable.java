/*
 * Runs on the UI thread after a drift reply succeeds and tells the holder's adapter to refresh; it
 * does nothing if the weak reference is unset or cleared.
 */
package com.lorvelix.chat.msgitem;

class NotifyDataSetChangedRunnable implements Runnable {
    final DriftReplyCallback callback;

    NotifyDataSetChangedRunnable(DriftReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.holder.fragmentRef != null
                && callback.holder.fragmentRef.get() != null) {
            callback.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }

}
