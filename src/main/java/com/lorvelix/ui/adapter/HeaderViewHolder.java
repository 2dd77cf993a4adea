/*
 * Wraps one header view for HeaderFooterAdapter and keeps a reference to the adapter that created
 * it.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class HeaderViewHolder extends RecyclerView.ViewHolder{
    final HeaderFooterAdapter adapter;
    HeaderViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
