/*
 * Drives a video capture screen: it wires a GL camera preview, a shutter button and several
 * settings panels to a CameraController, records either one continuous take or a take split into
 * paused segments, and hands the result on according to the launch mode. Setup runs in onCreate
 * and onCreateView, which read the launch extras, build the controllers and point most of their
 * callbacks at one shared CameraEventListener. Recorder callbacks turn elapsed time into progress
 * from the stored durations and move view work onto the UI thread with runOnUiThread. The shared
 * flags recording, inSection and waitingForResult decide which controls are shown and whether the
 * preview stays visible on pause. Camera release and re-init follow onPause/onHiddenChanged and
 * initCamera/resumeCamera; a resume that arrives before the views exist is queued and run later.
 */
package com.lorvelix.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.common.anim.PreferenceManager;
import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.listener.FlashListener;
import com.lorvelix.listener.SpeedListener;
import com.lorvelix.listener.TipListener;
import com.lorvelix.manager.ControllerRegistry;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.FilterManager;
import com.lorvelix.permission.PermissionHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.activity.MVVideoListActivity;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.MeActivity;
import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.controller.BaseController;
import com.lorvelix.ui.controller.BaseMenuController;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.controller.CameraFilterMenu;
import com.lorvelix.ui.controller.CameraTipController;
import com.lorvelix.ui.controller.FilterMenuController;
import com.lorvelix.ui.controller.FilterPanelController;
import com.lorvelix.ui.controller.FlashSettingController;
import com.lorvelix.ui.controller.OverlayController;
import com.lorvelix.ui.controller.PuzzleTouchListener;
import com.lorvelix.ui.controller.SpeedSettingController;
import com.lorvelix.ui.view.CameraFocusView;
import com.lorvelix.ui.view.CameraProgressView;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.TopViewContainer;
import com.lorvelix.ui.view.UGCGestureListener;
import com.lorvelix.utils.ActivityUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.AvatarLoader;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * Abstract base for the capture screen. Subclasses must return, from createContentView, a layout
 * that contains every id looked up in onCreateView. They must also name, in getNextActivityClass,
 * the activity that receives the recorded file. onCameraSetup is an optional hook that runs near
 * the end of onCreateView.
 */
public abstract class BaseCameraFragment extends QDFragment {
    private static final String PREF_MUSIC_TIP = "tip_music";
    private static final String PREF_CHECK_AUDIO_PER = "check_audio_per";
    /**
     * Static, so every instance shares one value. When it is true, onCreateView takes the
     * non-flash branch even if camera_back is true.
     */
    static boolean sCameraRestricted;
    /**
     * Set by startRecord and cleared by the recorder's onFinish callback and by onStop; onStop and
     * onStopRecording act only while it is true.
     */
    protected boolean recording;
    protected boolean isPaused;
    protected TextView tipText;
    protected TextView pauseTipText;
    protected TextView speedText;
    protected CameraProgressView sectionProgress;
    protected CircleProgressBar circleProgress;
    protected ImageView switchCameraButton, filterButton, musicButton, specialButton;
    protected ImageView beautyButton, setButton, speedButton, okSectionButton, deleteSectionButton, draftButton;
    protected ImageView puzzleButton, takeButton, puzzleSwitchButton;
    protected ImageView resetButton;
    protected FrameLayout contentContainer;
    View backButton;
    View pauseTipLayout;
    View pauseTipIcon;
    View menuView;
    FilterPanelController filterPanelController;
    CameraTipController shutterController;
    FlashSettingController flashController;
    SpeedSettingController speedController;
    FilterMenuController beautyMenu;
    SimpleStoryInfo storyInfo;
    CameraController recorder;
    CGEFaceTracker.FaceOrientation faceOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
    /**
     * Progress percent (0 to 100) already filled by finished segments; onUpdateTime scales the
     * live segment into the remaining 100 - startProgress.
     */
    float startProgress;
    String musicPath;
    PuzzleTouchListener puzzleView;
    CameraRecordGLSurfaceView cameraView;
    TopViewContainer topMenuContainer;
    /**
     * Milliseconds of finished segments; refreshDuration copies it from recorder.getDuration, and
     * both reset paths zero it.
     */
    float recordedDuration; //recorded time
    Handler handler = new ResultHandler(this);
    MediaPlayer backMusicPlayer;  //背景音乐
    MediaPlayer puzzleMusicPlayer;

    String currentFilterName;
    /**
     * One-shot action: onStop runs it and then clears it, so it fires at most once per stop.
     */
    Runnable stopCallback; //将要在 onStop 里执行的命令
    CameraEventListener cameraEventListener = new CameraEventListener();
    /**
     * Recording cap in milliseconds; onResume replaces it with the loaded music player's duration,
     * or 10000 when there is no player.
     */
    long maxDuration = 10 * 1000;   //最长录制时长 10s

