/*
 * Applies the filter tapped in a list. The panels are hidden first, then the filter adapter's b()
 * is called with the chosen entry's value or null.
 */
package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final MVCameraActivity activity;

    final int itemCount;

    final org.wysaid.m.am filterAdapter;

    FilterItemClickListener(MVCameraActivity activity, int itemCount, org.wysaid.m.am filterAdapter) {
        this.activity = activity;
        this.itemCount = itemCount;
        this.filterAdapter = filterAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        activity.hidePanels();
        // The last two positions are special. With itemCount 10, position 8 sets
        // selectedFilterIndex to -1 and passes null, and position 9 changes nothing. Positions 0
        // to 7 store the index and pass the b field of the adapter entry at that position.
        if (position == itemCount - 2) {
            activity.selectedFilterIndex = -1;
            filterAdapter.b(activity.getContext(), null);
        } else {
            if (position != itemCount - 1) {
                activity.selectedFilterIndex = position;
                filterAdapter.b(activity.getContext(), ((org.wysaid.m.ap.a_2) filterAdapter.f().get(position)).b);
            }
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
