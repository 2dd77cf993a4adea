/*
 * Handles taps in a filter list. Every tap dismisses the fragment's dialog, then either clears the
 * filter or applies the tapped entry through the adapter, and records the choice in filterIndex.
 */
package com.lorvelix.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BaseCameraFilterItemClickListener implements AdapterView.OnItemClickListener {
    final BaseCameraFragment fragment;
    final int count;
    final org.wysaid.m.am filterAdapter;

    BaseCameraFilterItemClickListener(BaseCameraFragment f, int frontCameraCount2, org.wysaid.m.am adapter) {
        fragment = f;
        count = frontCameraCount2;
        filterAdapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        fragment.dismissDialog();

        // The last two positions are special: count - 2 clears the filter (filterIndex -1, null
        // passed to the adapter), and count - 1 only closes the dialog. With count 10, position 8
        // clears, 9 is ignored and 0 to 7 apply a filter.
        if (position == count - 2) {
            fragment.filterIndex = -1;
            fragment.onEmptyHook();
            filterAdapter.b(fragment.getContext(), null);
        } else if (position != count - 1) {
            fragment.filterIndex = position;
            filterAdapter.b(fragment.getContext(), ((org.wysaid.m.ap.a_2) filterAdapter.f().get(position)).b);
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