    AudioManager audioManager;
    final AudioManager.OnAudioFocusChangeListener audioFocusListener = new IgnoreAudioFocusListener(this);
    /**
     * Selects the puzzle layout. Modes 0 and 1 are split layouts and mode 2 removes the touch
     * listener. applyPuzzleImage indexes puzzleResIds with mode*2, so the value must stay within 0
     * to 2.
     */
    int puzzleMode;
    /**
     * When true, applyPuzzleImage uses the second image of each pair and applyPuzzleLayout keeps
     * the opposite half.
     */
    boolean puzzleFlipped;
    /**
     * True once the user has paused a take, so recording continues in segments; resetRecording,
     * resetAll and finishRecord clear it.
     */
    boolean inSection;
    boolean videoEnabled = true;
    SensorManager sensorManager;
    /**
     * Launch mode from the mode extra; onRecordResult branches on 0, 4, 5 and 6, and any other
     * value only builds the intent.
     */
    int mode = 0;
    /**
     * Holds a resumeCamera request that arrives before onCreateView finishes; it is run once at
     * the end of onCreateView and then cleared.
     */
    private Runnable pendingResumeAction;
    /**
     * True from the end of onCreateView until onDestroyView.
     */
    private boolean viewReady;
    /**
     * Id of the last chosen effect, copied into the result intent and into saved VideoInfo rows.
     */
    private int filterId;
    /**
     * Time scale given to the recorder. A value of 1 is one of the two conditions the show/hide
     * helpers use to pick speedButton over speedText.
     */
    private float recordSpeed = 1;
    /**
     * Face-lift strength, 0 to 0.88, set from the seek bar in onSeekChanged.
     */
    float faceLiftLevel = 0;
    /**
     * Big-eye strength, 0 to 0.2, set from the seek bar in onSeekChanged.
     */
    float bigEyesLevel = 0;
    private boolean cameraBack = true;  //用于记录 是否 打开后置摄像头
    private CameraFilterMenu effectController;
    private boolean hasMusic;
    /**
     * Follows onAttach/onDetach so that onTipShow ignores calls made while detached.
     */
    private boolean attached;
    private BroadcastReceiver receiver;
    private View bottomBar;
    private CameraFocusView focusView;
    private View resetView;
    private View specialNewBadge;
    /**
     * Take button size in pixels (75 dp), used to restore the shutter after an aborted take.
     */
    int buttonSize;
    /**
     * Beauty level applied by setFlashMode(true); onLevelChanged keeps it equal to beautyLevel.
     */
    int flashOnLevel;
    /**
     * Beauty level applied by setFlashMode(false); onCreate loads it from preferences with 3 as
     * the default.
     */
    int beautyLevel = 3;
    /**
     * Inverse of the last setRecordingEnabled call.
     */
    boolean recordLocked;
    private View.OnClickListener clickListener = new CameraClickListener(this);
    /**
     * Set before another screen is launched. onPause then keeps the preview visible, and onResume
     * clears the flag.
     */
    boolean waitingForResult;
    boolean faceTrackingActive;
    Dialog dialog;
    String filterName = "Origin";
    /**
     * One pair of images per puzzle mode: index mode*2 holds the normal side and mode*2+1 the
     * flipped side, e.g. mode 1 flipped uses index 3 (puzzle_top).
     */
    private int[] puzzleResIds = {R.drawable.puzzle_left, R.drawable.puzzle_right, R.drawable.puzzle_bottom,
            R.drawable.puzzle_top,
            R.drawable.puzzle_left_bottom, R.drawable.puzzle_right_top
    };
    /**
     * Scene index passed along with the current effect name; it is reset to 0 whenever a new
     * effect is chosen.
     */
    int filterIndex = 0;
    boolean faceTrackingFlag = false;
    SensorEventListener sensorListener = new OrientationSensorListener(this);
    private UGCGestureListener gestureListener = new CameraGestureListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the stored beauty level and default filter name before any view exists, so
        // setFlashMode in onCreateView sees them.
        beautyLevel = PreferenceManager.getInstance().get("camera_beauty_level", 3);
        filterName = PreferenceManager.getInstance().get("camera_d_filter", "Origin");
        if (getIntent() != null)
            mode = getIntent().getIntExtra("mode", 0);
        videoEnabled = getIntent().getBooleanExtra("video_enable", true);
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        //全局设置loadImage回调.
        CGENativeLibrary.setLoadImageCallback(ImageUtils.loadImageCallback, null);
        // 75 dp converted to pixels once, e.g. 225 px at a density of 3.
        buttonSize = DensityUtils.dipToPx(getContext(), 75.0F);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The subclass layout must contain every id read below; a missing id gives null, and the
        // setter calls that follow then throw.
        View view = createContentView(inflater, container, savedInstanceState);
        takeButton = (ImageView) view.findViewById(R.id.btn_take);
        specialButton = (ImageView) view.findViewById(R.id.btn_special);
        filterButton = (ImageView) view.findViewById(R.id.btn_filter);
        musicButton = (ImageView) view.findViewById(R.id.btn_music);
        // Stays hidden until setMusicSelected(true) makes it visible.
        musicButton.setVisibility(View.GONE);
        switchCameraButton = (ImageView) view.findViewById(R.id.btn_switch_camera);
        cameraView = (CameraRecordGLSurfaceView) view.findViewById(R.id.camera_view);
        setButton = (ImageView) view.findViewById(R.id.btn_set);
        speedButton = (ImageView) view.findViewById(R.id.btn_switch_speed);
        speedText = (TextView) view.findViewById(R.id.tv_switch_speed);
        beautyButton = (ImageView) view.findViewById(R.id.btn_switch_beauty);
        focusView = (CameraFocusView) view.findViewById(R.id.camera_focus_view);
        sectionProgress = (CameraProgressView) view.findViewById(R.id.progress_top);
        circleProgress = (CircleProgressBar) view.findViewById(R.id.progress_bottom);
        contentContainer = (FrameLayout) view.findViewById(R.id.contioner);
        deleteSectionButton = (ImageView) view.findViewById(R.id.btn_section_delete);
        okSectionButton = (ImageView) view.findViewById(R.id.btn_section_ok);
        draftButton = (ImageView) view.findViewById(R.id.btn_draft);
        backButton = view.findViewById(R.id.btn_back);
        puzzleButton = (ImageView) view.findViewById(R.id.btn_puzzle);
        tipText = (TextView) view.findViewById(R.id.tv_tip);
        menuView = view.findViewById(R.id.view_menu);
        resetButton = (ImageView) view.findViewById(R.id.btn_reset);
        resetView = view.findViewById(R.id.view_reset);
        pauseTipLayout = view.findViewById(R.id.ll_pause_tip);
        pauseTipText = (TextView) view.findViewById(R.id.tv_pause_tip);
        specialNewBadge = view.findViewById(R.id.v_special_new);
        pauseTipIcon = view.findViewById(R.id.iv_pause_tip);
        setButton.setOnClickListener(clickListener);
        resetButton.setOnClickListener(clickListener);
        speedButton.setOnClickListener(clickListener);
        beautyButton.setOnClickListener(clickListener);
        speedButton.setOnClickListener(clickListener);
        okSectionButton.setOnClickListener(clickListener);
        deleteSectionButton.setOnClickListener(clickListener);
        draftButton.setOnClickListener(clickListener);
        sectionProgress.setVisibility(View.GONE);
        bottomBar = view.findViewById(R.id.bar_bottom);
        bottomBar.setVisibility(View.GONE);
        backButton.setOnClickListener(clickListener);
        specialButton.setOnClickListener(clickListener);
        filterButton.setOnClickListener(clickListener);
        musicButton.setOnClickListener(clickListener);
        switchCameraButton.setOnClickListener(clickListener);
        speedText.setOnClickListener(clickListener);
        takeButton.setOnTouchListener(gestureListener);
        // Read again here, together with mode, from the same intent that onCreate used.
        cameraBack = getIntent().getBooleanExtra("camera_back", true);
        mode = getIntent().getIntExtra("mode", 0);
        //初始化
        recorder = new CameraController(cameraView, focusView, getIntent().getBooleanExtra("is_public", false));
        recorder.callback = cameraEventListener;
        // Time callbacks every 50 ms drive onUpdateTime.
        recorder.setTimeListener(50L, cameraEventListener);
        shutterController = new CameraTipController(takeButton, circleProgress, specialButton);
        storyInfo = (SimpleStoryInfo) getIntent().getSerializableExtra("puzzle_story");
        // A puzzle story locks the speed setting: the speed button shows as selected but no longer
        // reacts, and the puzzle buttons become visible and active.
        if (storyInfo != null) {
            speedButton.setSelected(true);
            speedButton.setOnClickListener(null);
            puzzleSwitchButton = (ImageView) view.findViewById(R.id.btn_puzzle_switch);
            puzzleButton.setOnClickListener(clickListener);
            puzzleButton.setVisibility(View.VISIBLE);
            puzzleSwitchButton.setVisibility(View.VISIBLE);
            puzzleSwitchButton.setOnTouchListener(new BaseCameraRecordClickListener(this));
        } else {
            speedButton.setSelected(false);
        }

        topMenuContainer = (TopViewContainer) view.findViewById(R.id.top_menu_container);

        // All three panels share topMenuContainer and report through cameraEventListener.
        flashController = new FlashSettingController();
        flashController.attachTo(getContext(), topMenuContainer);

        speedController = new SpeedSettingController();
        speedController.attachTo(getContext(), topMenuContainer);

        filterPanelController = new FilterPanelController();
        filterPanelController.attachTo(getContext(), topMenuContainer);

        //设置对应 接口
        flashController.setListener(cameraEventListener);
        speedController.setListener(cameraEventListener);
        filterPanelController.setListener(cameraEventListener);

        effectController = new CameraFilterMenu(getContext());
        effectController.dismissListener = cameraEventListener;  // 当隐藏时调用
        effectController.resultListener = cameraEventListener;   //选择某信息后回调
        effectController.listener = cameraEventListener;
        // Registered here and unregistered in onDestroyView, which ties the registration to the
        // view's lifetime.
        ControllerRegistry.getInstance().register(effectController);

        beautyMenu = new FilterMenuController();
        beautyMenu.dismissListener = cameraEventListener;
        beautyMenu.resultListener = cameraEventListener;
        beautyMenu.setType(1);

        // The camera_back extra and the static restriction together choose the argument passed to
        // cameraView.a and which beauty level setFlashMode applies.
        if (cameraBack && !sCameraRestricted) {
            setFlashMode(true);
            cameraView.a(true);
        } else {
            setFlashMode(false);
            cameraView.a(false);
        }

