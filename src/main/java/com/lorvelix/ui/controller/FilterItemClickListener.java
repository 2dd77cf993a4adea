/*
 * Handles a tap on a beauty-filter item. A new position is stored on the controller, the adapter
 * refreshes its selection marks, and the result listener, if set, receives code 3, the position as
 * text and -1.
 */
package com.lorvelix.ui.controller;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class FilterItemClickListener implements android.widget.AdapterView.OnItemClickListener {
   final FilterMenuController controller;

    FilterItemClickListener(FilterMenuController controller) {
        this.controller = controller;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		// Tapping the already-selected item does nothing.
		if (controller.selectedPosition != position) {
            controller.selectedPosition = position;
            controller.beautyAdapter.notifyDataSetChanged();

            if (controller.resultListener != null) {
                controller.resultListener.onResult(3, "" + position, -1);
            }
        }
		NBSEventTraceEngine.onItemClickExit();
	}
}
