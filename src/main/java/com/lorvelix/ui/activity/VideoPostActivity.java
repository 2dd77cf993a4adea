/*
 * Reads the music group and the clip paths from the extras newIntent writes, wires the views and
 * one StoryVideoController, then calls compose straight away. The composer's results go to
 * VideoPostProgressListener. startPreview is the only shown place that sets playerHolder.ready.
 * That flag gates the send button and pausing in onPause. The schedule is built from the clips'
 * own lengths, while the player gets the single composed file at outputPath. onDestroy stops the
 * seek bar's polling before releasing the player, and drops the screen from VideoEditFlowManager.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.controller.SchedulePlayerController;
import com.lorvelix.ui.controller.VideoEditFlowManager;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;

import org.wysaid.view.GLVideoView;

/**
 * Makes the music video out of the clips picked and the group's music: the clips are joined, the
 * music is mixed in, the result plays with its schedule (one coloured piece a clip), and "send"
 * takes it on to the edit and send screen.
 */
public class VideoPostActivity extends QDActivity implements View.OnClickListener {

    /**
     * Log tag; startPreview uses it, and VideoPlayCallback-style listeners can read it because it
     * is public.
     */
    public static final String TAG = VideoPostActivity.class.getSimpleName();

    VideoGroup group;
    String[] paths;
    /**
     * Set by compose to a fresh "_post" file, then replaced by the joined file when the group has
     * no music; send hands on whatever it holds at that time.
     */
    String outputPath;

    GLVideoView videoView;
    /**
     * Built in onCreate with VideoPlayerStateListener; SeekController.run reads its position, and
     * startPreview gives it outputPath.
     */
    StoryVideoController videoPlayer;
    /** The same player, as the schedule controls drive it. */
    StoryVideoController storyVideo;
    PlayerHolder playerHolder = new PlayerHolder();
    SchedulePlayerController schedulePlayer;
    SeekController seekController;
    SeekBar.OnSeekBarChangeListener progressListener = new VideoSeekBarListener(this);
    View loadingView;

    /**
     * VideoGroup travels as a Serializable extra, because onCreate reads it back with
     * getSerializableExtra under the same "data" key; "paths" must match as well.
     */
    public static Intent newIntent(Context context, VideoGroup group, String[] paths) {
        Intent intent = new Intent(context, VideoPostActivity.class);
        intent.putExtra("data", group);
        intent.putExtra("paths", paths);
        return intent;
    }

    /** Whether the composed video is open in the player. */
    static class PlayerHolder {
        /**
         * Only startPreview sets this; until then SeekController.run, send and onPause all skip
         * the player.
         */
        boolean ready;

        boolean isReady() {
            return ready;
        }
    }

    /**
     * The preview's seek bar: its range is the video's length, and while auto-update is on it
     * follows the player.
     */
    class SeekController implements Runnable {
        final SeekBar seekBar;
        /**
         * Created on the thread that builds the controller, onCreate's main thread, so run and its
         * seek bar updates happen there.
         */
        final Handler handler = new Handler();
        boolean autoUpdate;

        SeekController(SeekBar bar) {
            seekBar = bar;
            // The bar stays disabled until setEnabled(true) is called.
            seekBar.setEnabled(false);
        }

        /**
         * Pending runs are removed before the new post, so turning auto-update on twice still
         * leaves a single 100 ms polling loop.
         */
        void setAutoUpdate(boolean auto) {
            autoUpdate = auto;
            handler.removeCallbacks(this);
            if (auto) {
                handler.post(this);
            }
        }

        void setDuration(int duration) {
            // The max is in the same units as getCurrentPosition, so progress and max line up.
            seekBar.setMax(duration);
        }

        void setListener(SeekBar.OnSeekBarChangeListener listener) {
            seekBar.setOnSeekBarChangeListener(listener);
        }

        void setEnabled(boolean enabled) {
            seekBar.setEnabled(enabled);
        }

        void setProgress(int progress) {
            seekBar.setProgress(progress);
        }

