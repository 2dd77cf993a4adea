/*
 * Drives a paster editing overlay on top of video playback. It joins a PasterPlayer and a
 * PasterController, handles play, pause, confirm and two add-paster dialogs, and shows or hides
 * each paster view as the playback position moves. Package-level helper classes hold this
 * controller and use its player, seek bar, handler and flags directly. The player and the paster
 * controller can arrive before or after initViews, so each of the three pushes whatever the others
 * have already supplied. Showing pauses playback and turns off autoplay and looping, and hiding
 * turns them back on.
 */
package com.lorvelix.ui.controller;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.dialog.PasterDialog;
import com.lorvelix.ui.dialog.UgcSelectTagDialog;
import com.lorvelix.ui.view.EditPasterTimeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class PasterEditController extends BaseController<VideoInfo> implements PasterPlayer.PasterPlayerListener {

    PasterPlayer player;
    PasterController pasterController;
    PasterDialog textPasterDialog;
    private UgcSelectTagDialog pasterDialog;

    /**
     * Refresh loop: while playing is true, each message updates the seek bar and posts the next
     * one 300 ms later.
     */
    Handler handler = new PasterRefreshHandler(this);
    private MediaPlayer.OnSeekCompleteListener seekCompleteListener = new SeekCompleteListener(this);

    EditPasterTimeView timeView;
    private View bottomMenu, btnOk, btnPlay, btnTextPaster, btnPaster, tvTitle;
    SeekBar seekBar;

    /**
     * playing follows the player's onPlay and onPause callbacks and keeps the refresh loop
     * running; SeekCompleteListener clears seeking.
     */
    boolean playing;
    boolean seeking;

    @Override
    protected View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.layout_paster_edit, viewGroup, false);
    }

    /**
     * pasterController must already be set, because the player is handed to it here. The seek bar
     * max equals the player's duration, so seek bar progress values are player positions.
     */
    public void setPlayer(PasterPlayer videoController) {
        this.player = videoController;
        this.player.setListener(this);
        pasterController.setPlayer(player);

        if (timeView != null)
            timeView.setVideoLength(player.getDuration());
        if (seekBar != null)
            seekBar.setMax(player.getDuration());
    }

    /**
     * If the views don't exist yet, initViews passes this controller to timeView later.
     */
    public void setPasterController(PasterController pasterController) {
        this.pasterController = pasterController;
        if (timeView != null)
            timeView.setPastController(pasterController);
    }

    @Override
    protected void initViews() {
        bottomMenu = rootView.findViewById(R.id.bottom_menu);
        btnOk = rootView.findViewById(R.id.btn_ok);
        btnPlay = rootView.findViewById(R.id.btn_play);
        btnTextPaster = rootView.findViewById(R.id.btn_text_paster);
        btnPaster = rootView.findViewById(R.id.btn_paster);
        tvTitle = rootView.findViewById(R.id.tv_title);
        timeView = rootView.findViewById(R.id.view_paster_time);
        seekBar = rootView.findViewById(R.id.seekbar_play);

        btnOk.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnTextPaster.setOnClickListener(this);
        btnPaster.setOnClickListener(this);

        setCancelable(false);
        timeView.setSeekBar(seekBar);
        if (pasterController != null)
            timeView.setPastController(pasterController);
        if (player != null) {
            timeView.setVideoLength(player.getDuration());
            seekBar.setMax(player.getDuration());
        }

        seekBar.setOnSeekBarChangeListener(new PasterSeekBarListener(this));
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the four button ids below have actions; any other view's click does nothing.
        if (v != rootView) {
            switch (v.getId()) {
                case R.id.btn_ok:
                    // Paster focus is cleared before hiding, so no paster stays selected once
                    // editing ends.
                    pasterController.clearFocus();
                    hide();
                    break;

                case R.id.btn_play:
                    if (player.isPlaying()) {
                        player.pause();
                    } else {
                        pasterController.clearFocus();
                        player.play();
                    }
                    break;

                case R.id.btn_text_paster:
                    showTextPasterDialog();
                    break;

                case R.id.btn_paster:
                    // The tag dialog is created once and reused, and its result handler brings the
                    // bottom menu back.
                    if (pasterDialog == null) {
                        pasterDialog = new UgcSelectTagDialog(context);
                        pasterDialog.setListener(new PasterSelectListener(this));
                    }
                    if (!pasterDialog.isShowing()) {
                        hideBottomMenu();
                        pasterDialog.show();
                    }
                    break;
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /** The bottom menu slides in and out itself (showBottomMenu, hideBottomMenu). */
    @Override
    protected void animateIn() {
    }

    @Override
    protected void animateOut() {
    }

    /**
     * player and pasterController must both be set before the editor is shown, since both are used
     * here without null checks.
     */
    @Override
    protected void onShow() {
        showBottomMenu();
        player.pause();
        player.setPlayEnabled(false);
        player.setAutoLoop(false);
        pasterController.setEditing(true);
    }

    @Override
    protected void onHide() {
        player.setAutoLoop(true);
        player.setPlayEnabled(true);
        pasterController.setEditing(false);
        hideBottomMenu();
        // The delay matches the 200 passed to slideOutToBottom, so the root view is hidden only
        // after the menu has left the screen.
        bottomMenu.postDelayed(new HideOverlayRunnable(this), 200);
    }

    public void onPlayerReady() {

    }

    public void onPlayerReleased() {

    }

    private void hideBottomMenu() {
        ViewAnimations.slideOutToBottom(bottomMenu, 200, 0);
        btnOk.setVisibility(View.GONE);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * Makes the root view visible first, and resets the menu to INVISIBLE before slideInFromBottom
     * runs.
     */
    final void showBottomMenu() {
        rootView.setVisibility(View.VISIBLE);
        bottomMenu.setVisibility(View.INVISIBLE);
        btnOk.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        ViewAnimations.slideInFromBottom(bottomMenu, 200, 0);
    }

    /**
     * Shows each paster whose window from startTime to startTime + duration contains progress and
     * hides the others, fading only when playAnim is true. For example, with startTime 1000 and
     * duration 2000, progress 2500 shows the paster and 3500 hides it.
     */
    final void refreshPasterViews(int progress, boolean playAnim) {
        List<PasterPlayer.PasterItem> pasters = pasterController.getPasters();
        for (int i = 0; i < pasters.size(); i++) {
            PasterPlayer.PasterItem paster = pasters.get(i);
            if (paster.startTime > progress || paster.startTime + paster.duration < progress) {
                // 不在显示时间
                if (paster.view.getVisibility() == View.VISIBLE) {
                    // This branch is reached after the seekTo(0) calls in onComplete and
                    // HideOverlayRunnable.
                    if (progress < 300) {
                        // 到了开始点，立刻消失，不要动画
                        paster.view.setVisibility(View.GONE);
                    } else {
                        if (playAnim) {
                            ViewAnimations.fadeOut(paster.view, 200, 0);
                        } else {
                            // clearAnimation cancels any fade still running before the visibility
                            // is set directly.
                            paster.view.clearAnimation();
                            paster.view.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // 在显示时间内
                if (paster.view.getVisibility() != View.VISIBLE) {
                    // 从消失变为显示
                    if (playAnim) {
                        ViewAnimations.fadeIn(paster.view, 200, 0);
                    } else {
                        paster.view.clearAnimation();
                        paster.view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Builds the text paster dialog once; its dismiss listener restores the bottom menu after any
     * pick or cancel.
     */
    private void showTextPasterDialog() {
        if (textPasterDialog == null) {
            textPasterDialog = new PasterDialog(context);
            textPasterDialog.setListener(new PasterChosenListener(this));
            textPasterDialog.setOnDismissListener(new DialogDismissListener(this));
        }
        if (!textPasterDialog.isShowing()) {
            hideBottomMenu();
            textPasterDialog.show();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onPlay() {
        playing = true;
        // Starts the refresh loop, which keeps posting new messages while playing stays true.
        handler.sendEmptyMessage(0);
        btnPlay.setSelected(true);
    }

    @Override
    public void onPause() {
        playing = false;
        btnPlay.setSelected(false);
        // Moves the seek bar to the paused position. A changed progress value also refreshes the
        // paster views through PasterSeekBarListener.
        seekBar.setProgress(player.getPosition());
    }

    @Override
    public void onRelease() {

    }

    /**
     * At the end of the video, rewinds to zero; when the seek completes, SeekCompleteResetListener
     * calls onPause to reset the play button and the seek bar.
     */
    @Override
    public void onComplete() {
        player.seekTo(0);
        player.getMediaPlayer().setOnSeekCompleteListener(new SeekCompleteResetListener(this));
    }

}
