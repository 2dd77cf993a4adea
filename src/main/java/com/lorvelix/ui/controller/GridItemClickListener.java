/*
 * Click listener for one cell of the filter tab list; it reports the click to the menu's
 * tabItemClickListener, passing a null parent and the stored position as both position and id.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GridItemClickListener implements View.OnClickListener {
    final CameraFilterMenu.FilterTabAdapter owner;
    final int position;

    GridItemClickListener(CameraFilterMenu.FilterTabAdapter filterTabAdapter, int position) {
        this.owner = filterTabAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.owner.menu.tabItemClickListener.onItemClick(null, v, this.position, this.position);
        NBSEventTraceEngine.onClickEventExit();
    }
}
