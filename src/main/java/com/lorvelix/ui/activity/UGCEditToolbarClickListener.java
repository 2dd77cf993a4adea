package com.lorvelix.ui.activity;

import android.view.View;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.ColorSelectorController;
import com.lorvelix.ui.controller.DoodleController;
import com.lorvelix.ui.controller.RecordTipView;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.UGCSelectTimeDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

    /**
     * Edit toolbar clicks. Every early return calls the trace exit first, so enter and exit always
     * pair up.
     */
    class UGCEditToolbarClickListener extends BtnPressScaleClickListener {

        final UGCEditActivity activity;

        UGCEditToolbarClickListener(UGCEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                // Repeated taps while the progress dialog is showing are ignored, so only one
                // processing task starts.
                case R.id.camera_btn_send_bottom:
                    if (activity.mProgressDialog != null && activity.mProgressDialog.isShowing()) {
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    activity.showProgressDialog("处理中...");
                    activity.new ProcessTask().start();
                    break;
                // Guests are asked to log in and nothing is sent.
                case R.id.camera_btn_send_top:
                    if (CurrentUserHolder.isGuest()) {
                        activity.promptLogin();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    // Only type 0 with the is_magic extra goes through share. Every other case
                    // submits directly.
                    if (activity.type == 0 && activity.getIntent().getBooleanExtra("is_magic", false)) {
                        activity.showProgressDialog("请稍候...");
                        UGCEditActivity.submitForShare(activity, new ShareResultCallback(this));
                    } else {
                        activity.submit();
                    }
                    break;
                // The dialog is limited to minTime..maxTime for the current type, and the tip with
                // id 1 is marked shown.
                case R.id.camera_btn_time_limit:
                    UGCSelectTimeDialog dialog = new UGCSelectTimeDialog(activity.getContext(), activity.type, activity.minTime, activity.maxTime, new UGCEditTimeDragListener(this));
                    dialog.show();
                    RecordTipView.markTipShown((byte) 1);
                    break;
                // hasMusic is passed on before the filter bar hides.
                case R.id.camera_btn_filter:
                    activity.filterController.setHasMusic(activity.hasMusic);
                    activity.filterBar.setVisibility(View.GONE);
                    break;
                // Guests cannot save. A successful call marks the tip with id 4.
                case R.id.camera_btn_keep:
                    if (CurrentUserHolder.isGuest()) {
                        activity.promptLogin();
                        NBSEventTraceEngine.onClickEventExit();
                        return;
                    }
                    activity.saveToAlbum();
                    RecordTipView.markTipShown((byte) 4);
                    break;
                // Back closes whatever is open first: doodle mode, then the word panel, and only
                // then the screen itself.
                case R.id.action_btn_back:
                    // This restore matches the doodle-off branch of the graffiti button below, so
                    // keep the two in step.
                    if (activity.doodleController != null && activity.doodleController.isDoodleEnabled()) {
                        activity.doodleController.disableDoodle();
                        activity.sideBar.setVisibility(View.VISIBLE);
                        activity.counterView.setVisibility(View.VISIBLE);
                        if (!activity.isReadOnly) {
                            activity.bottomBar.setVisibility(View.VISIBLE);
                        }
                        activity.doodleContainer.setVisibility(View.GONE);
                        activity.leftView.setTouchEnable(true);
                        activity.rightView.setTouchEnable(true);
                        activity.toggleButton.setSelected(false);
                    } else if (activity.wordController != null && activity.wordController.isWordPanelShown()) {
                        activity.wordController.hideWordPanel();
                    } else {
                        activity.onBackPressed();
                    }
                    break;
                case R.id.action_btn_undo:
                    if (activity.doodleController != null)
                        activity.doodleController.undo();
                    break;
                case R.id.action_btn_word:
                    activity.openWordEditor();
                    break;
                // The word panel is closed before the map picker opens, so both are never open
                // together.
                case R.id.action_btn_map:
                    if (activity.wordController != null && activity.wordController.isWordPanelShown()) {
                        activity.wordController.hideWordPanel();
                    }
                    activity.openMapPicker();
                    break;
                // The word panel closes first here as well.
                case R.id.action_btn_graffiti:
                    if (activity.wordController != null && activity.wordController.isWordPanelShown()) {
                        activity.wordController.hideWordPanel();
                    }

                    // The doodle controller is created once, on first use, and reused afterwards.
                    if (activity.doodleController == null) {
                        activity.doodleController = new DoodleController(new ColorSelectorController(activity.doodleContainer, 2), activity.previewView.getDoodleOverlay(), activity.doodleHost, activity.doodleToolbar);
                        activity.doodleController.setDoodleListener(new DoodleEventListener(this));
                    }

                    // The button toggles doodle mode. Turning it off restores the panels and touch
                    // on both side views.
                    if (activity.doodleController.isDoodleEnabled()) {
                        activity.toggleButton.setSelected(false);
                        activity.doodleController.disableDoodle();
                        // The bottom bar stays hidden in read-only mode.
                        if (!activity.isReadOnly) {
                            activity.bottomBar.setVisibility(View.VISIBLE);
                        }
                        activity.sideBar.setVisibility(View.VISIBLE);
                        activity.counterView.setVisibility(View.VISIBLE);
                        activity.doodleContainer.setVisibility(View.GONE);
                        activity.leftView.setTouchEnable(true);
                        activity.rightView.setTouchEnable(true);
                    } else {
                        activity.toggleButton.setSelected(true);
                        activity.doodleController.enableDoodle();
                        // Animations are cleared before GONE so bars still animating do not stay
                        // drawn.
                        activity.bottomBar.clearAnimation();
                        activity.bottomBar.setVisibility(View.GONE);
                        activity.sideBar.clearAnimation();
                        activity.sideBar.setVisibility(View.GONE);
                        activity.counterView.setVisibility(View.GONE);
                        activity.doodleContainer.setVisibility(View.VISIBLE);
                        // Touch on both side views is disabled while doodling, so strokes don't
                        // reach them.
                        activity.leftView.setTouchEnable(false);
                        activity.rightView.setTouchEnable(false);
                    }
                    break;
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }
