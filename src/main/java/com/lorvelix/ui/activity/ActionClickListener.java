/*
 * Routes clicks from the edit screen's action buttons (back, map, time limit, filter, undo,
 * graffiti, word) to the NewUGCEditActivity fields this listener reaches into. The graffiti button
 * toggles doodle mode and creates the DoodleController lazily on first use. Back leaves doodle
 * mode first, then closes an open paster panel, and only then closes the screen. Entering doodle
 * mode hides the paster, word and time-limit buttons and turns off touch on the edit and word
 * layouts; leaving restores them. Each click is wrapped in the trace engine's enter and exit
 * calls.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.controller.RecordTipView;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.UGCSelectTimeDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ActionClickListener extends BtnPressScaleClickListener {
    final NewUGCEditActivity activity;

    ActionClickListener(NewUGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter call pairs with the exit call after the switch; no case returns early, so
        // every path reaches it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.action_btn_back:
                // Back unwinds one level per press: doodle mode first, then an open paster panel,
                // and only then the activity's own back handling.
                if (activity.doodleController != null && activity.doodleController.isDoodleEnabled()) {
                    activity.doodleController.disableDoodle();
                    activity.pasterButton.setVisibility(View.VISIBLE);
                    activity.wordButton.setVisibility(View.VISIBLE);
                    // The time-limit button comes back only when the activity has not hidden it,
                    // so a hidden one stays hidden after doodling.
                    if (!activity.timeLimitHidden)
                        activity.timeLimitButton.setVisibility(View.VISIBLE);
                    activity.doodlePalette.hide();
                    activity.editLayout.setTouchEnable(true);
                    activity.wordLayout.setTouchEnable(true);
                    activity.graffitiButton.setSelected(false);
                } else if (activity.pasterPanel != null && activity.pasterPanel.isShowing()) {
                    activity.pasterPanel.hide();
                } else {
                    activity.onBackPressed();
                }
                break;
            case R.id.action_btn_map:
                if (activity.pasterPanel != null && activity.pasterPanel.isShowing()) {
                    activity.pasterPanel.hide();
                }
                activity.showMapPicker();
                break;
            case R.id.camera_btn_time_limit:
                // The dialog gets both the default and the current destroy time. Each drag reports
                // back through TimeDragListener, which stores the value and passes it to
                // updateTimeLimit.
                UGCSelectTimeDialog dialog = new UGCSelectTimeDialog(activity.getContext(), activity.dataType,
                        activity.defaultDestroyTime, activity.destroyTime, new TimeDragListener(this));
                dialog.show();
                RecordTipView.markTipShown((byte) 1);
                break;
            case R.id.camera_btn_filter:
                activity.filterHint.setVisibility(View.GONE);
                break;
            case R.id.action_btn_undo:
                if (activity.doodleController != null) {
                    activity.doodleController.undo();
                }
                break;
            case R.id.action_btn_graffiti:
                if (activity.pasterPanel != null && activity.pasterPanel.isShowing()) {
                    activity.pasterPanel.hide();
                }
                // The controller is built on the first graffiti click and kept on the activity for
                // later back and undo clicks. Before that first click, those paths see null and
                // skip doodle handling.
                if(activity.doodleController == null){
                    activity.doodleController = new DoodleController(activity.doodlePalette, activity.previewLayout.getDoodleOverlay(), activity.colorPicker, activity.undoButton);
                    activity.doodleController.setDoodleListener(new DoodleListener(this));
                }
                // This branch does what the back button does when it leaves doodle mode, except
                // that the palette is not hidden here.
                if (activity.doodleController.isDoodleEnabled()) {
                    activity.graffitiButton.setSelected(false);
                    activity.doodleController.disableDoodle();
                    if (!activity.timeLimitHidden)
                        activity.timeLimitButton.setVisibility(View.VISIBLE);
                    activity.pasterButton.setVisibility(View.VISIBLE);
                    activity.wordButton.setVisibility(View.VISIBLE);
                    activity.editLayout.setTouchEnable(true);
                    activity.wordLayout.setTouchEnable(true);
                } else {
                    activity.graffitiButton.setSelected(true);
                    activity.doodleController.enableDoodle();
                    // clearAnimation runs before GONE so that a running animation does not keep
                    // drawing the view after it is hidden.
                    activity.timeLimitButton.clearAnimation();
                    activity.timeLimitButton.setVisibility(View.GONE);
                    activity.pasterButton.clearAnimation();
                    activity.pasterButton.setVisibility(View.GONE);
                    activity.wordButton.setVisibility(View.GONE);
                    activity.doodlePalette.selectorView.setVisibility(View.VISIBLE);
                    // Touch on the edit and word layouts stays off until doodle mode is left,
                    // either through back or through a second graffiti click.
                    activity.editLayout.setTouchEnable(false);
                    activity.wordLayout.setTouchEnable(false);
                }
                break;
            case R.id.action_btn_word:
                activity.addWord(v);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
