/*
 * Receives values from the time selection dialog. Each one is logged, stored as the activity's
 * selected time, and passed to updateTimeLimit.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.UGCSelectTimeDialog;
import com.lorvelix.utils.Logger;

class TimeDragListener implements UGCSelectTimeDialog.OnDragListener{
    final ActionClickListener parent;

    TimeDragListener(ActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDrag(int value) {
        Logger.log("WLTest", "select value:" + value);
        parent.activity.selectedTime = value;
        parent.activity.updateTimeLimit(parent.activity.selectedTime);
    }
}
