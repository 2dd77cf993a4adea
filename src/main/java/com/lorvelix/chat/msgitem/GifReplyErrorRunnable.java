package com.lorvelix.chat.msgitem;

/**
 * Redraws the list after a GIF message's drift reply failed, as ReplyNotifyRunnable does after success.
 */
class GifReplyErrorRunnable implements Runnable {
    final SendReplyCallback callback;

    GifReplyErrorRunnable(SendReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.holder.fragmentRef != null && this.callback.holder.fragmentRef.get() != null) {
            this.callback.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
