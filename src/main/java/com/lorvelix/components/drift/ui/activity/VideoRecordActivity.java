/*
 * Records a short camera video, lets the user replay it, then uploads it as a new drift bottle or
 * as a reply to a picked-up bottle or bottle message. A long press on the shutter calls
 * onRecordStart, which saves a thumbnail and then starts the recorder, a progress animator and a
 * one-second Timer. Release, the animator's natural end or the Timer reaching mRecordMaxTime each
 * call stopRecord, and its endRecordingOK callback chooses between abort, too-short cancel and
 * finish. A finished file becomes a VideoModel on a background task and is stored as the tag of
 * the send button or reply layout, where the upload code reads it back. Upload results return
 * through a weakly held listener and lead to the send animations, a result Intent or another
 * activity. mIsRecording, mTimeCount and mTimer are read and written from UI-thread code, Timer
 * tasks and recorder callbacks.
 */
package com.lorvelix.components.drift.ui.activity;

import com.lorvelix.utils.Logger;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.drift.db.dao.MineBottleDAO;
import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.db.entity.DriftMessage;
import com.lorvelix.components.drift.db.entity.DriftSetting;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.DriftMsgEngine;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.model.VideoModel;
import com.lorvelix.components.drift.utils.DriftTipsController;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.anim.AnimationListenerAdapter;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.StrokeTextView;
import com.lorvelix.ui.view.UGCGestureListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.platformtools.Log;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.wysaid.camera.CameraInstance;
import org.wysaid.trackingEffects.CGETrackingEffectCommon;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;
import org.wysaid.view.SimplePlayerGLSurfaceView;

/**
 * 视频录制的页面
 */
public class VideoRecordActivity extends QDActivity implements View.OnClickListener, CameraGLSurfaceView.OnCreateCallback, CameraRecordGLSurfaceView.EndRecordingCallback {
    private static final String TAG = "VideoRecordActivity";

    public static final int ACTION_TYPE_SEND_BOTTLE = 0;    //发送新的瓶子
    public static final int ACTION_TYPE_REPLAY_BOTTLE = 1;  //回复捡到的瓶子
    public static final int ACTION_TYPE_REPLAY_MESSAGE = 2; //回复瓶中信
    /**
     * Intent extra key holding one of the three ACTION_TYPE values; initData falls back to
     * ACTION_TYPE_SEND_BOTTLE when it is absent, which is what startForResult relies on.
     */
    public static final String ACTION_TYPE_KEY = "ACTION_TYPE_KEY";
    /**
     * Serializable DriftBottle read only in reply-bottle mode; after a successful reply it is
     * passed on to ReplyChatActivity under the same key.
     */
    public static final String EXTRA_BOTTLE = "EXTRA_BOTTLE";
    /**
     * Used both ways: the incoming DriftMessage in reply-message mode, and the key of the newly
     * created message in the RESULT_OK Intent for that mode.
     */
    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    /**
     * When true, a successful send ends with setResult(RESULT_OK); when false, MineBottlesActivity
     * is opened instead.
     */
    public static final String EXTRA_FROM_MY_BOTTLE = "extra.drift.from.my.bottle";

    /**
     * Set once in initData; it decides which views initViews looks up (send button or reply
     * layout), which view holds the VideoModel tag and which branch sendBottleSuccess takes.
     */
    int mActionType = ACTION_TYPE_SEND_BOTTLE;
    private View mRootLayout;
    CircleProgressBar mProgressBar;
    CameraRecordGLSurfaceView mGLSurfaceRecorderView;
    ImageView mIvBack;
    ImageView mIvTake;
    ImageView mIvRecord;
    TextView mRedo;
    TextView mTimeView;
    ProgressBar mUploadBar;
    /**
     * True from onRecordStart until the finish, cancel or abort handlers clear it; stopRecord,
     * cancelRecord and abortRecording do nothing while it is false, and RecordTimerTask stops
     * counting once it is false.
     */
    boolean mIsRecording = false;
    /**
     * Set when the finished file is handed to VideoFileAsyncTask; while it is true a long-press
     * cancel is ignored, and showRedoView clears it again.
     */
    boolean mIsRecordFinish = false;
    DriftMessage mMsg2Reply;
    DriftBottle mBottle2Reply;
    /**
     * Target file of the current recording, created per recording in createRecordFile;
     * clearRecordFileIfExist deletes it and sets this to null on cancel, abort, redo and destroy.
     */
    File mVideoFile = null;

    // 回复按钮
    LinearLayout mReplyLayout;

    private TextView mTitleView;
    // 是否来自于 我的瓶子
    boolean isFromMyBottle;

    /**
     * Weak references let a pending upload drop its callbacks once the activity or the model has
     * been collected, instead of holding them through the upload.
     */
    private static class MySendStatusListener implements VideoEngine.SendBottleStatusListener {
        private final WeakReference<VideoRecordActivity> mActivity;
        private final WeakReference<VideoModel> mVideoModel;

        public MySendStatusListener(VideoRecordActivity activity, VideoModel videoModel) {
            mActivity = new WeakReference<VideoRecordActivity>(activity);
            mVideoModel = new WeakReference<VideoModel>(videoModel);
        }
        @Override
        public void onFinish(BoxInfo boxInfo) {
            // The success event is logged even when the activity or model is already gone and
            // nothing else happens.
            TCAgent.onEvent(QDApplication.getContext(),"drift_send_suc");
            VideoRecordActivity activity = mActivity.get();
            VideoModel videoModel = mVideoModel.get();
            // Both must still exist because sendBottleSuccess needs the model to build reply
            // messages.
            if (activity != null && videoModel != null) {
                activity.sendBottleSuccess(boxInfo, videoModel);
            }
        }

        @Override
        public void onFailed(String errorMsg) {
            VideoRecordActivity activity = mActivity.get();
            if (activity != null) {
                activity.sendBottleFailed(errorMsg);
            }
        }
    }

    @AndroidView(R.id.layout_tips)
    private View mTipsLayout;
    @AndroidView(R.id.rg_switch)
    private RadioGroup mRadioGroup;
    @AndroidView(R.id.rb_clear)
    private RadioButton mRadioButtonClear;
    @AndroidView(R.id.rb_blur)
    private RadioButton mRadioButtonBlur;
    @AndroidView(R.id.rb_glass)
    private RadioButton mRadioButtonGlass;

    /**
     * Given a one-unit stroke in initViews; hidden in both reply modes and whenever the review
     * state is shown.
     */
    StrokeTextView timeTv;
    /**
     * Created lazily by initAni on the first successful recording start and reused for every later
     * recording.
     */
    ValueAnimator mRecordAni;
    DriftTipsController mDriftTipsController;

