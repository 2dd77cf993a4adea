/*
 * Stores the tapped entry as the selected place and closes the dialog; callers read it through
 * getSelectedPoi.
 */
package com.lorvelix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PoiItemClickListener implements AdapterView.OnItemClickListener {
    final PoiSelectDialog dialog;

    PoiItemClickListener(PoiSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // The position indexes poiList directly, because the adapter draws from that same list.
        dialog.selectedPoi = dialog.poiList.get(position);
        dialog.dismiss();
        NBSEventTraceEngine.onItemClickExit();
    }
}
