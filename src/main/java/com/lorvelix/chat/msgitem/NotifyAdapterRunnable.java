/*
 * Refreshes the holder's list through fragmentRef when it is still set. notifyAdapter posts this
 * on the UI thread.
 */
package com.lorvelix.chat.msgitem;

class NotifyAdapterRunnable implements Runnable {
    final BaseMsgViewHolder host;
    NotifyAdapterRunnable(BaseMsgViewHolder host1) {
        this.host = host1;
    }

    @Override
    public void run() {
        if (this.host.fragmentRef != null && this.host.fragmentRef.get() != null) {
            this.host.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
