package com.lorvelix.chat.msgitem;

class ReplyErrorRunnable2 implements Runnable {
    final SendReplyCallback callback;

    ReplyErrorRunnable2(SendReplyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (this.callback.holder.fragmentRef != null && this.callback.holder.fragmentRef.get() != null) {
            this.callback.holder.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
