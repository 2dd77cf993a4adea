/*
 * Click handler for the items of an AudioMixPanel's RecyclerView. It forwards the clicked view's
 * adapter position to the panel's item listener with a null first argument, passing the same
 * position as both the third and the fourth argument.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemClickListener implements View.OnClickListener {
    final AudioMixPanel host;

    ItemClickListener(AudioMixPanel audioMixPanel) {
        this.host = audioMixPanel;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (this.host.itemListener != null) {
            this.host.itemListener.onItemClick(null, v, this.host.recyclerView.getChildAdapterPosition(v), this.host.recyclerView.getChildAdapterPosition(v));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
