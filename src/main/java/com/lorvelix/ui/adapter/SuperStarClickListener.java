/*
 * Reports a tap on a filter cell to the adapter's listener with the bound position and the
 * FilterItem found at that position when the tap happens; nothing is sent without a listener.
 */
package com.lorvelix.ui.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class SuperStarClickListener implements View.OnClickListener {
    final SuperStarAdapter owner;
    final int position;

    SuperStarClickListener(SuperStarAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if(owner.listener!=null){
            owner.listener.onItemClick(view,position,owner.filters.get(position));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
