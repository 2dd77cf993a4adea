/*
 * Forwards a tap on a list row to the adapter's item click listener, passing the row's view and
 * the holder's layout position read at tap time. The forwarding is wrapped in the event-trace
 * enter and exit calls.
 */
package com.lorvelix.ui.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BurnItemClickListener implements View.OnClickListener {
    final ItemListDialog.ItemAdapter burnShare;
    final ItemListDialog.ItemAdapter.ItemViewHolder holder;

    BurnItemClickListener(ItemListDialog.ItemAdapter burnShare, ItemListDialog.ItemAdapter.ItemViewHolder holder) {
        this.burnShare = burnShare;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int position = holder.getLayoutPosition();
        burnShare.itemClickListener.onItemClick(holder.itemView, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
