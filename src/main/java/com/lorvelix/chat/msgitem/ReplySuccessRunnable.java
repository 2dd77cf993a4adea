/*
 * Posted after a successful drift reply. It refreshes the list through the holder's fragmentRef
 * when that is still set.
 */
package com.lorvelix.chat.msgitem;

class ReplySuccessRunnable implements Runnable {
    final ReplyCallback owner;

    ReplySuccessRunnable(ReplyCallback owner1) {
        owner = owner1;
    }

    @Override
    public void run() {
        if (owner.owner.fragmentRef != null && owner.owner.fragmentRef.get() != null) {
            owner.owner.fragmentRef.get().notifyDataSetChanged();
        }
    }
}
