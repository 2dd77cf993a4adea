/*
 * Dispatches clicks on the edit screen's toolbar by view id: send, share, time limit, filter,
 * keep, back, undo, word, paster and graffiti. Branches that return early call
 * NBSEventTraceEngine.onClickEventExit themselves, so every enter is paired with an exit. Graffiti
 * mode lives in a DoodleController that is created on first use and shared with the back and undo
 * branches.
 */
package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.controller.RecordTipView;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.UGCSelectTimeDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    class UGCEditToolbarClickListener extends BtnPressScaleClickListener {

        final UGCEditActivity activity;

        UGCEditToolbarClickListener(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.camera_btn_send_bottom:
                    // A tap while the progress dialog is showing is ignored, so no second
                    // ProcessTask starts while one dialog is up.
                    if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // The progress dialog is shown before ProcessTask starts.
                    activity.showProgressDialog("处理中...");
                    new ProcessTask(activity).start();
                    break;
                case R.id.camera_btn_send_top:
                    if (CurrentUserHolder.isGuest()) {
                        activity.showGuestLogin();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // Only type 0 with the is_magic extra goes through submitForShare, with
                    // ShareResultCallback taking the result; every other case submits directly.
                    if (activity.dataType == 0 && activity.getIntent().getBooleanExtra("is_magic", false)) {
                        activity.showProgressDialog("请稍候...");
                        UGCEditActivity.submitForShare(activity, new ShareResultCallback(this));
                    } else {
                        activity.submit();
                    }
                    break;
                // The dialog starts from the type's default and the current time, and the tip with
                // id 1 is marked shown.
                case R.id.camera_btn_time_limit:
                    UGCSelectTimeDialog dialog = new UGCSelectTimeDialog(activity.getContext(), activity.dataType, activity.defaultDestroyTime, activity.destroyTime, new UGCEditTimeDragListener(this));
                    dialog.show();
                    RecordTipView.markTipShown((byte) 1);
                    break;
                // The filter button hides while the filter name shows.
                case R.id.camera_btn_filter:
                    activity.previewView.setVisibility(View.INVISIBLE);
                    activity.mediaPanel.show(activity.processor.getCurrentFilter());
                    break;
                case R.id.camera_btn_keep:
                    if (CurrentUserHolder.isGuest()) {
                        activity.showGuestLogin();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    activity.processAsync();
                    RecordTipView.markTipShown((byte) 4);
                    break;
                case R.id.action_btn_back:
                    // Back first leaves graffiti mode, otherwise closes an open word editor,
                    // otherwise leaves the screen. The view changes here mirror the graffiti
                    // toggle-off branch below.
                    if (activity.doodleState != null && activity.doodleState.isDoodleEnabled()) {
                        activity.doodleState.disableDoodle();
                        activity.toolButton.setVisibility(View.VISIBLE);
                        activity.timeLimitIcon.setVisibility(View.VISIBLE);
                        if (!activity.isReadOnly) {
                            activity.bottomContainer.setVisibility(View.VISIBLE);
                        }
                        activity.colorView.setVisibility(View.GONE);
                        activity.editViewLayout.setTouchEnable(true);
                        activity.textLayout.setTouchEnable(true);
                        activity.graffitiButton.setSelected(false);
                    } else if (activity.toolPanel.isEditing()) {
                        activity.toolPanel.closeEditor();
                    } else {
                        activity.onBackPressed();
                    }
                    break;
                case R.id.action_btn_undo:
                    // Undo does nothing until graffiti has been tapped once, because doodleState
                    // is created only there.
                    if (activity.doodleState != null)
                        activity.doodleState.undo();
                    break;
                case R.id.action_btn_word:
                    activity.onToolClick(v);
                    break;
                // The word panel is closed before the paster list opens, so both are never open
                // together.
                case R.id.action_btn_map:
                    if (activity.toolPanel.isEditing()) {
                        activity.toolPanel.closeEditor();
                    }
                    // The map button is disabled before the paster list opens, which blocks
                    // further taps on it.
                    v.setEnabled(false);
                    activity.showPasterList();
                    break;
                case R.id.action_btn_graffiti:
                    if (activity.toolPanel.isEditing()) {
                        activity.toolPanel.closeEditor();
                    }

                    // Built once with the color selector, doodle overlay, undo and graffiti
                    // buttons, then reused on later taps.
                    if (activity.doodleState == null) {
                        activity.doodleState = new DoodleController(activity.colorSelector, activity.doodleView.getDoodleOverlay(), activity.undoButton, activity.graffitiButton);
                        activity.doodleState.setDoodleListener(new DoodleEventListener(this));
                    }

                    // Turning graffiti off restores the tool and time-limit views, plus the bottom
                    // container when not read-only. It hides the colors and turns touch back on
                    // for the edit and text layouts.
                    if (activity.doodleState.isDoodleEnabled()) {
                        activity.graffitiButton.setSelected(false);
                        activity.doodleState.disableDoodle();
                        if (!activity.isReadOnly) {
                            activity.bottomContainer.setVisibility(View.VISIBLE);
                        }
                        activity.toolButton.setVisibility(View.VISIBLE);
                        activity.timeLimitIcon.setVisibility(View.VISIBLE);
                        activity.colorView.setVisibility(View.GONE);
                        activity.editViewLayout.setTouchEnable(true);
                        activity.textLayout.setTouchEnable(true);
                    } else {
                        // Turning graffiti on clears running animations before hiding the bottom
                        // and tool views, shows the colors, and turns touch off on the edit and
                        // text layouts.
                        activity.graffitiButton.setSelected(true);
                        activity.doodleState.enableDoodle();
                        activity.bottomContainer.clearAnimation();
                        activity.bottomContainer.setVisibility(View.GONE);
                        activity.toolButton.clearAnimation();
                        activity.toolButton.setVisibility(View.GONE);
                        activity.timeLimitIcon.setVisibility(View.GONE);
                        activity.colorView.setVisibility(View.VISIBLE);
                        activity.editViewLayout.setTouchEnable(false);
                        activity.textLayout.setTouchEnable(false);
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
