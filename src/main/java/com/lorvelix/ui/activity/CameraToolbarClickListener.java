/*
 * Dispatches clicks on the camera screen's toolbar buttons, by view id, to the activity. The
 * buttons cover reset or exit, camera switch, the settings, filter, speed and beauty panels, and
 * the face filter toggle. They also cover segment deletion and completion, the puzzle dialog and
 * the music picker.
 */
package com.lorvelix.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.dialog.PuzzleDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraToolbarClickListener implements View.OnClickListener {
    final MVCameraActivity activity;

    CameraToolbarClickListener(MVCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // While locked, every button is ignored. The exit trace call is made here as well, so each
        // enter call is still paired with an exit.
        if (activity.locked) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_reset:
                // With at least one recorded segment, reset discards the recording. With none, the
                // same button closes the screen.
                if (activity.cameraController.getSegmentCount() > 0) {
                    activity.resetRecording();
                } else {
                    activity.finish();
                }
                break;

            case R.id.btn_switch_camera:
                activity.switchCamera();
                // After the switch, the negation of the view's a() result is stored in the static
                // backCamera field, which is shared by all activity instances.
                MVCameraActivity.backCamera = !activity.cameraView.a();
                break;

            case R.id.btn_set:
                activity.settingsPanel.toggle();
                activity.fakeViewManager.setFakeView(v);
                break;

            case R.id.btn_filter:
                activity.resetPanels();
                activity.filterPanel.show(activity.rootView);
                break;

            case R.id.btn_special:
                // Any running animation on the face filter icon is cleared, and an
                // AnimationDrawable on it is swapped for the static selector before the toggle.
                if (activity.faceFilterView.getAnimation() != null) {
                    activity.faceFilterView.clearAnimation();
                }
                if (activity.faceFilterView.getDrawable() != null && activity.faceFilterView.getDrawable() instanceof AnimationDrawable) {
                    activity.faceFilterView.setImageResource(R.drawable.camera_face_filter_selector);
                }
                activity.toggleFaceFilter();
                break;

            case R.id.tv_switch_speed:
                // A selected speed label acts as a one-time prompt. The has_switch_speed
                // preference is saved, the panel toggles, the label is hidden and deselected, and
                // switchSpeedView takes its place. An unselected label falls through to the speed
                // button case.
                if (v.isSelected()) {
                    PreferenceManager.getInstance().putBoolean("has_switch_speed", true);
                    activity.speedPanel.toggle();
                    v.setVisibility(View.GONE);
                    v.setSelected(false);
                    activity.switchSpeedView.setVisibility(View.VISIBLE);
                    activity.fakeViewManager.setFakeView(activity.switchSpeedView);
                    break;
                }
                // not selected: handled like the speed button below

            case R.id.btn_switch_speed:
                // This is reached both from btn_switch_speed and by fall-through from an
                // unselected tv_switch_speed label, in which case v is the label.
                activity.speedPanel.toggle();
                activity.fakeViewManager.setFakeView(v);
                break;

            case R.id.btn_switch_beauty:
                activity.beautyPanel.toggle();
                activity.fakeViewManager.setFakeView(v);
                break;

            case R.id.btn_section_delete:
                // Deletion takes two taps. The first tap only selects the last section. The second
                // removes it from both the camera controller and the section manager, keeping
                // their segment lists in step.
                if (activity.sectionManager.hasSelectLastSection()) {
                    activity.cameraController.deleteLastSegment();
                    activity.sectionManager.deleteLastSection();
                    // Progress is re-read from the section manager after the removal. Each player
                    // that exists is then seeked to seekPosition, and a zero position also resets
                    // the preview.
                    activity.currentProgress = activity.sectionManager.getCurrentProgress();
                    activity.refreshProgress();

                    if (activity.videoMediaPlayer != null) {
                        activity.videoMediaPlayer.seekTo((int) activity.seekPosition);
                    }
                    if (activity.videoController != null) {
                        activity.videoController.seekTo((int) activity.seekPosition);
                    }
                    if (activity.seekPosition == 0) {
                        activity.resetPreview();
                    }
                } else {
                    activity.sectionManager.selectLastSection();
                }
                break;

            case R.id.btn_section_ok:
                activity.setControlsEnabled(false);
                activity.startEventGeneration(300);
                break;

            case R.id.btn_puzzle:
                activity.hidePanels();
                // The dialog opens on the current puzzleOption. On dismiss, PuzzleDismissListener
                // compares the dialog's final choice against it.
                final PuzzleDialog dialog2 = new PuzzleDialog(activity.getContext());
                dialog2.setSelectedOption(activity.puzzleOption);
                dialog2.setOnDismissListener(new PuzzleDismissListener(this, dialog2));
                dialog2.show();
                break;

            case R.id.btn_music:
                activity.showMusicPicker();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
