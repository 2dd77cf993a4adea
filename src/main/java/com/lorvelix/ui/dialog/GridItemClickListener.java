/*
 * Turns a tap on a grid icon into the dialog's result: the tapped position is looked up in the
 * adapter's flat item list, and that item's URL goes back with RESULT_OK before the dialog closes.
 */
package com.lorvelix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class GridItemClickListener implements AdapterView.OnItemClickListener{
    final UgcSelectTagDialog dialog;
    GridItemClickListener(UgcSelectTagDialog dialog){
        this.dialog =dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        UgcSelectTagDialog.IconItem item = dialog.adapter.getItemAt(position);
        dialog.dismissWithResult(item.iconUrl);
        NBSEventTraceEngine.onItemClickExit();
    }
}
