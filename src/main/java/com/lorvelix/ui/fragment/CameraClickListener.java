/*
 * Routes taps on the recording screen's controls to BaseCameraFragment, reading and writing the
 * fragment's package-visible fields directly. While recordLocked is set, any view other than
 * backButton is ignored, so back still works during a locked recording. Dispatch is by view id,
 * and ids not listed do nothing. The speed, beauty and flash toggles also hand the tapped view to
 * topMenuContainer.setFakeView.
 */
package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.UGCDraftActivity;
import com.lorvelix.ui.dialog.PuzzleDialog;
import com.lorvelix.utils.ActivityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class CameraClickListener implements View.OnClickListener {

    final BaseCameraFragment fragment;

    CameraClickListener(BaseCameraFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // The early return must still call onClickEventExit so it pairs with the enter call above.
        if(fragment.recordLocked && view != fragment.backButton) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }

        switch (view.getId()) {
            case R.id.btn_switch_camera:
                fragment.toggleCamera();
                // This is read after toggleCamera, so it reflects the new facing: restricted when
                // the back camera is active, cleared for the front camera. It is static, so every
                // fragment instance shares it.
                BaseCameraFragment.sCameraRestricted = fragment.cameraView.isFrontFacing() ? false : true;
                break;

            case R.id.btn_switch_speed:
                // 减慢/恢复 速度
                fragment.speedController.toggle();
                fragment.topMenuContainer.setFakeView(view);
                break;

            case R.id.btn_switch_beauty:
                // 美颜开关
                fragment.filterPanelController.toggle();
                fragment.topMenuContainer.setFakeView(view);
                break;

            // Deleting takes two taps. The first tap only marks the last section as selected. A
            // second tap while it is selected removes it from both the recorder and
            // sectionProgress.
            case R.id.btn_section_delete:
                if (fragment.sectionProgress.hasSelectLastSection()) {
                    fragment.recorder.deleteLastSegment();
                    fragment.sectionProgress.deleteLastSection();
                    // startProgress is re-read after the delete, so circleProgress and later
                    // recording continue from the end of the remaining sections.
                    fragment.startProgress = fragment.sectionProgress.getCurrentProgress();
                    // 分段删除
                    fragment.refreshDuration();
                    // Either music player may be null. Each one present is moved to the refreshed
                    // recordedDuration, cast to int for seekTo, so playback lines up with the
                    // shortened recording.
                    if (fragment.puzzleMusicPlayer != null) {
                        fragment.puzzleMusicPlayer.seekTo((int) fragment.recordedDuration);
                    }
                    if (fragment.backMusicPlayer != null) {
                        fragment.backMusicPlayer.seekTo((int) fragment.recordedDuration);
                    }
                    fragment.circleProgress.setProgress(fragment.startProgress);

                    // resetRecording runs once recordedDuration reaches 0, for example after
                    // deleting the only section.
                    if (fragment.recordedDuration == 0) {
                        fragment.resetRecording();
                    }
                } else {
                    fragment.sectionProgress.selectLastSection();
                }
                break;

            case R.id.btn_section_ok:
                // 完成
                fragment.setRecordingEnabled(false);
                fragment.finishRecord();
                fragment.startRecordTimer(300);
                break;

            case R.id.btn_reset:
                // 重置按键
                fragment.showDiscardDialog();
                break;

            case R.id.btn_music:
                // 配乐
                fragment.showMusicPicker();
                break;

            case R.id.btn_puzzle:
                fragment.dismissDialog();
                // Any other dialog of the fragment is closed first. A new dialog is built on every
                // tap, preset to the current mode. Its dismiss listener compares the final choice
                // against that mode.
                PuzzleDialog dialog = new PuzzleDialog(fragment.getContext());
                dialog.setSelectedOption(fragment.puzzleMode);
                dialog.setOnDismissListener(new PuzzleDismissListener(this, dialog));
                dialog.show();
                break;

            case R.id.btn_back:
                // 后退
                fragment.waitingForResult = true;
                fragment.getActivity().finish();
                break;

            case R.id.btn_filter:
                fragment.startRecordingUi();
                fragment.beautyMenu.show(fragment.contentContainer);
                break;

            case R.id.btn_special:
                // The effect button may hold a running view animation and an AnimationDrawable
                // image. Both are replaced with the static selector before the effect menu opens.
                if (fragment.specialButton.getAnimation() != null) {
                    fragment.specialButton.clearAnimation();
                }

                if (fragment.specialButton.getDrawable() != null && fragment.specialButton.getDrawable() instanceof AnimationDrawable) {
                    fragment.specialButton.setImageResource(R.drawable.camera_face_filter_selector);
                }
                fragment.showEffectMenu();
                break;

            case R.id.btn_set:
                fragment.flashController.toggle();
                fragment.topMenuContainer.setFakeView(view);
                break;

            case R.id.btn_draft:
                // As with the back button, waitingForResult is set before leaving. The fragment's
                // handler is registered with chatAckHandler before the draft screen opens.
                fragment.waitingForResult = true;
                ProtocolHandlers.getInstance().chatAckHandler.registerObserver(fragment.handler);
                Intent intent = new Intent(fragment.getActivity(), UGCDraftActivity.class);
                intent.putExtra("from_v3", true);
                fragment.startActivity(intent);
                ActivityUtils.applyEnterTransition(fragment.getActivity());
                break;

            case R.id.tv_switch_speed:
                // tv_switch_speed is a text variant of the speed switch. When it is selected, a
                // tap stores has_switch_speed, toggles speed, hides this view and shows
                // speedButton, which becomes the fake view.
                if (view.isSelected()) {
                    PreferenceManager.getInstance().putBoolean("has_switch_speed", true);
                    fragment.speedController.toggle();
                    view.setVisibility(View.GONE);
                    view.setSelected(false);
                    fragment.speedButton.setVisibility(View.VISIBLE);
                    fragment.topMenuContainer.setFakeView(fragment.speedButton);
                } else {
                    // not selected: acts like the speed button
                    fragment.speedController.toggle();
                    fragment.topMenuContainer.setFakeView(view);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
