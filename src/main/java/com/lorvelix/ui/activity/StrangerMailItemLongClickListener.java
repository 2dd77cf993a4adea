package com.lorvelix.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long click listener for the StrangerMailActivity list.
 * Opens the item dialog on long press.
 */
class StrangerMailItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final StrangerMailActivity activity;

    StrangerMailItemLongClickListener(StrangerMailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id is used as the list index here too. Returning true consumes the long press,
        // so no item click follows it.
        activity.showItemDialog((int) id);
        return true;
    }
}
