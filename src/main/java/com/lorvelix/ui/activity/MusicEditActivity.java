/*
 * Lets the user pick a 30 s clip from a piece of music. onCreate reads the extras and hands the
 * music to MusicEditController by type. The controller calls back finishOpeningSoundFile with the
 * opened file and player, which enables the seek bar and confirm button and starts the progress
 * messages. The seek bar's value is the clip start, kept in the controller's cutStart and cutEnd.
 * updateProgress loops playback inside that range. Confirm stops updates and playback, then asks
 * the controller to cut; finishCutMusic closes the screen.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.StoryMusicDetail;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.MusicEditController;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.lorvelix.ui.tools.AudioPlayer;
import com.lorvelix.ui.view.MusicView;
import com.lorvelix.utils.audio.AudioFile;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;

/**
 * Cuts the piece of a music that goes with a video: the music (from the music list, a link, or the
 * phone) is loaded by MusicEditController, played from the chosen start in a loop over the clip's
 * length, and on confirm the clip is cut and taken on to the camera or the post screen.
 */
public class MusicEditActivity extends QDActivity implements MusicView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /** The length of the clip cut from the music, in ms. */
    static final int CLIP_LENGTH = 30000;

    /** Extras type: 1 a Baidu music id, 2 a file on the phone, 3 a music detail of the server. */
    public static final int TYPE_BAIDU = 1;
    public static final int TYPE_LOCAL = 2;
    public static final int TYPE_DETAIL = 3;

    MusicEditController controller;
    /**
     * Message 0 is sent when the audio opens and on resume, and removed on confirm, pause and
     * destroy.
     */
    Handler updateHandler = new MusicEditHandler(this);
    AudioPlayer player;
    AudioFile audioFile;

    TextView titleView;
    TextView artistView;
    ImageView coverView;
    TextView timeView;
    SeekBar seekBar;
    View confirmButton;

    public static void start(Context context, StoryMusicDetail detail, String channelId) {
        Intent intent = new Intent(context, MusicEditActivity.class);
        intent.putExtra("type", TYPE_DETAIL);
        // The cast selects putExtra's Serializable overload; onCreate reads it back with
        // getSerializableExtra in its default branch.
        intent.putExtra("extraData", (Serializable) detail);
        intent.putExtra("channel", channelId);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_edit);
        titleView = (TextView) findViewById(R.id.tv_title);
        artistView = (TextView) findViewById(R.id.tv_artist);
        coverView = (ImageView) findViewById(R.id.iv_cover);
        timeView = (TextView) findViewById(R.id.tv_time);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        confirmButton = findViewById(R.id.btn_confirm);
        seekBar.setOnSeekBarChangeListener(this);
        // Both stay disabled until finishOpeningSoundFile, so no cut can be asked for before a
        // player exists.
        seekBar.setEnabled(false);
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(this);

        controller = new MusicEditController(this, this);
        Intent intent = getIntent();
        controller.musicTitle = intent.getStringExtra("title");
        controller.musicArtist = intent.getStringExtra("artist");
        controller.sourceTag = intent.getStringExtra("channel");
        String data = intent.getStringExtra("data");
        // Closed by finishOpeningSoundFile once the audio is open.
        showProgressDialog(getString(R.string.music_edit_loading));
        // An intent without a type takes the default branch, the same as start(), which sets
        // TYPE_DETAIL.
        switch (intent.getIntExtra("type", TYPE_DETAIL)) {
            case TYPE_BAIDU:
                controller.fetchBaiduMusic(data);
                break;
            case TYPE_LOCAL:
                // The file type is the text after the last dot, e.g. "song.v2.mp3" gives "mp3";
                // with no dot, fileType is left as it was.
                if (data.lastIndexOf('.') >= 0) {
                    controller.fileType = data.substring(data.lastIndexOf('.') + 1);
                }
                // Title and artist come from the extras, so they can be shown before the file is
                // loaded.
                loadMusicInfo();
                controller.loadLocalFile(data);
                break;
            default:
                controller.applyMusicDetail((StoryMusicDetail) intent.getSerializableExtra("extraData"));
                break;
        }
    }

    @Override
    public void loadMusicInfo() {
        titleView.setText(controller.musicTitle);
        artistView.setText(controller.musicArtist);
        if (!TextUtils.isEmpty(controller.musicPicUrl)) {
            ImageLoader.getInstance().displayImage(controller.musicPicUrl, coverView);
        }
    }

    @Override
    public void finishOpeningSoundFile(AudioFile file, AudioPlayer audioPlayer) {
        dismissProgressDialog();
        audioFile = file;
        player = audioPlayer;
        int duration = player.getDuration();
        // The start is clamped to the last start that still fits a full clip. With a 100000 ms
        // duration, a saved start of 80000 becomes 70000; a 20000 ms music gives max(0, -10000) =
        // 0.
        int start = Math.min(controller.musicStartMs, Math.max(0, duration - CLIP_LENGTH));
        // The bar's maximum is that same last start, so dragging cannot push the clip past the
        // end; music shorter than a clip gives a bar with range 0.
        seekBar.setMax(Math.max(0, duration - CLIP_LENGTH));
        seekBar.setProgress(start);
        seekBar.setEnabled(true);
        confirmButton.setEnabled(true);
        setCut(start);
        controller.isPrepared = true;
        // While the screen is paused, playback is not started here.
        if (!controller.paused) {
            player.start(start);
        }
        updateHandler.sendEmptyMessage(0);
    }

    void setCut(int start) {
        controller.cutStart = start;
        // Without a player the end is start + 30000; with one it is capped at the duration. For
        // example, a 20000 ms music with start 0 ends at 20000.
        controller.cutEnd = player == null ? start + CLIP_LENGTH : Math.min(start + CLIP_LENGTH, player.getDuration());
    }

    /**
     * Keeps playback inside the clip (back to its start at its end) and shows where it is.
     */
    void updateProgress() {
        if (player == null) {
            return;
        }
        int position = player.getCurrentPosition();
        // Only a playing player is sent back. The position is reset too, so this pass already
        // shows 00:00 instead of the overshoot.
        if (player.isPlaying() && position >= controller.cutEnd) {
            player.seekTo(controller.cutStart);
            position = controller.cutStart;
        }
        // Shows time into the clip over the clip length. For example, cutStart 10000 and position
        // 25500 give "00:15/00:30".
        timeView.setText(formatTime(Math.max(0, position - controller.cutStart)) + "/" + formatTime(controller.cutEnd - controller.cutStart));
    }

    static String formatTime(int ms) {
        // Integer division drops the milliseconds, e.g. 75999 ms gives 75 s, shown as "01:15".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void finishCutMusic() {
        dismissProgressDialog();
        finish();
    }

    @Override
    public void requestError(String message) {
        // The error may arrive off the main thread, so it is handled on the UI thread.
        runOnUiThread(new MusicEditErrorRunnable(this, message));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                showProgressDialog(getString(R.string.music_edit_loading));
                // Updates stop before the cut so that updateProgress cannot seek the player while
                // it is being cut.
                updateHandler.removeMessages(0);
                controller.pausePlayback();
                controller.cutAudio();
                break;
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only drags move the cut. The setProgress in finishOpeningSoundFile reports fromUser
        // false, and setCut is called there directly.
        if (fromUser) {
            setCut(progress);
            updateProgress();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (player != null) {
            // The player seeks only when the drag ends, so each step of a drag updates the text
            // without seeking.
            player.seekTo(controller.cutStart);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.resumePlayback();
        // Before the audio is open, finishOpeningSoundFile sends the first update, so none is sent
        // here.
        if (player != null) {
            updateHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void onPause() {
        // Updates stop before playback pauses, so no loop seek runs on a paused player.
        updateHandler.removeMessages(0);
        controller.pausePlayback();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        updateHandler.removeMessages(0);
        // The player is released only if the audio was opened.
        if (player != null) {
            player.release();
        }
        VideoEditFlowManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