        // Until the has_switch_speed preference exists, speedText replaces the speed button and is
        // marked selected; the show/hide helpers read that selected state.
        if (!PreferenceManager.getInstance().has("has_switch_speed")) {
            speedButton.setVisibility(View.GONE);
            speedText.setVisibility(View.VISIBLE);
            speedText.setText("");
            speedText.setSelected(true);
        }

        sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);

        // Inside MainActivity the bottom bar and the fling gesture are used; any other host gets
        // the back button instead.
        if (!isMainActivity()) {
            bottomBar.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        } else {
            recorder.setGestureListener(new FlingGestureListener(this));
            bottomBar.setVisibility(View.VISIBLE);
        }
        // Must run after effectController is created, because a filter id in the intent starts a
        // download through it.
        applyIntentFilter();

        // A music path starts PrepareMusicTask; onResume later reads the player's duration as the
        // recording cap.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("music_path"))) {
            musicPath = getIntent().getStringExtra("music_path");
            new PrepareMusicTask(this).start();
        }
        onCameraSetup();
        // Marks the views ready, then runs any resumeCamera call that came in early.
        viewReady = true;
        if (pendingResumeAction != null) {
            pendingResumeAction.run();
            pendingResumeAction = null;
        }
        Logger.debug("UGCCameraFragment", "onCreateView---end");
        return view;
    }

    protected void onCameraSetup() {

    }

    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attached = true;
        // Called on attach, before views exist; the preference flag inside limits the real check
        // to the first attach.
        checkAudioPermission();
    }

    @Override
    public void onDetach() {
        attached = false;
        super.onDetach();
    }

    // 处理 intent 传入的滤镜
    private void applyIntentFilter() {
        if (getIntent() == null) {
            return;
        }
        // Only positive ids take the download path; an absent extra reads as 0 and does nothing.
        int filterId = getIntent().getIntExtra("filter_id", 0);
        Logger.debug("filter", "checkFilter:" + filterId);
        if (filterId > 0) {
            tipText.setTextSize(20.0F);
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("");
            if (getActivity() != null) {
                tipText.setBackgroundColor(getActivity().getResources().getColor(R.color.black_60_transparent));
            }
            effectController.downloadFilter(filterId, new FinishOnCancelListener(this));
            // Same cameraView.a() check as showEffectMenu: toggles before the effect arrives.
            if (cameraView.a()) {
                toggleCamera(); //切换摄影
            }
        }
    }

    protected abstract Class<?> getNextActivityClass();

    public boolean handleVolumeKey(KeyEvent event) {
        // Turns volume up into a touch on the take button. The key's action is copied into the
        // MotionEvent, and the down and up constants of KeyEvent and MotionEvent have equal
        // values, so key press and release act like pressing and releasing the shutter.
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            // Center of the take button in its parent's coordinates.
            int x = takeButton.getLeft() + takeButton.getWidth() / 2;
            int y = takeButton.getTop() + takeButton.getHeight() / 2;
            long time = event.getDownTime();
            MotionEvent motionEvent = MotionEvent.obtain(time, event.getEventTime(), event.getAction(), x, y, event.getMetaState());
            gestureListener.onTouch(takeButton, motionEvent);
            // Consumes volume up; every other key returns false so the host can handle it.
            return true;
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("UGCCameraFragment", "onHiddenChanged:" + hidden);
        // Hiding or showing the fragment in its host reuses the pause and resume paths, so the
        // camera is released while the fragment is hidden.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    @Override
    public void onDestroyView() {
        Log.i("UGCCameraFragment", "onDestroyView");
        // Cleared so that resumeCamera calls made after this point are queued again.
        viewReady = false;
        ControllerRegistry.getInstance().unregister(effectController);
        // The background player goes away with the view. If the view is rebuilt without music,
        // onResume falls back to the 10 s cap.
        if (backMusicPlayer != null) {
            backMusicPlayer.stop();
            backMusicPlayer.release();
            backMusicPlayer = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Logger.debug("UGCCameraFragment", "onResume--start");
        effectController.notifyFilterListChanged();
        // Coming back from a launched screen ends the wait, so the next onPause hides the preview
        // again.
        waitingForResult = false;
        if (backMusicPlayer != null || puzzleMusicPlayer != null) {
            // Audio focus is requested only when a music player exists.
            audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
        // The draft button shows only for a signed-in user who has a draft and neither background
        // music nor a puzzle story; a guest with a draft still has it hidden.
        if (CurrentUserHolder.isGuest() || !(UGCDraftDAO.hasDraft() && (backMusicPlayer == null && storyInfo == null))) {
            draftButton.setVisibility(View.GONE);
            draftButton.setSelected(false);
        } else {
            draftButton.setVisibility(View.VISIBLE);
            draftButton.setSelected(true);
        }
        // getDuration is in milliseconds, so a 15 s track allows 15000 ms of recording.
        if (backMusicPlayer != null) {
            maxDuration = backMusicPlayer.getDuration();
        } else if (puzzleMusicPlayer != null) {
            maxDuration = puzzleMusicPlayer.getDuration();
        } else {
            maxDuration = 10 * 1000;
        }
        super.onResume();
        Logger.debug("UGCCameraFragment", "onResume--end");
    }

    //背景音乐是否展示
    final void updateMusicState(boolean nosupportUSE) {
        // If any music is already playing or a background player exists, the button is forced to
        // selected; otherwise the caller's flag decides.
        if (!audioManager.isMusicActive() && backMusicPlayer == null) {
            setMusicSelected(nosupportUSE);
        } else {
            setMusicSelected(true);
        }
    }

    public void setMusicSelected(boolean selected) {
        // Records whether music goes with the take (sent as has_music). The method only ever shows
        // the button and never hides it.
        hasMusic = selected;
        if (hasMusic) {
            musicButton.setVisibility(View.VISIBLE);
        }
        musicButton.setSelected(selected);
    }

    @Override
    public void onPause() {
        // Camera, sensor, receiver and puzzle player are released before visibility is decided.
        releaseCamera();
        // While another screen's result is awaited, the preview is left visible.
        if (!waitingForResult) {
            cameraView.setVisibility(View.GONE);
        }
        new OnPauseTask(this).start();
        super.onPause();
    }

    @Override
    public void onStop() {
        // An interrupted take is thrown away: the recorder aborts, the ring goes back to
        // startProgress over 100 ms, and the last section bar is removed.
        if (recording) {  //正在录制
            recorder.abortRecording();
            circleProgress.setProgressByAni(startProgress, 100L);
            sectionProgress.deleteLastSection();
            // When earlier segments are kept, the segment controls come back; otherwise the
            // shutter returns to its idle size, image and hidden ring.
            if (inSection && recorder.getSegmentCount() > 0) {
                showTopControls(false, false, false);
                animateBottomMenu(false);
                showActionButtons(false);
            } else {
                showTopControls(false, false, true);
                // Undoes the enlarged shutter left by playTakeAnimation.
                takeButton.getLayoutParams().width = buttonSize;
                takeButton.getLayoutParams().height = buttonSize;
                takeButton.requestLayout();
                takeButton.setImageResource(R.drawable.camera_take_selector);
                circleProgress.setShowProgress(true);
                circleProgress.setVisibility(View.GONE);
                circleProgress.setBackgroundDrawable(null);
                setBarVisible(false, false);
                animateBottomMenu(false);
            }
            recording = false;
        }
        cameraView.setVisibility(View.GONE);
        // Runs the pending stop action once and drops it.
        if (stopCallback != null) {
            stopCallback.run();
            stopCallback = null;
        }
        super.onStop();
    }

    void setBeautyLevel(Integer level) {
        // Level 0 calls cameraView.b(false) without setting an intensity. Any other level calls
        // b(true) and sets the global intensity to level/5*2, e.g. 3 gives 1.2 and 5 gives 2.0.
        if (level.intValue() == 0) {
            cameraView.b(false);
        } else {
            cameraView.b(true);
            cameraView.setGlobalFilterIntensity(level.intValue() / 5.0f * 2.0f);
        }
    }

    //加载filter
    void applyFilterAsync(final String sceneName, final int index) {
        // Queued onto the GL thread with queueEvent, so it runs in order with later queued work
        // such as applyFaceShape.
        cameraView.queueEvent(new LoadTrackingRunnable(this, sceneName, index));
    }

    //设置两个界面组合形式
    private void applyPuzzleLayout() {
        // offsetRect starts as (0,0,1,1) and cropRect as the full frame. Mode 0 unflipped keeps
        // the right half (x 0.5 to 1) and shifts left by 0.25; flipped keeps the left half and
        // shifts by -0.25. Mode 1 does the same vertically with top.
        RectF offsetRect = new RectF();
        offsetRect.bottom = 1.0f;
        offsetRect.right = 1.0f;
        RectF cropRect = new RectF(0, 0, 1f, 1f);
        switch (puzzleMode) {
            case 0:
                if (!puzzleFlipped) {
                    offsetRect.left = 0.25f;
                    cropRect = new RectF(0.5f, 0, 1f, 1f);
                } else {
                    cropRect = new RectF(0, 0, 0.5f, 1f);
                    offsetRect.left = -0.25f;
                }
                recorder.setTouchListener(puzzleView);
                break;
            case 1:
                if (!puzzleFlipped) {
                    cropRect = new RectF(0, 0, 1f, 0.5f);
                    offsetRect.top = -0.25f;
                } else {
                    cropRect = new RectF(0, 0.5f, 1, 1f);
                    offsetRect.top = 0.25f;
                }
                recorder.setTouchListener(puzzleView);
                break;
            case 2:
                // Mode 2 clears the preview touch listener and keeps the full crop with no offset.
                recorder.setTouchListener((View.OnTouchListener) null);
                break;
            default:
                break;
        }
        // Rects are applied only while a puzzle view exists; releaseCamera sets it to null.
        if (puzzleView != null) {
            puzzleView.setCropRect(cropRect);
            puzzleView.setOffsetRect(offsetRect);
        }
    }

    final void applyPuzzleImage() {
        if (puzzleView != null) {
            if (puzzleFlipped) {
                // Decodes image mode*2 or mode*2+1, e.g. mode 2 unflipped gives
                // puzzle_left_bottom, then recomputes the layout for the same mode.
                puzzleView.setImage(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), puzzleResIds[puzzleMode * 2 + 1]));
            } else {
                puzzleView.setImage(NBSBitmapFactoryInstrumentation.decodeResource(getResources(), puzzleResIds[puzzleMode * 2]));
            }
            applyPuzzleLayout();
        }
    }

    protected void startRecordDelayed() {
        // startRecord(false) changes the UI without starting the recorder. The runnable follows
        // after 10 ms in segment mode or 400 ms otherwise; 400 ms is the same delay the shutter
        // animation waits before its callback.
        startRecord(false);
        cameraView.postDelayed(new ShowDialogRunnable(this), inSection ? 10L : 400L);
    }

    final void showDiscardDialog() {
        dialog = DialogUtils.generateDialog(getContext(), "放弃本次拍摄？", "", "",
                new BaseCameraDismissClickListener(this),
                new BaseCameraPanelClickListener(this));
        // Not cancelable, so only its two buttons close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    final void onSaveOrLogin() {
        // Guests get the login dialog. Otherwise waitingForResult is set before opening the
        // profile screen, so onPause keeps the preview.
        if (CurrentUserHolder.isGuest()) {
            effectController.showGuestLoginDialog();
        } else {
            waitingForResult = true;
            MeActivity.start(getActivity());
        }
    }

    final void startRecordingUi() {
        // Hides the bottom menu and bar with animation; in segment mode it also fades the ring and
        // the segment buttons.
        hideBottomMenu(true);
        hideBar(true, true);
        if (inSection) {
            ViewAnimations.fadeOut(circleProgress, 200L, 0);
            hideActionButtons(true);
        }
    }

    final void refreshDuration() {
        recordedDuration = recorder.getDuration();
    }

    final void resetRecording() {
        // Returns to an empty take, with recording locked until the callback of the reverse
        // shutter animation runs.
        setRecordingEnabled(false);
        hideActionButtons(true);
        recordedDuration = 0;
        startProgress = 0;
        recorder.reset();
        circleProgress.setProgress(0);
        sectionProgress.reSet();
        inSection = false;
        if (puzzleMusicPlayer != null) {
            puzzleMusicPlayer.seekTo(1);
        }
        if (backMusicPlayer != null) {
            backMusicPlayer.seekTo(0);
        }
        ViewAnimations.fadeOutToTop(sectionProgress, 200L, 0);
        resetButton.setVisibility(View.GONE);
        resetView.setVisibility(View.GONE);
        // The draft button's selected state, set in onResume, records whether it may be shown.
        if (draftButton.isSelected()) {
            draftButton.setVisibility(View.VISIBLE);
        }
        playTakeAnimationReverse(new BaseCameraResultCallBack(this));
    }

    final void resetAll() {
        // Full reset for a new session. Unlike resetRecording, it also clears the effect, flash
        // delay and speed, and unlocks recording at once.
        recorder.reset();
        sectionProgress.reSet();
        circleProgress.setProgress(0);
        recordedDuration = 0;
        startProgress = 0;
        currentFilterName = null;
        filterIndex = 0;
        effectController.resetCurrentFilter();
        flashController.setDelaySelected(false);
        isPaused = false;
        setButton.setSelected(false);
        if (backMusicPlayer != null) {
            backMusicPlayer.seekTo(0);
        }
        if (puzzleMusicPlayer != null) {
            puzzleMusicPlayer.seekTo(1);
        }
        inSection = false;
        setRecordingEnabled(true);
        resetButton.setVisibility(View.GONE);
        resetView.setVisibility(View.GONE);
        sectionProgress.setVisibility(View.GONE);
        recordSpeed = 1;
        // speedText stays in place of the button when it was selected at setup.
        if (speedText.isSelected()) {
            speedText.setVisibility(View.VISIBLE);
            speedButton.setVisibility(View.GONE);
        } else {
            speedText.setVisibility(View.GONE);
            speedButton.setVisibility(View.VISIBLE);
        }
        speedController.setSpeed(recordSpeed);
        setBarVisible(false, false);
        animateBottomMenu(false);
        showTopControls(false, true, true);
        hideActionButtons(false);
    }

    void startRecordTimer(final int duration) {
        // startTime is taken before the merge call and passed with duration to the callback.
        final long startTime = System.currentTimeMillis();
        recorder.mergeSegments(new BaseCameraVideoResultCallBack(this, duration, startTime), 60 * 1000L);
    }

    final void showMusicPicker() {
        CGEFaceTracker.TrackerProcessor processor = cameraView.getTrackingProc();
        // Runs only when there is no background music and the tracking processor is of that exact
        // tracker class with a non-empty list; every other case goes to onEmptyHook.
        if (backMusicPlayer == null && processor != null && processor instanceof org.wysaid.m.am) {
            org.wysaid.m.am tracker = (org.wysaid.m.am) processor;
            if (tracker.f() != null && tracker.f().size() > 0) {
                // Sets the music-tip preference before the list dialog is built.
                PreferenceManager.getInstance().put(PREF_MUSIC_TIP, true);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < tracker.f().size(); i++) {
                    list.add(((org.wysaid.m.ap.a_2) tracker.f().get(i)).a);
                }
                // Two fixed rows follow the entries, and size counts them too, e.g. 3 entries give
                // size 5.
                list.add("使用其他背景音乐");
                list.add("");
                int size = list.size();
                showDialog(DialogUtils.generateListDialog(getContext(),
                        list, new BaseCameraFilterItemClickListener(this, size, tracker)));
            } else {
                onEmptyHook();
            }
        } else {
            onEmptyHook();
        }
    }

    private void showDialog(Dialog dialog) {
        // Dismissing first keeps a single dialog reference.
        dismissDialog();
        this.dialog = dialog;
        this.dialog.setOnDismissListener(new BaseCameraDismissListener(this));
        this.dialog.show();
    }

    final void dismissDialog() {
        // Only a dialog that is showing is dismissed and cleared; one that is not showing stays
        // referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Empty; called when no music list can be offered.
     */
    final void onEmptyHook() {
    }

    final void showEffectMenu() {
        // Same cameraView.a() check as applyIntentFilter, then the recording-style layout before
        // the effect menu opens.
        if (cameraView.a()) {
            toggleCamera();
        }
        startRecordingUi();
        effectController.show(contentContainer);
    }

    private void setFlashMode(boolean enable) {
        // Both branches update the flash item, the beauty effect and the panel slider together.
        // Only the false branch also forces the flash mode to off.
        if (enable) {
            flashController.setItemSelected(R.id.btn_flash, true);
            setBeautyLevel(Integer.valueOf(flashOnLevel));
            filterPanelController.setLevel(flashOnLevel);
        } else {
            flashController.setItemSelected(R.id.btn_flash, false);
            flashController.setFlashMode("off");
            setBeautyLevel(Integer.valueOf(beautyLevel));
            filterPanelController.setLevel(beautyLevel);
        }
    }

    final void toggleCamera() {
        // Both branches call cameraView.c(); the value of cameraView.a() read before the call
        // chooses setFlashMode(true) or setFlashMode(false).
        if (!cameraView.a()) {
            cameraView.c();
            setFlashMode(true);
        } else {
            cameraView.c();
            setFlashMode(false);
        }
    }

    private void releaseCamera() {
        // The sensor listener is removed even when the view is missing.
        sensorManager.unregisterListener(sensorListener);
        if (cameraView != null) {
            if (receiver != null) {
                // Unregistering can throw; the error is printed and receiver stays set in that
                // case.
                try {
                    getActivity().unregisterReceiver(receiver);
                    receiver = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (puzzleMusicPlayer != null) {
                puzzleMusicPlayer.release();
            }
            // Set to null in every case, and puzzleView is dropped too, so applyPuzzleImage does
            // nothing until a new view is set.
            puzzleMusicPlayer = null;
            puzzleView = null;
            // The release callback is handed to the view before its GL surface pauses.
            cameraView.a(new BaseCameraReleaseCallBack(this));
            cameraView.onPause();
        }
    }

    final void setRecordingEnabled(boolean enabled) {
        recordLocked = !enabled;
    }

    final void initCamera() {
        // Counterpart to releaseCamera: shows the preview, resumes the GL surface and sets the
        // create callback.
        Log.i("UGCCameraFragment", "initCamera");
        if (cameraView != null) {
            cameraView.setVisibility(View.VISIBLE);
            cameraView.onResume();
            cameraView.setOnCreateCallback(new BaseCameraRenderCreateCallBack(this));
        }
    }

    public void resumeCamera(boolean updateControls) {
        Log.i("UGCCameraFragment", "resumeCamera");
        // Called by the host. Before the view exists, the request is stored as pendingResumeAction
        // for onCreateView to run.
        if (!viewReady) {
            pendingResumeAction = new BaseCameraFlagRunnable(this, updateControls);
        } else {
            // In MainActivity with updateControls, the take button stays invisible while the bar
            // slides in, and a runnable is posted 1000 ms later.
            if (isMainActivity() && updateControls) {
                bottomBar.setVisibility(View.GONE);
                takeButton.setVisibility(View.INVISIBLE);
                animateBottomMenu(true);
                ViewAnimations.fadeInFromBottom(bottomBar, 200L, 0);
                bottomBar.postDelayed(new BaseCameraShowGlRunnable(this), 1000L);
            }
            // Posted 300 ms later on every resume that finds the view ready.
            bottomBar.postDelayed(new BaseCameraUpdateRunnable(this), 300L);
        }
    }

    final void onStopRecording() {
        // When the shutter is released, kept segments bring the controls back for the next one.
        // Otherwise recording stays locked and the shutter shrinks back before RestoreCallback.
        // The recorder finishes in both cases.
        if (recording) {
            if (inSection && recorder.getSegmentCount() > 0) {
                showTopControls(true, false, false);
                animateBottomMenu(true);
                showActionButtons(true);
            } else {
                setRecordingEnabled(false);
                showTopControls(true, false, true);
                playTakeAnimationReverse(new RestoreCallback(this));
            }
            recorder.finishRecording();
        }
    }

    protected void startRecord(boolean trigger) {
        // Marks recording and locks further starts first. In segment mode the recorder starts at
        // once when trigger is true; a fresh take starts only through ReleaseCallback after the
        // 400 ms shutter animation.
        recording = true;
        setRecordingEnabled(false);
        hideBottomMenu(true);
        hideTopControls(true, false, true);
        if (inSection) {
            ViewAnimations.fadeInFromTop(sectionProgress, 200L, 0);
            sectionProgress.unSelectLastSection();
            hideActionButtons(true);
            if (trigger) {
                recorder.startRecording();
            }
        } else {
            // When isPaused is set the section bar is shown; otherwise the slide tip is.
            if (isPaused) {
                ViewAnimations.fadeInFromTop(sectionProgress, 200L, 0);
            } else {
                showSlideTip();
            }
            hideBar(false, true);
            playTakeAnimation(new ReleaseCallback(this, trigger));
        }
    }

    final void showPressTip() {
        // The selected flag stops repeated calls from restarting the tip; a runnable is posted 2 s
        // later.
        if (!pauseTipLayout.isSelected()) {
            pauseTipLayout.setSelected(true);
            pauseTipText.setBackgroundDrawable(null);
            pauseTipIcon.setVisibility(View.INVISIBLE);
            pauseTipText.setText("按住以继续拍摄");
            ViewAnimations.fadeInFromBottom(pauseTipLayout, 200L, 0);
            pauseTipLayout.postDelayed(new HideIndicatorRunnable(this), 2000L);
        }
    }

    protected void showSlideTip() {
        // Clears the flag that showPressTip checks, then shows the slide tip with its icon and
        // posts a runnable 2 s later.
        pauseTipLayout.setSelected(false);
        pauseTipText.setBackgroundDrawable(null);
        pauseTipIcon.setVisibility(View.VISIBLE);
        pauseTipText.setText("上滑暂停 分段拍摄");
        ViewAnimations.fadeInFromBottom(pauseTipLayout, 200L, 0);
        pauseTipLayout.postDelayed(new ShowIndicatorRunnable(this), 2000L);
    }

    protected void pauseRecord() {  //上滑
        Log.i("UGCCameraFragment", "pauseRecord");
        hideTip();
        // Only the first pause shows the reset area. The reset button is left invisible so that
        // showTopControls can fade it in.
        if (!inSection) {
            resetView.setVisibility(View.VISIBLE);
            resetButton.setVisibility(View.INVISIBLE);
        }
        // Must be true before showTopControls below, which reads it to include the reset button.
        inSection = true;
        stopMusicPlayer();
        setRecordingEnabled(false);
        recorder.finishRecording();
        animateBottomMenu(true);
        showActionButtons(true);
        showTopControls(true, false, false);
        ViewAnimations.fadeInFromTop(sectionProgress, 200L, 0);
    }

    final void hideTip() {
        // Skipped while isPaused is set, which leaves the tip in place.
        if (!isPaused) {
            pauseTipLayout.setSelected(false);
            ViewAnimations.fadeOutToBottom(pauseTipLayout, 200L, 0);
        }
    }

    final void finishRecord() {
        // Ends the whole take: leaves segment mode, stops the music, locks recording and shrinks
        // the shutter with no callback.
        Log.i("UGCCameraFragment", "finishRecord");
        hideTip();
        inSection = false;
        stopMusicPlayer();
        setRecordingEnabled(false);
        recorder.finishRecording();
        playTakeAnimationReverse(null);
    }

    private boolean checkAudioPermission() {
        // The preference is written before the check, so only the first call does any work and
        // later calls return false. From Android M the runtime permission is requested; earlier
        // versions briefly start and stop a 44100 Hz 16-bit microphone recording. Any exception is
        // printed and ignored.
        if (!PreferenceManager.getInstance().has(PREF_CHECK_AUDIO_PER)) {
            PreferenceManager.getInstance().put(PREF_CHECK_AUDIO_PER, true);
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionHelper.requestMissingPermissions(getActivity(), new String[]{android.Manifest.permission.RECORD_AUDIO});
                } else {
                    AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT));
                    audioRecord.startRecording();
                    audioRecord.stop();
                    audioRecord.release();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return true;
        }
        return false;
    }

    final boolean isMainActivity() {
        return (getActivity() != null && getActivity() instanceof MainActivity);
    }

    // 在 GL 线程里设置瘦脸和大眼程度
    void applyFaceShape(final float faceLift, final float bigEyes) {
        // Queued on the GL thread; skipped while the view is null.
        if (cameraView != null) {
            cameraView.queueEvent(new TouchFocusRunnable(this, faceLift, bigEyes));
        }
    }

    void onRecordResult(byte type, String path) {
        // Set before leaving so that onPause keeps the preview. Builds the extras shared by every
        // mode, then branches on mode.
        waitingForResult = true;
        Intent intent = new Intent(getContext(), getNextActivityClass());
        intent.putExtra("data_path", path);
        intent.putExtra("data_type", type);
        intent.putExtra("mode", mode);
        intent.putExtra("has_music", hasMusic);
        intent.putExtra("filter_id", filterId);
        intent.putExtra("music_id", getIntent().getStringExtra("music_id"));
        // Video only; other types carry just the common extras.
        if (type == 1) { //视频
            boolean hasVariableSpeed = recorder.hasVariableSpeed();
            int sectionCount = recorder.getSegmentCount();
            // Variable speed forces is_mute to true.
            if (hasVariableSpeed) {
                intent.putExtra("is_mute", true);
            }
            // Music is attached only when speed varies, a wired headset is on, or there is more
            // than one segment; e.g. one segment at normal speed with no headset attaches none.
            // When music is attached, is_mute is true unless a headset is on.
            if (hasVariableSpeed || audioManager.isWiredHeadsetOn() || sectionCount > 1) {
                if (backMusicPlayer != null && !TextUtils.isEmpty(musicPath)) {
                    intent.putExtra("back_music", musicPath);
                    intent.putExtra("is_mute", !audioManager.isWiredHeadsetOn());
                } else if (puzzleMusicPlayer != null && storyInfo != null) {
                    intent.putExtra("back_music", StoryRequestData.getStoryPathByRes(storyInfo.res));
                    intent.putExtra("is_mute", !audioManager.isWiredHeadsetOn());
                }
            }
            if (storyInfo != null) {
                intent.putExtra("puzzle_story", storyInfo);
            }
        }
        // Mode 4 hands the intent back to the caller and closes; inside MainActivity nothing is
        // sent.
        if (mode == 4) {
            if (!isMainActivity()) {
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (mode == 5) {
            // Mode 5 copies the launch's pending intent, merges these extras into it and starts it
            // with request 102.
            Intent intent2 = (Intent) getIntent().getParcelableExtra("pedding_intent");
            Intent forwardIntent = new Intent(intent2);
            forwardIntent.putExtras(intent);
            getActivity().startActivityForResult(forwardIntent, 102);
        } else if (mode == 0) {
            // Mode 0 opens getNextActivityClass with request 101.
            getActivity().startActivityForResult(intent, 101);
        } else if (mode == 6) {
            // Mode 6 saves straight to the local video tables and then opens the video list
            // screen.
            long id = getIntent().getLongExtra("", 0L);
            String thumb = ImageUtils.getVideoThumbnailPath(path);
            VideoGroup group = null;
            if (puzzleMusicPlayer != null) {
                // With puzzle music and no existing group id, a type 2 group is created from the
                // story, its files are recorded, and the new row id becomes the group id.
                if (id == 0L) {
                    group = new VideoGroup();
                    group.type = 2;
                    group.count = 1;
                    group.source_path = storyInfo.localPath;
                    group.thumb = thumb;
                    FileInfoDAO.save(group.thumb);
                    FileInfoDAO.save(group.source_path);
                    group.title = storyInfo.jid + "";
                    group.update_time = System.currentTimeMillis();
                    Gson gson = new Gson();
                    group.infoStr = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, storyInfo) : gson.toJson(storyInfo);
                    VideoGroupDAO.insertVideoGroup(group);
                    id = group.rowid;
                }

            } else if (backMusicPlayer != null) {
                // Background music does the same with type 1, using the music path as source and
                // title.
                if (id == 0L) {
                    group = new VideoGroup();
                    group.type = 1;
                    group.count = 1;
                    group.source_path = musicPath;
                    group.thumb = thumb;
                    FileInfoDAO.save(group.source_path);
                    FileInfoDAO.save(group.thumb);
                    group.title = musicPath + "";
                    group.update_time = System.currentTimeMillis();
                    Gson gson = new Gson();
                    group.infoStr = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, storyInfo) : gson.toJson(storyInfo);
                    VideoGroupDAO.insertVideoGroup(group);
                    id = group.rowid;
                }
            } else {
                // Without music the user's own group is loaded, and id keeps the value read from
                // the intent.
                group = VideoGroupDAO.getMyVideoGroup();
            }
            VideoInfo info = new VideoInfo();
            info.filterId = filterId;
            info.groupId = id;
            // The mute flag comes from the extras set above, with false as the default.
            info.isMute = intent.getBooleanExtra("is_mute", false);
            info.path = path;
            info.update_time = System.currentTimeMillis();
            info.thumbPath = thumb;
            VideoInfoDAO.insert(info);
            Intent intent2 = new Intent(getContext(), MVVideoListActivity.class);
            intent2.putExtra("data", group);
            getActivity().finish();
            startActivity(intent2);
        }
    }

    final void stopMusicPlayer() {
        // Only one player is paused; background music takes priority when both exist.
        if (backMusicPlayer != null) { //背景音乐
            new PausePlayerTask(this).start();
        } else if (puzzleMusicPlayer != null) {
            new PauseRecorderTask(this).start();
        }
    }

    protected void playTakeAnimationReverse(TaskCallback<Void> callback) {
        // Plays the reverse frame animation as the ring's background, resets the ring to 0 with
        // progress hidden, and runs the callback step 400 ms later.
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_camera_take_reverse);
        circleProgress.setBackgroundDrawable(anim);
        anim.start();
        circleProgress.setShowProgress(false);
        circleProgress.setBarColor(0xffffffff);
        circleProgress.setProgress(0);
        circleProgress.postDelayed(new ResetShutterRunnable(this, callback), 400L);
    }

    protected void playTakeAnimation(TaskCallback<Void> callback) {
        // Forward version: shows the ring, then 400 ms later posts a runnable with the 120 dp
        // target size and the callback.
        int targetSize = DensityUtils.dipToPx(getContext(), 120.0F);
        AnimationDrawable anim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_camera_take);
        circleProgress.setBackgroundDrawable(anim);
        anim.start();
        circleProgress.setVisibility(View.VISIBLE);
        circleProgress.setProgress(0);
        circleProgress.setShowProgress(false);
        circleProgress.setBarColor(0xffffffff);
        circleProgress.postDelayed(new ShutterProgressRunnable(this, targetSize, callback), 400L);
    }

    final void animateBottomMenu(boolean show) {
        // show slides menuView down from half its own height above while fading in over 200 ms;
        // false makes it visible at once.
        if (show) {
            AnimationSet aset = new AnimationSet(true);
            AlphaAnimation alpha = new AlphaAnimation(0, 1f);
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0);
            aset.addAnimation(alpha);
            aset.addAnimation(trans);
            aset.setDuration(200L);
            aset.setAnimationListener(new ShowViewAnimationListener(this));
            menuView.startAnimation(aset);
        } else {
            menuView.setVisibility(View.VISIBLE);
        }
    } //take 按钮的上方

    private void hideBottomMenu(boolean animate) {
        // Mirror of animateBottomMenu: animate slides the menu up by half its height while fading
        // out; otherwise it is set to GONE at once.
        if (animate) {
            AnimationSet aset = new AnimationSet(true);
            AlphaAnimation alpha = new AlphaAnimation(1, 0);
            TranslateAnimation trans = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.5f);
            aset.addAnimation(alpha);
            aset.addAnimation(trans);
            aset.setDuration(200L);
            aset.setAnimationListener(new HideViewAnimationListener(this));
            menuView.startAnimation(aset);
        } else {
            menuView.setVisibility(View.GONE);
        }
    }

    private void showActionButtons(boolean animate) {
        // Paired with hideActionButtons; both move the delete and confirm segment buttons
        // together.
        if (animate) {
            ViewAnimations.fadeInFromBottom(deleteSectionButton, 200L, 0);
            ViewAnimations.fadeInFromBottom(okSectionButton, 200L, 0);
        } else {
            deleteSectionButton.setVisibility(View.VISIBLE);
            okSectionButton.setVisibility(View.VISIBLE);
        }
    }

    private void hideActionButtons(boolean animate) {
        if (animate) {
            ViewAnimations.fadeOutToBottom(deleteSectionButton, 200L, 0);
            ViewAnimations.fadeOutToBottom(okSectionButton, 200L, 0);
        } else {
            deleteSectionButton.setVisibility(View.GONE);
            okSectionButton.setVisibility(View.GONE);
        }
    } //与showActionButtons 的调用位置是对应的

    private void hideTopControls(boolean animate, boolean canSwitchCamera, boolean canHideDraft) {
        if (animate) {
            // The reset button is part of the top bar only in segment mode.
            if (inSection) {
                ViewAnimations.fadeOutToTop(resetButton, 200L, 0);
            }
            // speedButton or speedText is chosen the same way in every helper: the button only
            // when speed is 1 and speedText was not selected at setup.
            if (recordSpeed == 1 && !speedText.isSelected()) {
                ViewAnimations.fadeOutToTop(speedButton, 200L, 0);
            } else {
                ViewAnimations.fadeOutToTop(speedText, 200L, 0);
            }
            ViewAnimations.fadeOutToTop(setButton, 200L, 0);
            ViewAnimations.fadeOutToTop(beautyButton, 200L, 0);
            // canSwitchCamera and canHideDraft let callers leave those buttons in place.
            if (canSwitchCamera) {
                ViewAnimations.fadeOutToTop(switchCameraButton, 200L, 0);
            }
            if (canHideDraft && draftButton.isSelected()) {
                ViewAnimations.fadeOutToTop(draftButton, 200L, 0);
            }
        } else {
            if (recordSpeed == 1 && !speedText.isSelected()) {
                speedButton.setVisibility(View.INVISIBLE);
            } else {
                speedText.setVisibility(View.INVISIBLE);
            }
            if (inSection) {
                resetButton.setVisibility(View.INVISIBLE);
            }
            setButton.setVisibility(View.INVISIBLE);
            beautyButton.setVisibility(View.INVISIBLE);
            if (canSwitchCamera) {
                switchCameraButton.setVisibility(View.INVISIBLE);
            }
            if (canHideDraft && draftButton.isSelected()) {
                draftButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showTopControls(boolean animate, boolean canSwitchCamera, boolean canHideDraft) {
        if (animate) {
            if (inSection) {
                ViewAnimations.fadeInFromTop(resetButton, 200L, 0);
            }
            ViewAnimations.fadeInFromTop(setButton, 200L, 0);
            if (recordSpeed == 1 && !speedText.isSelected()) {
                ViewAnimations.fadeInFromTop(speedButton, 200L, 0);
            } else {
                ViewAnimations.fadeInFromTop(speedText, 200L, 0);
            }
            ViewAnimations.fadeInFromTop(beautyButton, 200L, 0);
            ViewAnimations.fadeInFromTop(switchCameraButton, 200L, 0);
            if (canHideDraft && draftButton.isSelected()) {
                ViewAnimations.fadeInFromTop(draftButton, 200L, 0);
            }
        } else {
            if (inSection) {
                resetButton.setVisibility(View.VISIBLE);
            }
            setButton.setVisibility(View.VISIBLE);
            if (recordSpeed == 1 && !speedText.isSelected()) {
                speedButton.setVisibility(View.VISIBLE);
            } else {
                speedText.setVisibility(View.VISIBLE);
            }
            beautyButton.setVisibility(View.VISIBLE);
            switchCameraButton.setVisibility(View.VISIBLE);
            if (canHideDraft && draftButton.isSelected()) {
                draftButton.setVisibility(View.VISIBLE);  //草稿箱
            }
        }
    }

    void setBarVisible(boolean showTake, boolean trans) {
        // The host decides the bar: bottomBar in MainActivity and the back button elsewhere; trans
        // chooses a fade over an instant change.
        if (isMainActivity()) {
            if (trans) {
                ViewAnimations.fadeInFromBottom(bottomBar, 200L, 0);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (trans) {
                ViewAnimations.fadeInFromBottom(backButton, 200L, 0);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
        }
        if (showTake) {
            if (trans) {
                ViewAnimations.fadeInFromBottom(takeButton, 200L, 0);
            } else {
                takeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    void hideBar(boolean hideTake, boolean trans) {
        // Same host split as setBarVisible, for hiding.
        if (isMainActivity()) {
            if (trans) {
                ViewAnimations.fadeOutToBottom(bottomBar, 200L, 0);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
        } else {
            if (trans) {
                ViewAnimations.fadeOutToBottom(backButton, 200L, 0);
            } else {
                backButton.setVisibility(View.GONE);
            }
        }
        if (hideTake) {
            if (trans) {
                ViewAnimations.fadeOutToBottom(takeButton, 200L, 0);
            } else {
                takeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    class CameraEventListener implements TaskCallback, TipListener, FlashListener, SpeedListener,
            FilterPanelController.FilterPanelListener, CameraFilterMenu.FilterMenuListener,
            CameraController.RecordCallback, CameraController.TimeListener,
            OverlayController.RefreshListener, OverlayController.ResultListener {
        /**
         * One object serves as recorder, timer, panel, menu and overlay callback, so every event
         * lands in the fragment's shared state.
         */
        final BaseCameraFragment owner = BaseCameraFragment.this;

        @Override
        public void onResult(Object obj) {
            // Treats the result object as the saved file path.
            onRecordSaved((String) obj);
        }

        @Override
        public void onDismiss() {
            // After a menu closes, segment mode restores the shutter, menu, segment buttons and
            // ring, with the ring fade delayed 50 ms; otherwise it restores the bar with the take
            // button and the menu.
            if (inSection) {
                takeButton.setVisibility(View.VISIBLE);
                animateBottomMenu(true);
                showActionButtons(true);
                ViewAnimations.fadeIn(circleProgress, 200L, 50);
            } else {
                setBarVisible(true, true);
                animateBottomMenu(true);
            }
        }

        @Override
        public void onResult(int type, String result, int extra) {
            // -11 opens the face entrance for signed-in users. 1 fades the tip and then continues
            // into case 0, 0 loads an effect scene, and 2 applies a filter config.
            switch (type) {
                case -11:
                    if (CurrentUserHolder.isGuest()) {
                        effectController.showGuestLoginDialog();
                        break;
                    }
                    Intent intent = new Intent();
                    intent.setClass(BaseCameraFragment.this.getContext(), FaceEntranceActivity.class);
                    BaseCameraFragment.this.getContext().startActivity(intent);
                    // Hosts other than MainActivity close after the face entrance opens.
                    if (!isMainActivity()) {
                        getActivity().finish();
                    }
                    break;
                case 1:
                    if (tipText.getVisibility() == View.VISIBLE) {
                        ViewAnimations.fadeOut(tipText, 200L, 0);
                    }
                case 0:
                    filterId = extra;
                    currentFilterName = result;
                    filterIndex = 0;
                    // Face shape is queued after the load on the same GL queue, so the current
                    // slider values are sent once the new scene is loaded.
                    applyFilterAsync(result, filterIndex);
                    applyFaceShape(faceLiftLevel, bigEyesLevel);
                    break;
                case 2:
                    filterName = result;
                    cameraView.setFilterWithConfig(FilterManager.getInstance().getFilterParam(result));
                    break;
                default:
                    break;
            }
        }

        //外部显示其他菜单时调用
        @Override
        public void onSettingsClicked() {
            hideTopControls(false, true, true);
        }

        //外部关闭其他菜单时调用
        @Override
        public void onMenuDismissed() {
            showTopControls(false, true, true);
        }

        @Override
        public boolean onNewFilterCount(int count) {
            return onTipShow(count);
        }

        @Override
        public boolean onTipShow(int pos) {
            Log.i("vvvvv", pos + "");
            // Acts only while resumed and attached. The badge is hidden, then zoomed in when the
            // count is positive, and the return value tells whether the call was handled.
            if (isResumed() && attached) {
                specialNewBadge.setVisibility(View.GONE);
                if (pos > 0) {
                    ViewAnimations.zoomIn(0.5f, 0f, specialNewBadge, 200L, 0);
                }
                return true;
            }
            return false;
        }

        @Override
        public void onStart(boolean first) {
            // Music starts together with the recorder's start event.
            if (puzzleMusicPlayer != null) {
                puzzleMusicPlayer.start();
            }
            if (backMusicPlayer != null) { //背景音
                backMusicPlayer.start();
            }
            Log.i("UGCCameraFragment", "onStartRecord:" + first);
            runOnUiThread(new RecordStopRunnable(this, first));
        }

        @Override
        public void onCancel() {
            Log.i("UGCCameraFragment", "onCancelRecord");
            runOnUiThread(new DeleteSectionRunnable(this));
        }

        @Override
        public void onFinish() {
            Log.i("UGCCameraFragment", "onFinishRecord");
            // recording is cleared right away, before the posted UI work runs.
            recording = false;
            runOnUiThread(new ResumeRecordRunnable(this));
        }

        public void onRecordSaved(final String path) {
            // Recording unlocks before the UI runnable that handles the saved path.
            setRecordingEnabled(true);
            runOnUiThread(new ApplyStringRunnable(this, path));
        }

        @Override
        public void onUpdateTime(long duration) {
            float recordedTime = duration;
            // Ends the take when less than 100 ms of the cap is left; e.g. cap 10000, 2000 done
            // and 7950 live leaves 50, so finishRecord runs and both bars fill. Otherwise the live
            // time is scaled into the rest, with 600 ms taken off the span: 1000 ms live with
            // startProgress 20 gives 1000/7400*80 + 20 ≈ 30.8.
            if (maxDuration - (recordedDuration + recordedTime) < 100) {
                finishRecord();
                sectionProgress.setProgress(100);
                circleProgress.setProgress(100);
            } else {
                float percent = recordedTime / (maxDuration - recordedDuration - 600) * (100 - startProgress);
                percent = percent + startProgress;
                circleProgress.setProgress(percent);
                sectionProgress.setProgress(percent);
            }
        }

        @Override
        public void onControllerChanged(BaseController panel) {
            // Any panel change clears the container's fake view first.
            topMenuContainer.setFakeView(null);
            if (panel == flashController) {
                // For the flash panel, the set button shows the isPaused state.
                setButton.setSelected(isPaused);
            } else if (panel == speedController) {
                // A speed other than 1 swaps speedButton for speedText, with a short horizontal
                // bounce only while speedText is still GONE. Speed 1 swaps back when the button is
                // not already visible.
                if (recordSpeed != 1) {
                    String speedString;
                    if (recordSpeed == 0.5) {
                        speedString = "";
                    } else if (recordSpeed == 0.25) {
                        speedString = "";
                    } else if (recordSpeed == 2.f) {
                        speedString = "";
                    } else {
                        speedString = "";
                    }
                    if (speedText.getVisibility() == View.GONE) {
                        speedButton.setVisibility(View.GONE);
                        speedText.setVisibility(View.VISIBLE);
                        ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 0.8f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        scaleAnimation.setInterpolator(new BounceInterpolator());
                        scaleAnimation.setDuration(100);
                        speedText.startAnimation(scaleAnimation);
                    }
                    speedText.setText(speedString);
                } else {
                    if (speedButton.getVisibility() != View.VISIBLE) {
                        speedText.setVisibility(View.GONE);
                        speedButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onControllerHidden(BaseController panel) {
        }

        @Override
        public void onLevelChanged(int type, int level) {
            // Both stored levels take the new value, so setFlashMode applies it whichever branch
            // runs next.
            beautyLevel = level;
            flashOnLevel = level;
            setBeautyLevel(level);
        }

        @Override
        public void onSeekChanged(int type, int progress) {
            // Progress 0 to 100 maps to face lift 0 to 0.88 and big eyes 0 to 0.2, e.g. 50 gives
            // 0.44 and 0.1. A change below 0.01 is ignored unless the level equals 0 or the top
            // constant; one face-lift step is 0.0088, so single steps can be skipped.
            boolean applyChange = false;
            if (type == R.id.seek_face_lift) {
                float level = progress * 0.88f / 100;
                if (Math.abs(level - faceLiftLevel) >= 0.01 || level == 0 || level == 0.88f) {
                    faceLiftLevel = level;
                    applyChange = true;
                }
            } else if (type == R.id.seek_big_eyes) {
                float level = progress * 0.2f / 100;
                if (Math.abs(level - bigEyesLevel) >= 0.01 || level == 0 || level == 0.2f) {
                    bigEyesLevel = level;
                    applyChange = true;
                }
            }
            if (applyChange) {
                applyFaceShape(faceLiftLevel, bigEyesLevel);
            }
        }

        @Override
        public void onSpeedChanged(int speed, float s) {
            // Stored for the show/hide helpers and passed to the recorder as its time scale.
            recordSpeed = s;
            recorder.setTimeScale(s);
        }

        @Override
        public void onFlashModeChanged(String flashMode) {
            recorder.flashMode = flashMode;
        }

        @Override
        public void onPausedChanged(boolean paused) {
            // Set from the flash panel and read by hideTip, startRecord and onControllerChanged.
            isPaused = paused;
        }

        @Override
        public void onHelpClicked() {
            // Closes the flash panel, opens the help page without sharing, and closes hosts other
            // than MainActivity.
            flashController.hide();
            QDWebViewActivity.startWithoutShare(getContext(), "http://help-center.example/web/help/index");
            if (!isMainActivity()) {
                ActivityUtils.closeActivity(getActivity());
            }
        }
    }
}
