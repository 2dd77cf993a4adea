/*
 * Runs the music-video recording screen. Static launchers build the intent, and onCreate reads
 * extras and saved preferences, builds the camera controller and three setting panels attached to
 * one shared top container, and wires the toolbar. startRecording and stopRecording keep the
 * background music and the duet video in step with the camera: stopping saves the music position
 * in seekPosition, and the next start seeks back to it. RecordControls receives recorder events
 * and posts each to the UI thread. After recording, startEventGeneration merges the sections and
 * hookExportResult opens the edit screen with the result.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.controller.FilterMenuController;
import com.lorvelix.ui.controller.FilterPanelController;
import com.lorvelix.ui.controller.FlashSettingController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.controller.PuzzleTouchListener;
import com.lorvelix.ui.controller.SpeedSettingController;
import com.lorvelix.ui.view.CameraFocusView;
import com.lorvelix.ui.view.CameraProgressView;
import com.lorvelix.ui.view.TopViewContainer;
import com.lorvelix.utils.FileUtils;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * The music-video camera: sectioned recording at a chosen speed over background music, a story's
 * video beside the picture for a duet ("puzzle"), face effects, beauty and filters, then export
 * with the music mixed in. Extras: "channel_id", "filter_id", "story" (a SimpleStoryInfo to duet
 * with), "source" (a video to record against), "music_path" and "music_id" (the music to record to).
 */
public class MVCameraActivity extends QDActivity {

    /** Whether the back camera was last used. */
    static boolean backCamera;

    CameraRecordGLSurfaceView cameraView;
    CameraController cameraController;
    RecordControls recordControls;
    CGEFaceTracker.FaceOrientation faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
    SensorManager sensorManager;
    SensorEventListener sensorListener = new OrientationSensorListener(this);
    org.wysaid.m.am.a_2 trackingCallback;
    AudioManager audioManager;
    MediaPlayer mediaPlayer;
    MediaPlayer videoMediaPlayer;
    MediaPlayer musicPlayer;
    PasterPlayer videoController;
    PuzzleTouchListener puzzleTouchListener;
    SimpleStoryInfo storyItem;
    Dialog activeDialog;
    Dialog settingDialog;
    Dialog menuDialog;
    FlashSettingController settingsPanel;
    SpeedSettingController speedPanel;
    FilterPanelController beautyPanel;
    FilterMenuController filterPanel;
    TopViewContainer fakeViewManager;
    CameraProgressView progressBar;
    /**
     * onCreate assigns it the same view as progressBar, so both names read one progress value.
     */
    CameraProgressView sectionManager;
    ViewGroup rootView;
    View captureButton;
    /**
     * onCreate assigns it the same view as captureButton.
     */
    View recordButton;
    View switchSpeedView;
    View animatedView;
    View coverView;
    ImageView faceFilterView;
    String musicPath;
    /**
     * Keeps the music path from the intent even when onMusicPrepared clears musicPath;
     * hookExportResult sets has_music from it.
     */
    String backMusicPath;
    String filterName;
    int filterId;
    int channelId;
    int effectType;
    int selectedFilterIndex;
    int beautyLevel;
    int frontFilter;
    int backFilter;
    int puzzleOption;
    int musicDuration;
    int videoDuration;
    int previewWidth = CameraController.WIDTH;
    int previewHeight = CameraController.HEIGHT;
    /**
     * Music position in milliseconds where the next section starts; set from getCurrentPosition
     * when a section stops and reset to 0 by resetRecording.
     */
    float seekPosition;
    float currentProgress;
    float recordedProgress;
    boolean recording;
    boolean paused;
    /**
     * Set by setControlsEnabled(false); while it or recording is true, startRecording returns at
     * once.
     */
    boolean locked;
    boolean audioPending;
    boolean trackingEnabled;
    boolean faceTracking;
    /**
     * When true, refreshView clears the duet render layer.
     */
    boolean toggleRecordFlag;
    Runnable loopPlayRunnable;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    public static void startWithChannel(Context context, String channelId) {
        Intent intent = newIntent(context);
        // Null or empty becomes 0; any other string must parse as an int, or Integer.parseInt
        // throws NumberFormatException before the activity starts.
        intent.putExtra("channel_id", TextUtils.isEmpty(channelId) ? 0 : Integer.parseInt(channelId));
        context.startActivity(intent);
    }

    public static void startWithFilter(Context context, int filterId) {
        Intent intent = newIntent(context);
        intent.putExtra("filter_id", filterId);
        context.startActivity(intent);
    }

    public static void startWithStory(Context context, SimpleStoryInfo info) {
        Intent intent = newIntent(context);
        intent.putExtra("story", info);
        context.startActivity(intent);
    }