        @Override
        public void run() {
            // The loop reschedules itself only while both conditions hold; once auto-update is off
            // or the player is not ready, it stops after one check.
            if (autoUpdate && playerHolder.isReady()) {
                seekBar.setProgress(videoPlayer.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_post);
        group = (VideoGroup) getIntent().getSerializableExtra("data");
        paths = getIntent().getStringArrayExtra("paths");
        View root = findViewById(R.id.layout_root);
        videoView = (GLVideoView) findViewById(R.id.video_view);
        loadingView = findViewById(R.id.layout_loading);
        // The seek bar is wrapped here, but SeekController.setListener is not called in onCreate,
        // so progressListener is not attached at this point.
        seekController = new SeekController((SeekBar) findViewById(R.id.seek_preview));
        schedulePlayer = new SchedulePlayerController(this, root);
        schedulePlayer.setCallback(new VideoPostPlayerListener(this));
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        videoPlayer = new StoryVideoController(videoView, true, new VideoPlayerStateListener(this));
        videoPlayer.setSeekListener(new VideoPostSeekListener(this));
        // storyVideo and videoPlayer are the same object, so calls through either reach one
        // player.
        storyVideo = videoPlayer;
        compose();
    }

    /**
     * Joins the clips, then mixes the group's music in; the result comes to VideoPostProgressListener.
     */
    void compose() {
        showLoading();
        // Both names share the directory and a millisecond stamp, and the suffixes keep them apart
        // even when both calls return the same time.
        final String joined = FileUtils.getDirectory(19) + System.currentTimeMillis() + "_mv.mp4";
        outputPath = FileUtils.getDirectory(19) + System.currentTimeMillis() + "_post.mp4";
        final org.wysaid.h.b_2.c_2 listener = new VideoPostProgressListener(this);
        org.wysaid.f.a_2.a(paths, joined, false, new org.wysaid.f.a_2.a_3() {
            @Override
            public void onCompletion(int code) {
                // Only code 1 counts as success here; anything else ends composition with
                // listener.a(-1), and the music step is not tried.
                if (code != 1) {
                    listener.a(-1);
                    return;
                }
                // With no music the joined file is already the result, so it becomes outputPath
                // and listener.a(100) follows at once.
                if (group.source_path == null) {
                    outputPath = joined;
                    listener.a(100);
                    return;
                }
                // The second step writes outputPath from the joined file and group.source_path;
                // again only code 1 gives listener.a(100).
                org.wysaid.f.a_2.a(joined, 0f, group.source_path, 1f, outputPath, new org.wysaid.f.a_2.a_3() {
                    @Override
                    public void onCompletion(int code) {
                        listener.a(code == 1 ? 100 : -1);
                    }
                });
            }
        });
    }

    void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shows the schedule (one piece a clip, by its length) and plays the composed video.
     */
    void startPreview() {
        org.wysaid.h.b_2.a_2 schedule = new org.wysaid.h.b_2.a_2();
        int total = 0;
        for (String path : paths) {
            org.wysaid.h.b_2.b_3 piece = new org.wysaid.h.b_2.b_3();
            piece.a = path;
            // Each piece gets the running total as its start and the clip's own length. For clips
            // of 3000 and 2000, the pieces start at 0 and 3000 and total is 5000.
            piece.b = total;
            piece.d = (int) ImageUtils.getVideoDuration(path);
            total += piece.d;
            schedule.d.add(piece);
        }
        // If the lengths add up to 0, for example with no paths, the max is kept at 1 rather than
        // 0.
        schedulePlayer.setMaxProgress(Math.max(1, total));
        schedulePlayer.setSchedule(schedule);
        schedulePlayer.setControlsEnabled(true);
        videoPlayer.setVideoUri(outputPath);
        // The flag is set only after the player has the file, so send and pause start working from
        // here.
        playerHolder.ready = true;
        schedulePlayer.setPlaying(true);
        Logger.debug(TAG, "startPreview=== >>" + outputPath);
    }

    /** Shows the position in the preview and in the schedule. */
    void updateProgress(int progress) {
        schedulePlayer.setProgress(progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_send:
                // Before composition finishes there is no output to pass on, so taps on send are
                // ignored.
                if (!playerHolder.isReady()) {
                    return;
                }
                Intent intent = new Intent(this, NewUGCEditActivity.class);
                intent.putExtra("data_path", outputPath);
                intent.putExtra("data_type", (byte) 1);
                intent.putExtra("has_music", group.source_path != null);
                startActivity(intent);
                // The screen leaves the flow before it finishes, so the next screen does not find
                // it there.
                VideoEditFlowManager.getInstance().removeActivity(this);
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        // Pausing is skipped while composing, because the schedule has no playback yet.
        if (playerHolder.isReady()) {
            schedulePlayer.setPlaying(false);
        }
        // queueEvent runs ClearGlRunnable on the view's GL thread rather than on the main thread.
        videoView.queueEvent(new ClearGlRunnable(this));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Polling stops first, so run cannot read a released player.
        seekController.setAutoUpdate(false);
        videoPlayer.release();
        VideoEditFlowManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
