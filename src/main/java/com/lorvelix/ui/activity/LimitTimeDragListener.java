package com.lorvelix.ui.activity;

import com.lorvelix.ui.view.UGCSelectTimeDialog;

/**
 * Applies the time chosen in the limit dialog to the edit screen; it is also stored in onDestroy.
 */
class LimitTimeDragListener implements UGCSelectTimeDialog.OnDragListener {
    final UGCEditActivity activity;

    LimitTimeDragListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrag(int value) {
        activity.destroyTime = value;
        activity.applyLimitTime(value);
    }
}
