/*
 * Reports a long press on a data item to the adapter's itemLongClickListener, with the holder's
 * current layout position including header rows. It returns true only when a listener received the
 * event, so otherwise the long click stays unconsumed.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HolderLongClickListener implements View.OnLongClickListener {
    final HeaderFooterAdapter outer;
    final RecyclerView.ViewHolder holder;

    HolderLongClickListener(HeaderFooterAdapter outer, RecyclerView.ViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        int position = holder.getLayoutPosition();
        if (outer.itemLongClickListener != null) {
            outer.itemLongClickListener.onItemLongClick(holder.itemView, position);
            handled = true;
        }
        return handled;
    }
}
