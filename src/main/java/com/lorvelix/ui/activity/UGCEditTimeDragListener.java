/*
 * Receives the value chosen in the time-limit dialog, logs it, stores it as the activity's
 * destroyTime and applies it.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.utils.Logger;

import com.lorvelix.ui.view.UGCSelectTimeDialog;

    class UGCEditTimeDragListener implements UGCSelectTimeDialog.OnDragListener {

        final UGCEditToolbarClickListener parent;

        UGCEditTimeDragListener(UGCEditToolbarClickListener parent) {
            this.parent = parent;
        }

        @Override
        public void onDrag(int value) {
            Logger.log("WLTest", "select value:" + value);
            // destroyTime is what UGCEditDestroyTask later saves under a per-type preference key.
            parent.activity.destroyTime = value;
            // The limit is applied right after it is stored.
            parent.activity.applyLimitTime(parent.activity.destroyTime);
        }
    }
