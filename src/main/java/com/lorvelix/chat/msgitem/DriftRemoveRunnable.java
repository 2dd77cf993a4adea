/*
 * Removes one drift message from its list by rowid. It acts only while the holder's adapter
 * reference is live. Removal needs a DiftMsgAdapter target, but notifyAdapter runs for any live
 * target.
 */
package com.lorvelix.chat.msgitem;

import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.ui.adapter.DiftMsgAdapter;

class DriftRemoveRunnable implements Runnable {
    final DriftMessage message;
    final BaseMsgViewHolder holder;

    DriftRemoveRunnable(BaseMsgViewHolder holder, DriftMessage driftMessage) {
        this.holder = holder;
        this.message = driftMessage;
    }

    @Override
    public void run() {
        if (this.holder.fragmentRef != null && this.holder.fragmentRef.get() != null) {
            if (this.holder.fragmentRef.get() instanceof DiftMsgAdapter) {
                ((DiftMsgAdapter) this.holder.fragmentRef.get()).removeItem(this.message.rowid);
            }
            this.holder.notifyAdapter();
        }
    }
}