    /** Records to the music of a video group (its source_path), picked in the music editor from tag. */
    public static void start(Context context, VideoGroup group, String tag) {
        Intent intent = newIntent(context);
        intent.putExtra("music_path", group.source_path);
        // music_id is added only when the group has music info, stored as a string, and later
        // passed unchanged to the edit screen by hookExportResult.
        if (group.getMusicInfo() != null) {
            intent.putExtra("music_id", String.valueOf(group.getMusicInfo().musicId));
        }
        context.startActivity(intent);
    }

    /** Records against a video of a video group. */
    public static void launch(Activity activity, String source, SimpleStoryInfo info) {
        Intent intent = newIntent(activity);
        intent.putExtra("source", source);
        intent.putExtra("story", info);
        activity.startActivity(intent);
    }

    /** Duets with a story: its video is made ready, then the camera opens with it (saveStory). */
    public static void startDuet(Context context, SimpleStoryInfo info) {
        String source = info.localPath;
        // Built from the video directory and the story id: id 42 appends puzzle_42.mp4 to
        // getVideoDir().
        String target = FileUtils.getVideoDir() + "puzzle_" + info.storyId + ".mp4";
        // The wait dialog only appears when the caller is a QDActivity; other contexts get none.
        if (context instanceof QDActivity) {
            ((QDActivity) context).showProgressDialog("请稍候...");
        }
        org.wysaid.f.a_2.a(source, target, new ExportCompletionListener(context, info, target));
    }

    /** Opens the camera to duet with the story, whose video is at path. */
    static void saveStory(Context context, SimpleStoryInfo info, String path) {
        // Sets localPath on the given object itself, so the caller's story now points at path.
        info.localPath = path;
        startWithStory(context, info);
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MVCameraActivity.class);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK on
        // Android; from an activity it opens in the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mv_camera);
        Intent intent = getIntent();
        storyItem = (SimpleStoryInfo) intent.getSerializableExtra("story");
        channelId = intent.getIntExtra("channel_id", 0);
        // An explicit filter_id extra wins; otherwise the saved camera_mv_filter preference, or 0.
        filterId = intent.getIntExtra("filter_id", PreferenceManager.getInstance().get("camera_mv_filter", 0));
        beautyLevel = PreferenceManager.getInstance().get("camera_beauty_level", 0);
        // The front and back beauty levels both start at the saved level; switchCamera applies one
        // of them.
        frontFilter = beautyLevel;
        backFilter = beautyLevel;
        musicPath = intent.getStringExtra("music_path");
        backMusicPath = musicPath;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        rootView = (ViewGroup) findViewById(R.id.layout_root);
        cameraView = (CameraRecordGLSurfaceView) findViewById(R.id.camera_view);
        fakeViewManager = (TopViewContainer) findViewById(R.id.top_menu_container);
        progressBar = (CameraProgressView) findViewById(R.id.progress_view);
        sectionManager = progressBar;
        captureButton = findViewById(R.id.btn_capture);
        recordButton = captureButton;
        switchSpeedView = findViewById(R.id.btn_switch_speed);
        animatedView = findViewById(R.id.layout_bottom);
        coverView = findViewById(R.id.view_cover);
        faceFilterView = (ImageView) findViewById(R.id.btn_special);

        cameraController = new CameraController(cameraView, (CameraFocusView) findViewById(R.id.focus_view), false);
        recordControls = new RecordControls();
        // Recorder events go to recordControls, which only posts runnables to the UI thread.
        cameraController.callback = recordControls;
        settingsPanel = new FlashSettingController();
        settingsPanel.attachTo(this, fakeViewManager);
        speedPanel = new SpeedSettingController();
        speedPanel.attachTo(this, fakeViewManager);
        beautyPanel = new FilterPanelController();
        beautyPanel.attachTo(this, fakeViewManager);
        filterPanel = new FilterMenuController();

        View.OnClickListener toolbar = new CameraToolbarClickListener(this);
        // All twelve toolbar buttons share one listener instance.
        for (int id : new int[]{R.id.btn_reset, R.id.btn_switch_camera, R.id.btn_set, R.id.btn_filter, R.id.btn_special,
                R.id.tv_switch_speed, R.id.btn_switch_speed, R.id.btn_switch_beauty, R.id.btn_section_delete,
                R.id.btn_section_ok, R.id.btn_puzzle, R.id.btn_music}) {
            findViewById(id).setOnClickListener(toolbar);
        }
        captureButton.setOnClickListener(new RecordButtonClickListener(this));
        // Capture starts disabled; setButtonsEnabled(true) or setControlsEnabled(true) turns it
        // back on.
        captureButton.setEnabled(false);
        findViewById(R.id.btn_close).setOnClickListener(new MVCameraCloseClickListener(this));

