/*
 * Wraps one footer view for HeaderFooterAdapter and keeps a reference to the adapter that created
 * it.
 */
package com.lorvelix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {
    final HeaderFooterAdapter adapter;

    FooterViewHolder(HeaderFooterAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
