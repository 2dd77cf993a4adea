/*
 * Item-click handler that scrolls the pager, animated, to position + 1, since page 0 is the my
 * page and category tabs start at page 1; the move sits inside trace enter and exit calls.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TabClickListener implements AdapterView.OnItemClickListener {
    final CameraFilterMenu owner;

    TabClickListener(CameraFilterMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        this.owner.filterPager.setCurrentItem(position + 1, true);
        NBSEventTraceEngine.onItemClickExit();
    }
}