        cameraView.a(backCamera);
        cameraView.setOnCreateCallback(new CameraCreateListener(this));
        // Music is prepared in the background only when the intent carried a music path.
        if (!TextUtils.isEmpty(musicPath)) {
            new MusicPrepareTask(this).start();
        }
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        cameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A running section is stopped first, so the music position is saved and the recorder
        // finishes before the camera pauses.
        if (recording) {
            stopRecording();
        }
        // Camera, duet video and music are each paused by their own task.
        new CameraPauseTask(this).start();
        new PauseVideoTask(this).start();
        new PauseMusicTask(this).start();
        sensorManager.unregisterListener(sensorListener);
        cameraView.a(new GLReleaseListener(this));
    }

    @Override
    protected void onDestroy() {
        // Released and set to null so later checks of mediaPlayer see no player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (puzzleTouchListener != null) {
            puzzleTouchListener.a();
        }
        super.onDestroy();
    }

    /** Draws the duet layer again after its option changed. */
    void refreshView() {
        if (puzzleTouchListener != null) {
            // The duet layer is set only when toggleRecordFlag is false and puzzleOption is
            // non-zero; otherwise the extra render becomes null. Example: puzzleOption 0 gives
            // null whatever the flag.
            cameraView.setExtraRender(toggleRecordFlag || puzzleOption == 0 ? null : puzzleTouchListener);
        }
    }

    void setControlsEnabled(boolean enabled) {
        // locked is the inverse of enabled.
        locked = !enabled;
        setButtonsEnabled(enabled);
    }

    void setButtonsEnabled(boolean enabled) {
        captureButton.setEnabled(enabled);
        animatedView.setEnabled(enabled);
    }

    void setPreviewEnabled(boolean enabled) {
        coverView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    void setBeautyFlags(int level) {
        beautyLevel = level;
        cameraView.b(level > 0);
        // Intensity scales linearly with the level: 5 gives 5 / 5.0 * 2.0 = 2.0, 1 gives 0.4, 0
        // gives 0.
        cameraView.setGlobalFilterIntensity(level / 5.0f * 2.0f);
    }

    void checkFlashMode(int width, int height) {
        cameraView.a(cameraController.flashMode);
    }

    /** Loads the face effect chosen (filterId) and its sub-effect index. */
    void setEffect(int type, int index) {
        effectType = type;
        // Nothing is queued when filterId is 0 or less. The path is the directory from
        // FileUtils.getDirectory(4) with the id appended, e.g. id 7 appends 7.
        if (filterId > 0) {
            String path = FileUtils.getDirectory(4) + filterId;
            cameraView.queueEvent(new FilterApplyRunnable(this, path, index));
        }
    }

    void onFilterApplied(boolean hasFilter) {
        // Copies trackingEnabled into faceTracking once an effect result arrives.
        faceTracking = trackingEnabled;
        faceFilterView.setSelected(hasFilter);
    }

    void toggleFaceFilter() {
        // With tracking on, a runnable with a null path and index -1 is queued; otherwise the last
        // effect is loaded again from effectType and selectedFilterIndex.
        if (trackingEnabled) {
            cameraView.queueEvent(new FilterApplyRunnable(this, null, -1));
        } else {
            setEffect(effectType, selectedFilterIndex);
        }
    }

    void switchCamera() {
        cameraView.c();
        // Re-applies beauty from frontFilter when cameraView.a() is true, else from backFilter.
        setBeautyFlags(cameraView.a() ? frontFilter : backFilter);
    }

    void hidePanels() {
        // Each panel is hidden only if it is showing.
        if (settingsPanel.isShowing()) {
            settingsPanel.hide();
        }
        if (speedPanel.isShowing()) {
            speedPanel.hide();
        }
        if (beautyPanel.isShowing()) {
            beautyPanel.hide();
        }
        if (filterPanel.isShowing()) {
            filterPanel.hide();
        }
    }

    void resetPanels() {
        hidePanels();
        // Also clears the container's fake view, which hidePanels leaves in place.
        fakeViewManager.setFakeView(null);
    }

    /** The music picked is cut, then a camera opens to record to it (MVCameraActivity.start). */
    void showMusicPicker() {
        hidePanels();
        Intent intent = new Intent(this, MusicActivity.class);
        intent.putExtra("selectMusicOnly", false);
        startActivity(intent);
    }

    void onMusicPrepared(boolean ok) {
        // A failed prepare or a missing player clears musicPath, so the screen acts as if no music
        // was given; backMusicPath keeps the original.
        if (!ok || mediaPlayer == null) {
            musicPath = null;
        }
    }

    void startRecording(boolean first) {
        // A second call while a section is recording, or while controls are locked, does nothing,
        // so two recordings never start at once.
        if (recording || locked) {
            return;
        }
        recording = true;
        paused = false;
        setButtonsEnabled(false);
        if (mediaPlayer != null) {
            // Music restarts at the saved position: a section stopped at 3200 ms resumes the music
            // at 3200. The cast truncates the float.
            mediaPlayer.seekTo((int) seekPosition);
            mediaPlayer.start();
        }
        if (videoMediaPlayer != null) {
            videoMediaPlayer.start();
        }
        cameraController.startRecording();
    }

    void resumeRecording() {
        startRecording(false);
    }

    void stopRecording() {
        if (!recording) {
            return;
        }
        recording = false;
        paused = true;
        // The position is saved only while the music is playing, so a paused or finished player
        // keeps the old seekPosition.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            seekPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
        }
        if (videoMediaPlayer != null && videoMediaPlayer.isPlaying()) {
            videoMediaPlayer.pause();
        }
        cameraController.finishRecording();
    }

    void releaseRecorder() {
        // Unlike stopRecording, this saves no music position and aborts the section instead of
        // finishing it.
        recording = false;
        cameraController.abortRecording();
    }

    void resetRecording() {
        releaseRecorder();
        cameraController.reset();
        progressBar.reSet();
        // With seekPosition at 0 the next section starts the music from the beginning, matching
        // resetPreview.
        seekPosition = 0;
        currentProgress = 0;
        recordedProgress = 0;
        paused = false;
        resetPreview();
    }

    void resetPreview() {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }
        if (videoMediaPlayer != null) {
            videoMediaPlayer.seekTo(0);
        }
    }

    void refreshProgress() {
        progressBar.setProgress(currentProgress);
    }

    void refreshSeekBar(int duration) {
        videoDuration = duration;
    }

    void updateSectionViews() {
        currentProgress = sectionManager.getCurrentProgress();
        refreshProgress();
    }

    /** A section was recorded at path. */
    void onVideoRecorded(byte type, String path) {
        currentProgress = progressBar.getCurrentProgress();
        refreshProgress();
    }

    void onRecordFinished(int position) {
        startEventGeneration(position);
    }

    /** Joins the sections, mixes the music in, and hands the video on. */
    void startEventGeneration(final int delay) {
        showProgressDialog("请稍候...");
        final long startTime = System.currentTimeMillis();
        cameraController.mergeSegments(new VideoMixCallback(this, 0, startTime), 60 * 1000L);
    }

    /** The exported video at path: its edit screen opens. */
    void hookExportResult(String path, int position, long startTime) {
        // The finish runnable is posted first; the edit screen opens only for a non-empty path, so
        // an empty export path opens nothing.
        runOnUiThread(new ExportFinishRunnable(this, path));
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent(this, NewUGCEditActivity.class);
            intent.putExtra("data_path", path);
            intent.putExtra("data_type", (byte) 1);
            // has_music follows backMusicPath, so music from the intent counts even if preparing
            // it failed.
            intent.putExtra("has_music", !TextUtils.isEmpty(backMusicPath));
            // Copied from the launch intent; null when none was passed.
            intent.putExtra("music_id", getIntent().getStringExtra("music_id"));
            intent.putExtra("filter_id", filterId);
            intent.putExtra("puzzle_story", storyItem);
            startActivity(intent);
        }
    }

    void showSaveToast(byte type, String path) {
        // Type 1 shows the generated-video text; any other type shows the saved text.
        showToast(type == 1 ? "视频已生成" : "已保存");
    }

    void startLoopPlayback() {
        if (videoMediaPlayer != null) {
            // Restarts the duet video from its beginning.
            videoMediaPlayer.seekTo(0);
            videoMediaPlayer.start();
        }
    }

    /** Hears the recorder: start, cancel, finish and the clip recorded. */
    class RecordControls implements CameraController.RecordCallback, TaskCallback<String> {
        final MVCameraActivity activity = MVCameraActivity.this;
        boolean recordFinished;

        @Override
        public void onStart(boolean success) {
            // Each callback only posts a runnable to the UI thread, so view work happens there
            // whatever thread the recorder calls from.
            runOnUiThread(new RecordSettingsRunnable(this, success));
        }

        @Override
        public void onCancel() {
            runOnUiThread(new DeleteLastSectionRunnable(this));
        }

        @Override
        public void onFinish() {
            runOnUiThread(new RecordStopRunnable(this));
        }

        @Override
        public void onResult(String path) {
            runOnUiThread(new RecordPathRunnable(this, path));
        }
    }
}
