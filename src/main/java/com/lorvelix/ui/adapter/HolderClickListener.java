/*
 * Reports a tap on a data item to the adapter's itemClickListener, if one is set, passing the
 * holder's layout position read at click time. That position counts headers, so with two headers
 * the first data item reports 2.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class HolderClickListener implements View.OnClickListener {
    final HeaderFooterAdapter outer;
    final RecyclerView.ViewHolder holder;

    HolderClickListener(HeaderFooterAdapter outer, RecyclerView.ViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int position = holder.getLayoutPosition();
        if (outer.itemClickListener != null)
            outer.itemClickListener.onItemClick(holder.itemView, position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
