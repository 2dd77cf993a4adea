package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.UGCSelectTimeDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Clicks on the edit screen's buttons; the press animation comes from BtnPressScaleClickListener.
 */
class EditPressListener extends BtnPressScaleClickListener {
    final UGCEditActivity activity;

    EditPressListener(UGCEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Back first leaves doodle mode, then closes the text editor, and only then leaves.
            case R.id.action_btn_back:
                if (activity.doodleState != null && activity.doodleState.isDoodleEnabled()) {
                    toggleDoodle();
                } else if (activity.toolPanel.isEditing()) {
                    activity.toolPanel.closeEditor();
                } else {
                    activity.onBackPressed();
                }
                break;
            case R.id.action_btn_graffiti:
                toggleDoodle();
                break;
            case R.id.action_btn_word:
                if (activity.toolPanel.isEditing()) {
                    activity.toolPanel.closeEditor();
                } else {
                    activity.toolPanel.startEditing();
                }
                break;
            // Enabled again when the paster list returns.
            case R.id.action_btn_map:
                v.setEnabled(false);
                activity.showPasterList();
                break;
            case R.id.action_btn_undo:
                if (activity.doodleState != null) {
                    activity.doodleState.undo();
                }
                break;
            case R.id.camera_btn_time_limit:
                new UGCSelectTimeDialog(activity.getContext(), activity.dataType, activity.defaultDestroyTime,
                        activity.destroyTime, new LimitTimeDragListener(activity)).show();
                break;
            // The filter button hides while the name shows; dismissing the name brings it back.
            case R.id.camera_btn_filter:
                activity.previewView.setVisibility(View.INVISIBLE);
                activity.mediaPanel.show(activity.processor.getCurrentFilter());
                break;
            // With a fixed sender the edit goes straight to it or back to the caller; otherwise
            // the selector picks where it goes. Guests are asked to log in first.
            case R.id.camera_btn_send_top:
            case R.id.camera_btn_send_bottom:
                if (CurrentUserHolder.isGuest()) {
                    activity.showGuestLogin();
                } else if (activity.sender != null) {
                    activity.processAsync();
                } else {
                    activity.showSelectFragment();
                }
                break;
            case R.id.camera_btn_keep:
                if (CurrentUserHolder.isGuest()) {
                    activity.showGuestLogin();
                } else {
                    activity.processAsync();
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Doodle mode hides the word, paster and time limit buttons and stops touches on the paster
     * and text layers; leaving it brings them back.
     */
    private void toggleDoodle() {
        if (activity.doodleState == null) {
            activity.doodleState = new DoodleController(activity.colorSelector, activity.doodleView.getDoodleOverlay(),
                    activity.undoButton, activity.graffitiButton);
        }
        if (activity.doodleState.isDoodleEnabled()) {
            activity.doodleState.disableDoodle();
            activity.wordButton.setVisibility(View.VISIBLE);
            activity.toolButton.setVisibility(View.VISIBLE);
            if (!activity.isLocked) {
                activity.timeLimitIcon.setVisibility(View.VISIBLE);
            }
            activity.editViewLayout.setTouchEnable(true);
            activity.textLayout.setTouchEnable(true);
        } else {
            activity.doodleState.enableDoodle();
            activity.wordButton.setVisibility(View.GONE);
            activity.toolButton.clearAnimation();
            activity.toolButton.setVisibility(View.GONE);
            activity.timeLimitIcon.clearAnimation();
            activity.timeLimitIcon.setVisibility(View.GONE);
            activity.editViewLayout.setTouchEnable(false);
            activity.textLayout.setTouchEnable(false);
        }
    }
}