    /**
     * Opens the page in send mode because no ACTION_TYPE_KEY is set; rc is only used when the
     * context is an Activity, otherwise a plain startActivity delivers no result.
     */
    public static void startForResult(Context context, boolean isFromMyBottle, int rc) {
        Intent intent = new Intent();
        intent.setClass(context, VideoRecordActivity.class);
        intent.putExtra(EXTRA_FROM_MY_BOTTLE, isFromMyBottle);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, rc);
        } else {
            context.startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        setContentView(R.layout.activity_components_drift_record);
        // Must follow setContentView because the annotated views are looked up in the inflated
        // layout, and precede initViews, which uses mTipsLayout and mRadioGroup.
        AndroidAutowire.autowire(this, getClass());
        mTintManager.setStatusBarTintResource(R.color.transparent);
        // initData comes first because mActionType and the reply targets decide which views
        // initViews wires and what the reply title shows.
        initData();
        initViews();
    }

    private void initData() {
        mActionType = getIntent().getIntExtra(ACTION_TYPE_KEY, ACTION_TYPE_SEND_BOTTLE);
        if (mActionType == ACTION_TYPE_REPLAY_BOTTLE) {
            mBottle2Reply = (DriftBottle) getIntent().getExtras().getSerializable(EXTRA_BOTTLE);
            Logger.i(TAG, "bottle to reply : " + mBottle2Reply.toString());
        } else if (mActionType == ACTION_TYPE_REPLAY_MESSAGE) {
            mMsg2Reply = (DriftMessage) getIntent().getExtras().getSerializable(EXTRA_MESSAGE);
        }
        isFromMyBottle = getIntent().getBooleanExtra(EXTRA_FROM_MY_BOTTLE, false);
    }

    /**
     * In each mode only that mode's views are looked up, so the other mode's fields (mSendBtn,
     * mThumbView, mSendStarView or mReplyLayout) stay null; every later use checks mActionType
     * first.
     */
    private void initViews() {
        mIvBack = (ImageView) findViewById(R.id.drift_record_back_btn);
        mIvBack.setOnClickListener(this);
        mRootLayout = findViewById(R.id.drift_record_root_layout);
        mIvTake = (ImageView) findViewById(R.id.camera_take_btn);
        // The shutter is driven by touch gestures rather than clicks, so recording follows the
        // long-press events handled in mGestureListener.
        mIvTake.setOnTouchListener(mGestureListener);
        mIvRecord = (ImageView) findViewById(R.id.camera_record_btn);
        mProgressBar = (CircleProgressBar) findViewById(R.id.progress);
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setCircleLine(false);
        mRedo = (TextView) findViewById(R.id.record_bottle_redo_iv);
        mRedo.setOnClickListener(this);
        mUploadBar = (ProgressBar) findViewById(R.id.drift_record_upload_progressbar);
        mTimeView = (TextView) findViewById(com.lorvelix.components.drift.R.id.drift_record_video_time_tv);
        mIvMediaThumb = (ImageView) findViewById(R.id.drift_record_media_thumb_iv);
        mIvMediaThumb.setOnClickListener(this);
        initGLSurfaceRecorder();
        initVideoPlayerGLSurfaceRecorder();
        timeTv = (StrokeTextView) findViewById(R.id.drift_record_time_tv);
        int strokeColor = getResources().getColor(com.lorvelix.components.drift.R.color.black_36_transparent);
        timeTv.setup(1, strokeColor);
        // Send mode also loads the shake animation that showSendDriftView attaches to the send
        // button, plus the thumbnail and star views used by the send animation chain.
        if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
            mTitleView = (TextView) findViewById(R.id.drift_record_title_tv);
            mSendBtn = (ImageView) findViewById(R.id.drift_record_send_btn_iv);
            mSendBtn.setOnClickListener(this);
            mBottleRotateAnim = AnimationUtils.loadAnimation(this, com.lorvelix.components.drift.R.anim.home_record_bottle_shake);
            mVideoRecorderLayout = (RelativeLayout) findViewById(R.id.drift_record_video_layout);
            mThumbView = (ImageView) findViewById(R.id.drift_record_media_thumb);
            mSendStarView = (ImageView) findViewById(com.lorvelix.components.drift.R.id.drift_home_star_loading_iv);
        } else {
            // Reply modes show the masked nickname in the title and hide the time overlay.
            initReplyTitle();
            mReplyLayout = (LinearLayout) findViewById(R.id.drift_record_reply_btn_layout);
            mReplyLayout.setOnClickListener(this);
            timeTv.setVisibility(View.GONE);
        }
        mDriftTipsController = new DriftTipsController(mTipsLayout);
        // Clear sets filter intensity 0 with no face effect, blur sets BLUR_RATIO_MAX with no face
        // effect, glass sets intensity 0 plus a random face effect; blur and glass also stop the
        // tips controller.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_clear:
                        setBlurAndBeauty(true);
                        setFaceFilter(null);
                        break;
                    case R.id.rb_blur:
                        mDriftTipsController.stop();
                        setBlurAndBeauty(false);
                        setFaceFilter(null);
                        break;
                    case R.id.rb_glass:
                        mDriftTipsController.stop();
                        setBlurAndBeauty(true);
                        handleFilter();
                        break;
                    default:
                        break;
                }
            }
        });
        // The glass option is offered only when the filter files are reported copied and
        // setting.use_filter equals 1; every other case hides it.
        if (DriftEngine.checkPrefsHasCopyFilter()) {
            DriftSetting setting = DriftEngine.getInstance().getSetting();
            Logger.d(TAG, "setting.use_filter:" + setting.use_filter);
            if (setting.use_filter == 1) {
                ViewVisibilityUtils.show(mRadioButtonGlass);
            } else {
                ViewVisibilityUtils.hide(mRadioButtonGlass);
            }
        } else {
            ViewVisibilityUtils.hide(mRadioButtonGlass);
        }
    }

    /**
     * Applies a random face effect only once DriftEngine reports the filters copied; otherwise it
     * shows a please-wait toast and leaves the current face effect as it was.
     */
    final void handleFilter() {
        if (DriftEngine.checkPrefsHasCopyFilter()) {
            setFilter();
        } else {
            showToast("滤镜效果正在加载，请稍候");
        }
    }

    /**
     * Each child of the type-0 filter folder is expected to be a directory holding one effect; a
     * missing or empty folder, or a chosen entry that is not a directory, clears the face effect
     * instead.
     */
    private void setFilter() {
        File folderFile = new File(DriftEngine.getInstance().getFilterTypePath(0));
        // Seeded with the current time, so repeated selections can land on different effects.
        Random random = new Random(System.currentTimeMillis());
        if (!folderFile.exists() || !folderFile.isDirectory() || folderFile.listFiles().length <= 0) {
            setFaceFilter(null);
            return;
        }

        // nextInt(n) yields an index from 0 to n-1; with three entries the pick is index 0, 1 or
        // 2.
        File file = folderFile.listFiles()[random.nextInt(folderFile.listFiles().length)];
        if (!file.exists() || !file.isDirectory()) {
            setFaceFilter(null);
            return;
        }

        setFaceFilter(file.getPath());
    }

    /**
     * Last requested effect path (null for none), kept so createOver can reapply it after the GL
     * surface is created again.
     */
    String mFaceFilter;

    /**
     * Stores the path right away, then runs the effect swap through queueEvent so the tracking
     * effect is created and installed on the view's rendering thread; a null path just removes the
     * current effect.
     */
    final void setFaceFilter(final String faceFilter) {
        mFaceFilter = faceFilter;
        Logger.d(TAG, "mFaceFilter:" + mFaceFilter);
        mGLSurfaceRecorderView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (faceFilter != null) {
                    mGLSurfaceRecorderView.setTrackingProc(null);
                    final CGETrackingEffectCommon common = CGETrackingEffectCommon.createEffect(VideoRecordActivity.this,
                            faceFilter);
                    mGLSurfaceRecorderView.setTrackingProc(common);
                } else {
                    mGLSurfaceRecorderView.setTrackingProc(null);
                }
            }
        });
    }

    /**
     * Remembered blur choice so createOver can restore it after the GL surface is recreated.
     */
    boolean isClear = true;

    private final static float BLUR_RATIO_MAX = 0.35f;

    /**
     * Clear gives intensity 0.0 and blur gives 0.35; both pass 0 to checkBlurPro2StartFaceDect,
     * and since 0 is below 60, global beautify is always switched on at 1.2 from this path.
     */
    final void setBlurAndBeauty(boolean clear) {
        isClear = clear;
        if (clear) {
            mGLSurfaceRecorderView.setFilterIntensity(0.0f);
            checkBlurPro2StartFaceDect(0);
        } else {
            mGLSurfaceRecorderView.setFilterIntensity(BLUR_RATIO_MAX);
            checkBlurPro2StartFaceDect(0);
        }
    }

    /**
     * Takes the bottle's nickname, else the message's nick_name, falling back to the sender jid
     * when that is empty; the result is masked by DriftUtil.hideNickname and replaces every "%" in
     * the title string.
     */
    private void initReplyTitle() {
        String nickName = "";
        if (mBottle2Reply != null)
            nickName = mBottle2Reply.nickname;
        else if (mMsg2Reply != null) {
            if (TextUtils.isEmpty(mMsg2Reply.nick_name)) {
                nickName = mMsg2Reply.msg_sender_jid;
            } else {
                nickName = mMsg2Reply.nick_name;
            }

        }
        nickName = DriftUtil.hideNickname(nickName);
        String title = getString(com.lorvelix.components.drift.R.string.drift_reply_title);
        title = title.replace("%", nickName);

        mTitleView = (TextView) findViewById(R.id.drift_record_title_tv);
        mTitleView.setText(title);
    }


    /**
     * @param percent 模糊参数
     */
    private void checkBlurPro2StartFaceDect(int percent) {
        // Example: percent 0 enables global beautify at intensity 1.2; any value of 60 or more
        // disables it.
        if (percent < 60) {
            // 模糊参数小于60时启用全局美颜
            mGLSurfaceRecorderView.enableGlobalBeautify(true);
            mGLSurfaceRecorderView.setGlobalFilterIntensity(1.2f);
        } else {
            mGLSurfaceRecorderView.enableGlobalBeautify(false);
        }
    }

    /**
     * Recording size in pixels; createOver passes the same 480 and 640 as literals to
     * setupTrackingEffect.
     */
    private static final int PRESIZEWIDTH = 480;
    private static final int PRESIZEHEIGHT = 640;

    /**
     * The click listener is attached but the view is made non-clickable here, and the redo and
     * abort paths keep it non-clickable.
     */
    private void initGLSurfaceRecorder() {
        mGLSurfaceRecorderView = (CameraRecordGLSurfaceView) findViewById(R.id.drift_record_media_recorder_glsurfaceview);
        mGLSurfaceRecorderView.setOnCreateCallback(this);
        mGLSurfaceRecorderView.setZOrderOnTop(false);
        mGLSurfaceRecorderView.presetCameraForward(false);
        mGLSurfaceRecorderView.setOnClickListener(this);
        mGLSurfaceRecorderView.setClickable(false);
        mGLSurfaceRecorderView.setFitFullView(true);
        mGLSurfaceRecorderView.presetRecordingSize(PRESIZEWIDTH, PRESIZEHEIGHT);
    }

    private ViewStub mPlayerStub;
    SimplePlayerGLSurfaceView mPlayerView;

    /**
     * Inflates the stub at most once; after inflation the stub leaves the view tree, and the
     * mPlayerView null check prevents a second inflate.
     */
    private void initVideoPlayerGLSurfaceRecorder() {
        mPlayerStub = (ViewStub) findViewById(R.id.view_player_stub);
        if (mPlayerStub != null && mPlayerView == null) {
            mPlayerView = (SimplePlayerGLSurfaceView) mPlayerStub.inflate();
            mPlayerView.setZOrderOnTop(false);
            mPlayerView.setFitFullView(true);
            mPlayerView.setClickable(true);
            mPlayerView.setOnClickListener(this);
        }
    }

    /**
     * Playback starts as soon as the player reports it is prepared.
     */
    SimplePlayerGLSurfaceView.PlayPreparedCallback mPlayerPreparedCallback = new SimplePlayerGLSurfaceView.PlayPreparedCallback() {
        @Override
        public void playPrepared(MediaPlayer player) {
            player.start();
        }
    };
    /**
     * Completion swaps the player for the thumbnail through runOnUiThread, so the view changes
     * happen on the UI thread whatever thread reports completion.
     */
    SimplePlayerGLSurfaceView.PlayCompletionCallback mPlayerCompletionCallback = new SimplePlayerGLSurfaceView.PlayCompletionCallback() {
        @Override
        public void playComplete(MediaPlayer player) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mPlayerView.setVisibility(View.GONE);
                    mIvMediaThumb.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public boolean playFailed(MediaPlayer mp, int what, int extra) {
            return false;
        }
    };

    /**
     * The file path comes from the player view's tag set in showSendDriftView; the playback
     * countdown timer starts together with the video.
     */
    private void setVideoUri2Player() {
        mPlayerView.setVisibility(View.VISIBLE);
        String path = (String) mPlayerView.getTag();
        Uri uri = Uri.fromFile(new File(path));
        Logger.d(TAG, "videoUri : " + uri.toString());
        mPlayerView.setVideoUri(uri, mPlayerPreparedCallback, mPlayerCompletionCallback);
        startPlayTimer();
    }

    /**
     * The timer is cancelled first so the countdown stops; the player is stopped only if it exists
     * and is playing.
     */
    private void stopVideoPlay() {
        stopTimer();
        MediaPlayer mediaPlayer = mPlayerView.getPlayer();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drift_record_back_btn:
                finish();
                break;
            // A thumbnail tap hides the thumbnail and plays; a tap on the player stops a running
            // playback, otherwise replays when a path is tagged, and then hands the player view to
            // DriftUtil.lockView for 500.
            case R.id.drift_record_media_thumb_iv:
            case R.id.view_play_video:
                if (v.getId() == R.id.view_play_video) {
                    MediaPlayer mediaPlayer = mPlayerView.getPlayer();
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        stopTimer();
                        mediaPlayer.stop();
                    } else if (mPlayerView.getTag() != null) {
                        setVideoUri2Player();
                    }
                    DriftUtil.lockView(mPlayerView, 500);
                } else {
                    mIvMediaThumb.setVisibility(View.GONE);
                    setVideoUri2Player();
                }
                break;
            case R.id.record_bottle_reversal_iv:
                switchCamera();
                break;
            case R.id.record_bottle_redo_iv:
                showRedoView();
                break;
            case R.id.drift_record_send_btn_iv:
                TCAgent.onEvent(this,"drift_send_click");
                sendBottle();
                break;
            case R.id.drift_record_reply_btn_layout:
                TCAgent.onEvent(this,"drift_reply_send");
                reply();
                break;
        }
    }

    /**
     * Cancelling the timer here keeps a running record or play countdown from updating views after
     * the page closes.
     */
    @Override
    public void finish() {
        super.finish();
        stopTimer();
    }

    /**
     * Deletes the temporary recording and thumbnail still referenced; both clear methods null
     * their field, so a second call finds nothing to delete.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        clearRecordFileIfExist();
        clearThumbnailFile();
    }

    /**
     * While the recorder is visible, any recording is aborted (its file deleted) and the GL view
     * released, clearing the tracking effect once release completes; the player is stopped if
     * visible and always released.
     */
    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        CameraInstance.getInstance().stopCamera();
        if (mGLSurfaceRecorderView.getVisibility() == View.VISIBLE) {
            abortRecording();
            mGLSurfaceRecorderView.release(new CameraGLSurfaceView.ReleaseOKCallback() {
                @Override
                public void releaseOK() {
                    CGETrackingEffectCommon.clearTrackingEffect();
                }
            });
            mGLSurfaceRecorderView.onPause();
        }
        if (mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE) {
            stopVideoPlay();
        }
        if (mPlayerView != null) {
            mPlayerView.release();
            mPlayerView.onPause();
        }
    }

    /**
     * A visible player is reset to the thumbnail, because onPause stopped playback, and the time
     * label shows the recorded length again.
     */
    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        if (mGLSurfaceRecorderView.getVisibility() == View.VISIBLE) {
            mGLSurfaceRecorderView.onResume();
        }
        if (mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE) {
            mPlayerView.onResume();
            mPlayerView.setVisibility(View.GONE);
            mIvMediaThumb.setVisibility(View.VISIBLE);
            initPlayTimerView();
        }
    }

    /**
     * A file counts only when it exists with non-zero length; synchronized like the two clear
     * methods, so the check cannot interleave with a deletion on the same activity.
     */
    private synchronized boolean recordFileExist() {
        if (mVideoFile != null && mVideoFile.exists() && mVideoFile.length() > 0) {
            Logger.d(TAG, "recordFileExist true");
            return true;
        }
        Logger.d(TAG, "recordFileExist false");
        return false;
    }

    /**
     * Called by the recorder view once its GL setup ends; on success the base filter and tracking
     * effect are set up and the remembered blur and face effect reapplied on the UI thread, while
     * failure hides the recorder and shows a dialog whose button finishes the page.
     */
    @Override
    public void createOver(boolean success) {
        Logger.i(TAG, "mGLSurfaceRecorderView createOver " + success);
        if (success) {
            mGLSurfaceRecorderView.setFilterWithConfig("#unpack @blur lerp 0.5");
            CGETrackingEffectCommon.setupTrackingEffect(480, 640, null);
            postRunOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setBlurAndBeauty(isClear);
                    setFaceFilter(mFaceFilter);
                }
            });
        } else {
            mGLSurfaceRecorderView.post(new Runnable() {
                @Override
                public void run() {
                    mGLSurfaceRecorderView.setVisibility(View.GONE);
                    mTipDialog = DialogUtils.generateDialog(VideoRecordActivity.this, getString(R.string.verification_camera_setting),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mTipDialog != null) {
                                        mTipDialog.dismiss();
                                    }
                                    VideoRecordActivity.this.finish();
                                }
                            });
                    mTipDialog.show();
                }
            });
        }
    }

    /**
     * Decides the outcome of every endRecording that uses this activity as callback: no usable
     * file means abort, fewer than mRecordMinTime counted seconds means a too-short cancel, else
     * finish; with ticks at 0, 1 and 2 s, stopping at 1.5 s leaves mTimeCount 2 (too short) and at
     * 2.5 s leaves 3 (finished).
     */
    @Override
    public void endRecordingOK() {
        if (!recordFileExist()) {
            Logger.d(TAG, "endRecordingOK onRecordAbort");
            onRecordAbort();
        } else if (mTimeCount < mRecordMinTime) {
            Logger.d(TAG, "endRecordingOK onRecordCancel");
            onRecordCancel(true);
        } else {
            Logger.d(TAG, "endRecordingOK onRecordFinish");
            onRecordFinish(mVideoFile.getAbsolutePath(), mVideoFile.length() + "", mTimeCount + "");
        }
    }

    /**
     * The name comes from VideoEngine using the current user's jid and "_mp4"; the file is created
     * empty and made readable by all, and the previous thumbnail is deleted because takeShot
     * supplies a new one.
     */
    private void createRecordFile() throws IOException {
        String videoPath = VideoEngine.createMediaFileName(
                CurrentUserHolder.getCurUser().jid, "_mp4");
        mVideoFile = new File(videoPath);
        mVideoFile.createNewFile();
        mVideoFile.setReadable(true, false);
        Logger.i("createRecordFile:", mVideoFile.getAbsolutePath());
        clearThumbnailFile();
    }

    /**
     * Path returned by VideoEngine.saveBitmap, or null when no bitmap was saved; passed to
     * VideoFileAsyncTask and deleted by clearThumbnailFile.
     */
    String mThumbnailFileName;

    private synchronized void clearThumbnailFile() {
        if (!TextUtils.isEmpty(mThumbnailFileName)) {
            File file = new File(mThumbnailFileName);
            if (file.exists()) {
                file.delete();
            }
            mThumbnailFileName = null;
        }
    }

    /**
     * Returns whether a file was deleted, and always drops the reference so recordFileExist
     * reports false afterwards.
     */
    private synchronized boolean clearRecordFileIfExist() {
        boolean bExist = false;
        if (mVideoFile != null) {
            if (mVideoFile.exists()) {
                mVideoFile.delete();
                bExist = true;
            }
            mVideoFile = null;
        }
        Logger.d(TAG, "clearRecordFileIfExist bExist: " + bExist);
        return bExist;
    }

    /**
     * Normal end of a recording, called from shutter release, from RecordTimerTask at the maximum
     * and from the progress animator's natural end; this activity is the callback, so
     * endRecordingOK judges the file while the spinner shows.
     */
    final void stopRecord() {
        if (mIsRecording) {
            Logger.d(TAG, "stopRecord");
            stopTimer();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling fires onAnimationCancel, which sets isCanceled, before
                    // onAnimationEnd, so the end handler does not call stopRecord a second time.
                    if (mRecordAni != null && mRecordAni.isRunning()) {
                        mRecordAni.cancel();
                    }
                    Logger.d(TAG, "stopRecord endRecording");
                    mGLSurfaceRecorderView.endRecording(VideoRecordActivity.this);
                    mGLSurfaceRecorderView.stopPreview();
                    mUploadBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * The file is deleted before ending, and the private callback always reports
     * onRecordCancel(false) without a toast instead of going through endRecordingOK's checks.
     */
    private void cancelRecord() {
        if (mIsRecording) {
            Logger.d(TAG, "cancelRecord");
            clearRecordFileIfExist();
            stopTimer();
            if (mRecordAni != null && mRecordAni.isRunning()) {
                mRecordAni.cancel();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Logger.d(TAG, "cancelRecord endRecording");
                    mGLSurfaceRecorderView.endRecording(new CameraRecordGLSurfaceView.EndRecordingCallback() {
                        @Override
                        public void endRecordingOK() {
                            VideoRecordActivity.this.onRecordCancel(false);
                        }
                    });
                    mUploadBar.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Used from onPause and runs on the calling thread; because the file is deleted first, the
     * endRecordingOK callback takes the abort branch and only restores the shooting controls.
     */
    private void abortRecording() {
        if (mIsRecording) {
            Logger.d(TAG, "abortRecording");
            clearRecordFileIfExist();
            stopTimer();
            if (mRecordAni != null && mRecordAni.isRunning()) {
                mRecordAni.cancel();
            }
            Logger.d(TAG, "abortRecording endRecording");
            mGLSurfaceRecorderView.endRecording(this);
            mGLSurfaceRecorderView.release(null);
        }
    }

    /**
     * Flags are set before the shot is taken, so repeated long-press events cannot start twice;
     * recording itself starts from the takeShot callback, making the thumbnail the frame seen just
     * before recording.
     */
    final void onRecordStart() {
        if (!mIsRecording) {
            Logger.d(TAG, "onRecordStart");
            mIsRecording = true;
            mIsRecordFinish = false;
            try {
                createRecordFile();
                mRadioGroup.setVisibility(View.INVISIBLE);
                mDriftTipsController.stop();
                // 先截取缩略图，再开始录制
                mGLSurfaceRecorderView.takeShot(new CameraGLSurfaceView.TakePictureCallback() {
                            @Override
                            public void takePictureOK(final Bitmap bmp) {
                                if (bmp != null) {
                                    String userId = CurrentUserHolder.getCurUser().jid;
                                    // With a null bitmap the name stays null, since
                                    // createRecordFile already cleared the previous thumbnail.
                                    mThumbnailFileName = VideoEngine.saveBitmap(userId, bmp);
                                }
                                startRecording();
                            }
                        }
                );
            } catch (Exception e) {
                Logger.d(TAG, "onRecordStart", e);
            }
        }
    }

    Dialog mTipDialog;

    /**
     * On API 23 and above a denied RECORD_AUDIO permission cancels the long press (deleting the
     * file and resetting the shutter) and shows a dialog without recording; otherwise a successful
     * start launches the progress animator and record timer together, and a failed start shows the
     * same dialog.
     */
    final void startRecording() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_DENIED) {
                mGLSurfaceRecorderView.post(new Runnable() {
                    @Override
                    public void run() {
                        onRecordCancelWithLongPressCancel();
                        mTipDialog = DialogUtils.generateDialog(VideoRecordActivity.this, getString(R.string.verification_recorder_setting),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mTipDialog != null) {
                                            mTipDialog.dismiss();
                                        }
                                    }
                                });
                        mTipDialog.show();
                    }
                });
                return;
            }
        }

        mGLSurfaceRecorderView.startRecording(mVideoFile.getAbsolutePath(), new CameraRecordGLSurfaceView.StartRecordingCallback() {
            @Override
            public void startRecordingOver(boolean success) {
                if (success) {
                    if (mRecordAni == null) {
                        initAni();
                    }
                    mProgressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // A running animator is cancelled so start() begins again from 0; the
                            // cancel sets isCanceled and onAnimationStart clears it.
                            if (mRecordAni.isRunning()) {
                                mRecordAni.cancel();
                            }
                            mRecordAni.start();
                            startRecordTimer();
                        }
                    });
                } else {
                    mGLSurfaceRecorderView.post(new Runnable() {
                        @Override
                        public void run() {
                            mTipDialog = DialogUtils.generateDialog(VideoRecordActivity.this, getString(R.string.verification_recorder_setting),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (mTipDialog != null) {
                                                mTipDialog.dismiss();
                                            }
                                        }
                                    });
                            mTipDialog.show();
                        }
                    });
                }
            }
        });
    }

    /**
     * Re-checks on the UI thread and falls back to a too-short cancel if mVideoFile was cleared or
     * emptied after endRecordingOK; only then is the recording marked finished.
     */
    private void onRecordFinish(final String videoFileName, final String fileLength, final String duration) {
        Logger.i(TAG, "onRecordFinish " + videoFileName);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVideoFile == null || mVideoFile.length() == 0) {
                    Logger.w(TAG, "onRecordFinish mVideoFile == null || mVideoFile.length() == 0");
                    onRecordCancel(true);
                } else {
                    Logger.d(TAG, "onRecordFinish VideoFileAsyncTask");
                    String userId = CurrentUserHolder.getCurUser().jid;
                    // Argument order is userId, video path, thumbnail path (may be null), file
                    // length, duration, matching the params indexes read in doInBackground.
                    new VideoFileAsyncTask().execute(userId, videoFileName, mThumbnailFileName, fileLength, duration);
                    mIsRecording = false;
                    mIsRecordFinish = true;
                }
            }
        });
    }

    /**
     * Both cases return to shooting through showRedoView, which also deletes the current file;
     * only tooShort shows the toast.
     */
    final void onRecordCancel(final boolean tooShort) {
        Logger.i(TAG, "onRecordCancel");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUploadBar.setVisibility(View.GONE);
                if (tooShort) {
                    showToast(getString(com.lorvelix.components.drift.R.string.drift_record_too_short));
                }
                Logger.d(TAG, "onRecordCancel showRedoView");
                showRedoView();
                mIsRecording = false;
            }
        });
    }

    /**
     * Ignored once the recording has finished; isCancel is set so pending shutter animations
     * neither blank the icon nor show the progress bar.
     */
    final void onRecordCancelWithLongPressCancel() {
        if (!mIsRecordFinish) {
            isCancel = true;
            mIvTake.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_shoot);
            mIvRecord.clearAnimation();
            mIvRecord.setVisibility(View.GONE);
            mProgressBar.setVisibility(View.GONE);
            cancelRecord();
        }
    }

    /**
     * Restores only the shooting controls; unlike showRedoView it neither resumes the preview nor
     * clears the review tags.
     */
    private void onRecordAbort() {
        Logger.i(TAG, "onRecordAbort");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "onRecordAbort showRecordViewAfterAbort");
                showRecordViewAfterAbort();
                mIsRecording = false;
            }
        });
    }

    private ImageView mThumbView;
    private RelativeLayout mVideoRecorderLayout;
    private Animation mBottleRotateAnim;

    /**
     * Every control that could restart playback or recording is disabled before the upload; the
     * model is the send button's tag set in showSendDriftView.
     */
    private void sendBottle() {
        mSendBtn.clearAnimation();
        mSendBtn.setEnabled(false);
        mRedo.setVisibility(View.GONE);
        mGLSurfaceRecorderView.setEnabled(false);
        mGLSurfaceRecorderView.setClickable(false);
        mPlayerView.setEnabled(false);
        mPlayerView.setClickable(false);
        mIvMediaThumb.setEnabled(false);
        mIvMediaThumb.setClickable(false);
        stopVideoPlay();
        VideoModel videoModel = (VideoModel) mSendBtn.getTag();
        mUploadBar.setVisibility(View.VISIBLE);
        VideoEngine.getInstance().uploadDriftFile(videoModel, new MySendStatusListener(this, videoModel));
    }

    /**
     * First step of the success animation chain: thumbnail shrink, then bottle send animation,
     * then star animation, then onSendSuccess.
     */
    final void showAnimation(final BoxInfo boxInfo) {
        VideoModel videoModel = (VideoModel) mSendBtn.getTag();
        ImageLoader.getInstance().displayImage(DriftUtil.getFileUri(videoModel.mThumbnailFilePath), mThumbView);
        mThumbView.setVisibility(View.VISIBLE);
        mVideoRecorderLayout.setVisibility(View.GONE);
        showThumbImgAnimation(boxInfo);
    }

    private void showThumbImgAnimation(final BoxInfo boxInfo) {
        // Scales from full size to 0.04, so a 500 px wide thumbnail ends about 20 px wide.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mThumbView, "scaleX", 1f, 0.04f);
        scaleX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mThumbView, "scaleY", 1f, 0.04f);
        scaleY.setInterpolator(new AccelerateInterpolator());
        // h holds the x offset (half the thumbnail's x) and w the y offset (half the send button's
        // y); a send button at y 1200 moves the thumbnail down 600.
        float h = mThumbView.getX()/2;
        float w = mSendBtn.getY()/2;
        ObjectAnimator transX = ObjectAnimator.ofFloat(mThumbView, "translationX", 0, h);
        transX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator transY = ObjectAnimator.ofFloat(mThumbView, "translationY", 0, w);
        transY.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(scaleX, scaleY, transX, transY);
        set.start();
        // The listener is added after start(), which still works because the end arrives 400 ms
        // later on the UI thread.
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showSendBottleAnimation(boxInfo);
            }
        });
    }

    private ImageView mSendStarView;

    /**
     * Swaps the send button icon, hides the shrunken thumbnail and plays the send animation; its
     * end starts the star animation.
     */
    final void showSendBottleAnimation(final BoxInfo boxInfo) {
        mSendBtn.setImageResource(com.lorvelix.components.drift.R.drawable.drift_reply_bottle);
        mThumbView.setVisibility(View.GONE);
        Animation sendBtnAnimation = AnimationUtils.loadAnimation(this, com.lorvelix.components.drift.R.anim.record_bottle_send);
        sendBtnAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showStarAnimation(boxInfo);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSendBtn.startAnimation(sendBtnAnimation);
    }

    /**
     * The star animation's end completes the send through onSendSuccess.
     */
    final void showStarAnimation(final BoxInfo boxInfo) {
        Animation starLoading = AnimationUtils.loadAnimation(this, com.lorvelix.components.drift.R.anim.record_send_bottle_star);
        starLoading.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                onSendSuccess(boxInfo);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mSendStarView.setVisibility(View.VISIBLE);
        mSendStarView.startAnimation(starLoading);
    }

    /**
     * Same disabling and upload as sendBottle, but the model comes from the reply layout's tag,
     * where showSendDriftView set mIsBottleMsg.
     */
    private void reply() {
        mUploadBar.setVisibility(View.VISIBLE);
        mRedo.setVisibility(View.GONE);
        mReplyLayout.setEnabled(false);
        VideoModel videoModel = (VideoModel) mReplyLayout.getTag();
        mGLSurfaceRecorderView.setEnabled(false);
        mGLSurfaceRecorderView.setClickable(false);
        mPlayerView.setEnabled(false);
        mPlayerView.setClickable(false);
        mIvMediaThumb.setEnabled(false);
        mIvMediaThumb.setClickable(false);
        stopVideoPlay();
        VideoEngine.getInstance().uploadDriftFile(videoModel, new MySendStatusListener(this, videoModel));
    }

    /**
     * The sent bottle is saved locally and the default count updated only when BoxInfo is
     * non-null; the page finishes after returning RESULT_OK or opening MineBottlesActivity.
     */
    final void onSendSuccess(final BoxInfo info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (info != null) {
                    MineBottleDAO.save(MineBottle.create(info));
                    DriftEngine.getInstance().updateDriftDefaultNum();
                }
                if (isFromMyBottle) {
                    VideoRecordActivity.this.setResult(RESULT_OK);
                } else {
                    Intent intent = new Intent(VideoRecordActivity.this, MineBottlesActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    private void switchCamera() {
        mGLSurfaceRecorderView.switchCamera();
    }

    ImageView mSendBtn;

    /**
     * Replaces the live preview with the review state: the thumbnail shows when a path exists,
     * otherwise the player view directly; the video path goes into the player's tag and the model
     * onto the current mode's action view.
     */
    private void showSendDriftView(VideoModel videoModel) {
        mRedo.setVisibility(View.VISIBLE);
        timeTv.setVisibility(View.GONE);
        initPlayTimerView();
        mGLSurfaceRecorderView.setVisibility(View.GONE);
        if (mPlayerView != null) {
            if (TextUtils.isEmpty(videoModel.mThumbnailFilePath)) {
                mPlayerView.setVisibility(View.VISIBLE);
            } else {
                Uri thumbnailFileUri = Uri.fromFile(new File(videoModel.mThumbnailFilePath));
                mIvMediaThumb.setVisibility(View.VISIBLE);
                mIvMediaThumb.setImageURI(thumbnailFileUri);
            }
            mPlayerView.setTag(videoModel.mVideoFilePath);
        }
        if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
            mSendBtn.setTag(videoModel);
            mSendBtn.setVisibility(View.VISIBLE);
            mSendBtn.setAnimation(mBottleRotateAnim);
        } else {
            // Reply models are flagged before being stored on the reply layout that reply() reads.
            videoModel.mIsBottleMsg = true;
            mReplyLayout.setTag(videoModel);
            mReplyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress ring and rewinds it to 0 for the next recording.
     */
    private void restoreShoot() {
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setProgress(0);
    }

    final void showRecordViewAfterAbort() {
        hideTimeView();
        restoreShoot();
        mGLSurfaceRecorderView.setClickable(false);
        mRadioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Full return to shooting: stops playback, deletes the current recording, resumes the GL view
     * and preview, and hides the mode's action view while clearing its model tag so the old model
     * is no longer reachable from it.
     */
    final void showRedoView() {
        mIvTake.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_shoot);
        mIsRecordFinish = false;
        mRedo.setVisibility(View.GONE);
        timeTv.setVisibility(View.VISIBLE);

        hideTimeView();
        if (mPlayerView != null && mPlayerView.getVisibility() == View.VISIBLE) {
            stopVideoPlay();
            mPlayerView.setVisibility(View.GONE);
        }
        mIvMediaThumb.setImageBitmap(null);
        mIvMediaThumb.setVisibility(View.GONE);
        clearRecordFileIfExist();
        restoreShoot();
        mGLSurfaceRecorderView.setVisibility(View.VISIBLE);
        mGLSurfaceRecorderView.onResume();
        Logger.d(TAG, "showRedoView mGLSurfaceRecorderView.resumePreview()");
        mGLSurfaceRecorderView.resumePreview();
        mGLSurfaceRecorderView.setClickable(false);
        mRadioGroup.setVisibility(View.VISIBLE);
        if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
            mSendBtn.setVisibility(View.GONE);
            mSendBtn.clearAnimation();
            mSendBtn.setTag(null);
        } else {
            mReplyLayout.setVisibility(View.GONE);
            mReplyLayout.setTag(null);
        }
    }

    /**
     * Inflates the custom toast layout and centres it 40 dp above the middle; empty text keeps the
     * layout's default text.
     */
    private void showMyToast(String text) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(com.lorvelix.components.drift.R.layout.drift_record_toast_layout,
                (ViewGroup) findViewById(com.lorvelix.components.drift.R.id.record_toast_root_layout));
        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, -DensityUtils.dip2px(this, 40));
        toast.show();
        if (!TextUtils.isEmpty(text)) {
            TextView textView = (TextView) layout.findViewById(com.lorvelix.components.drift.R.id.record_toast_text);
            textView.setText(text);
        }
    }

    /**
     * One Timer shared by the record countdown and the play countdown; each starter calls
     * stopTimer first and creates a new Timer, since a cancelled Timer cannot be scheduled again.
     */
    private Timer mTimer;
    private static final String PREFS_TV_TIME_LIMIT = "prefs_drift_record_entry_time";

    /**
     * Resets the counter; the first tick runs at once and then every 1000 ms on the Timer's
     * thread.
     */
    final void startRecordTimer() {
        mTimeView.setText("");
        mTimeView.setVisibility(View.VISIBLE);
        mTimeCount = 0;
        stopTimer();
        mTimer = new Timer();
        TimerTask task = new RecordTimerTask();
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Shows remaining seconds: with mRecordMaxTime 15 and a count of 4 the label reads 11".
     */
    private void updateRecordTimeView(final int tempCount) {
        mTimeView.post(new Runnable() {
            @Override
            public void run() {
                String timeText = mRecordMaxTime - tempCount + "\"";
                mTimeView.setText(timeText);
            }
        });
    }

    private int mPlayTimeCount = 0;

    /**
     * The play countdown starts from the recorded seconds, so a 5-second recording counts down
     * from 5.
     */
    private void initPlayTimerView() {
        mPlayTimeCount = mTimeCount;
        String timeText = mPlayTimeCount + "\"";
        mTimeView.setText(timeText);
        mTimeView.setVisibility(View.VISIBLE);
    }

    private void startPlayTimer() {
        stopTimer();
        initPlayTimerView();
        mTimer = new Timer();
        TimerTask task = new PlayTimerTask();
        mTimer.schedule(task, 0, 1000);
    }

    private void updatePlayTimeView(final int tempCount) {
        mTimeView.post(new Runnable() {
            @Override
            public void run() {
                String timeText = tempCount + "\"";
                mTimeView.setText(timeText);
            }
        });
    }

    private void hideTimeView() {
        mTimeView.setVisibility(View.GONE);
    }

    /**
     * Each tick shows the remaining time before changing the count, so labels run 15 down to 0;
     * the tick that finds mTimeCount equal to mRecordMaxTime calls stopRecord instead of counting
     * further.
     */
    class RecordTimerTask extends TimerTask {
        @Override
        public void run() {
            updateRecordTimeView(mTimeCount);
            if (!mIsRecording)
                return;
            if (mTimeCount == mRecordMaxTime) {
                stopRecord();
            } else {
                mTimeCount++;
            }
        }
    }

    /**
     * Shows the current value and decrements; for a 5-second recording the label shows 5 through
     * 0, and the tick showing 0 cancels the timer.
     */
    class PlayTimerTask extends TimerTask {
        @Override
        public void run() {
            updatePlayTimeView(mPlayTimeCount);
            if (mPlayTimeCount == 0) {
                stopTimer();
            } else {
                mPlayTimeCount--;
            }
        }
    }

    /**
     * Seconds counted while recording; endRecordingOK compares it with mRecordMinTime, and it
     * seeds the playback countdown.
     */
    private int mTimeCount = 0;
    /**
     * Also sets the progress animator's length: 15 * 1000 = 15000 ms.
     */
    int mRecordMaxTime = 15;
    private int mRecordMinTime = 3;

    /**
     * Cancels without clearing the field; cancelling an already cancelled Timer has no effect.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    /**
     * Send mode plays the animation chain; reply modes build a DriftMessage for the target, then
     * reply-message returns it as the activity result while reply-bottle opens ReplyChatActivity
     * with the bottle and message, and both finish.
     */
    private void sendBottleSuccess(final BoxInfo boxInfo, final VideoModel videoModel) {
        if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mUploadBar.setVisibility(View.GONE);
                    mIvBack.setVisibility(View.GONE);
                    showAnimation(boxInfo);
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    //createMessage
                    DriftMessage msg2Send;
                    if (mActionType == ACTION_TYPE_REPLAY_BOTTLE) {
                        msg2Send = DriftMsgEngine.getInstance().createMessage(videoModel, mBottle2Reply);
                    } else {
                        msg2Send = DriftMsgEngine.getInstance().createMessage(videoModel, mMsg2Reply);
                    }
                    mUploadBar.setVisibility(View.GONE);
                    if (mActionType == ACTION_TYPE_REPLAY_MESSAGE) {
                        Intent intent = new Intent();
                        intent.putExtra(VideoRecordActivity.EXTRA_MESSAGE, msg2Send);
                        setResult(RESULT_OK,intent);
                    } else if (mActionType == ACTION_TYPE_REPLAY_BOTTLE) {
                        Intent replyListIntent = new Intent(VideoRecordActivity.this, ReplyChatActivity.class);
                        replyListIntent.putExtra(ACTION_TYPE_KEY, ACTION_TYPE_REPLAY_BOTTLE);
                        replyListIntent.putExtra(EXTRA_BOTTLE, mBottle2Reply);
                        replyListIntent.putExtra(EXTRA_MESSAGE, msg2Send);
                        startActivity(replyListIntent);
                    }
                    finish();
                }
            });
        }
    }

    /**
     * Restores the controls so the user can retry or redo; the recorder view is re-enabled but
     * stays non-clickable, as it is set everywhere else.
     */
    private void sendBottleFailed(final String errorMsg) {
        Logger.i(TAG, "uploadDriftFile onFailed " + errorMsg);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mUploadBar.setVisibility(View.GONE);
                mRedo.setVisibility(View.VISIBLE);
                timeTv.setVisibility(View.GONE);
                showToast("发送瓶子失败 " + errorMsg);
                mGLSurfaceRecorderView.setEnabled(true);
                mPlayerView.setEnabled(true);
                mPlayerView.setClickable(true);
                mIvMediaThumb.setEnabled(true);
                mIvMediaThumb.setClickable(true);
                if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
                    mSendBtn.setEnabled(true);
                } else {
                    mReplyLayout.setEnabled(true);
                }
            }
        });
    }

    /**
     * Maps shutter gestures: LONG_PRESS starts recording with scale animations, LONG_PRESS_UP ends
     * it normally, LONG_PRESS_CANCEL discards it, and IDLE resets the shutter icons.
     */
    private UGCGestureListener mGestureListener = new UGCGestureListener() {

        @Override
        public void onEvent(byte action) {
            Log.w("event-gesture", action + "");
            switch (action) {
                case UGCGestureListener.LONG_PRESS_UP:
                    Logger.d("WTEST", "UGCGestureListener.LONG_PRESS_UP");
                    // Set before stopping so the pending scale-animation end handlers leave the
                    // icon and progress bar alone.
                    isCancel = true;
                    mIvTake.clearAnimation();
                    stopRecord();
                    mIvRecord.clearAnimation();
                    mIvRecord.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case UGCGestureListener.LONG_PRESS:
                    Logger.d("WTEST", "UGCGestureListener.LONG_PRESS");
                    isCancel = false;
                    // Guarded so a repeated long-press event during a recording does not restart
                    // it.
                    if (!mIsRecording) {
                        if (mActionType == ACTION_TYPE_SEND_BOTTLE) {
                            TCAgent.onEvent(VideoRecordActivity.this, "drift_send_record");
                        } else {
                            TCAgent.onEvent(VideoRecordActivity.this, "drift_reply_record");
                        }
                        onRecordStart();
                        mProgressBar.setVisibility(View.GONE);
                        // The shutter shrinks from 1 to 0 over 200 ms around its centre while the
                        // record indicator grows from 0.72 to 1 over 500 ms; the progress ring
                        // appears only after those 500 ms unless the gesture was cancelled first.
                        ScaleAnimation recordAni1 = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        recordAni1.setDuration(200);
                        recordAni1.setAnimationListener(new AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!isCancel) {
                                    mIvTake.setImageDrawable(null);
                                }
                            }
                        });
                        ScaleAnimation recordAni2 = new ScaleAnimation(0.72f, 1, 0.72f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        recordAni2.setDuration(500);
                        recordAni2.setAnimationListener(new AnimationListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (!isCancel) {
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        mIvRecord.setVisibility(View.VISIBLE);
                        mIvTake.startAnimation(recordAni1);
                        mIvRecord.startAnimation(recordAni2);
                    }
                    break;
                case UGCGestureListener.LONG_PRESS_CANCEL:
                    Logger.d("WTEST", "UGCGestureListener.LONG_PRESS_CANCEL");
                    onRecordCancelWithLongPressCancel();
                    break;
                // Action code 1 shows the pressed shutter drawable and code 6 restores the normal
                // one.
                case 1:
                    mIvTake.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_shoot_press);
                    break;
                case 6:
                    mIvTake.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_shoot);
                    break;
                case UGCGestureListener.IDLE:
                    Logger.d("WTEST", "UGCGestureListener.IDLE");
                    mIvTake.setImageResource(com.lorvelix.components.drift.R.drawable.drift_icon_shoot);
                    mIvRecord.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * isCanceled tracks the progress animator (set on cancel, cleared on start); isCancel tracks
     * the shutter gesture.
     */
    boolean isCanceled;
    boolean isCancel;
    private ValueAnimator.AnimatorUpdateListener mUpdateListener;

    /**
     * Progress runs from 0 to 100 over mRecordMaxTime seconds, so at 7.5 s it reads 50; a natural
     * end hides the ring and calls stopRecord, while a cancel only resets the ring.
     */
    final void initAni() {
        mRecordAni = ValueAnimator.ofFloat(0, 100);
        mRecordAni.setDuration(mRecordMaxTime * 1000);
        mUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgressBar.setProgress((Float) animation.getAnimatedValue());
            }
        };
        mAniListener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isCanceled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isCanceled) {
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    mIvRecord.clearAnimation();
                    mIvRecord.setVisibility(View.GONE);
                    stopRecord();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setProgress(0);
                isCanceled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        };
        mRecordAni.addListener(mAniListener);
        mRecordAni.addUpdateListener(mUpdateListener);
    }

    private Animator.AnimatorListener mAniListener;
    ImageView mIvMediaThumb;

    /**
     * Non-static inner task: doInBackground stores the media files through VideoEngine and clears
     * its old cache off the UI thread, and onPostExecute hides the spinner, then shows the review
     * state or, for a null model, a "录制失败" toast and the redo state.
     */
    public class VideoFileAsyncTask extends AsyncTask<String, Integer, VideoModel> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected VideoModel doInBackground(String... params) {
            // Positions are fixed by the execute call in onRecordFinish.
            String userId = params[0];
            String videoFileName = params[1];
            String thumbnailFileName = params[2];
            String fileLength = params[3];
            String duration = params[4];
            VideoModel videoModel = VideoEngine.saveDriftMediaFiles(userId, videoFileName, thumbnailFileName, fileLength, duration);
            VideoEngine.clearOldCache();
            return videoModel;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(VideoModel videoModel) {
            super.onPostExecute(videoModel);
            mUploadBar.setVisibility(View.GONE);
            if (videoModel == null) {
                showMyToast("录制失败");
                showRedoView();
            } else {
                showSendDriftView(videoModel);
            }

        }
    }

}
