/*
 * A tap on a grid item closes the fragment and passes back that item's url through
 * dismissWithResult.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class UgcPasterItemClickListener implements AdapterView.OnItemClickListener {
    final UGCPasterListFragment fragment;

    UgcPasterItemClickListener(UGCPasterListFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        UGCPasterListFragment.GridItem item = fragment.adapter.getGridItem(position);
        fragment.dismissWithResult(item.url);
        NBSEventTraceEngine.onItemClickExit();
    }
}
