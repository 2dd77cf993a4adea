/*
 * Turns a plain click on a beauty-filter item into the controller's item-click callback. It passes
 * a null parent and the item's adapter position from the RecyclerView as both position and id.
 */
package com.lorvelix.ui.controller;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ItemViewClickListener implements View.OnClickListener {
    final FilterMenuController controller;

    ItemViewClickListener(FilterMenuController controller) {
        this.controller = controller;
    }

    @Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		if (controller.itemClickListener != null) {
            controller.itemClickListener.onItemClick(null, v, controller.recyclerView.getChildAdapterPosition(v), controller.recyclerView.getChildAdapterPosition(v));
        }
		NBSEventTraceEngine.onClickEventExit();
	}
}
