package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Item click listener for the TransitMsgActivity sender list.
 * Toggles the row's check box when the adapter has an item at that position.
 */
class TransitMsgItemClickListener implements AdapterView.OnItemClickListener {

    final TransitMsgActivity activity;

    TransitMsgItemClickListener(TransitMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View view2, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view2, position, this);
        Object item = activity.senderAdapter.getItem(position);
        // Rows for which getItem returns null are ignored. For other rows, the view's tag must be
        // a NearbySectionAdapter.ViewHolder, and a tap anywhere on the row toggles its check box.
        if (item != null) {
            NearbySectionAdapter.ViewHolder holder = (NearbySectionAdapter.ViewHolder) view2.getTag();
            holder.checkBox.toggle();
        }
        NBSEventTraceEngine.onItemClickExit();
    }
}
