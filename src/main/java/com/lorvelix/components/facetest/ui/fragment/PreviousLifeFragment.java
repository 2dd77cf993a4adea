/*
 * Runs a camera screen that reads a face, fetches a "previous life" result with a filter, then
 * lets the user take a photo or a video and share it to WeChat. Progress is kept in mCurrentState.
 * The start or retry button moves it to traversing, which starts a clock animation and face
 * counting, then requests the result after 2000 ms. A ready filter moves it to the result state,
 * where the camera shows that filter, and a capture moves it to the show-result state, from which
 * retake goes back. Sharing uploads the media, fetches the WeChat user, publishes the parameters
 * and shares the returned link, and a weak-referenced handler registered with ProtocolHandlers
 * shows the success banner. onResume rebuilds the screen from the stored state, and onPause undoes
 * the camera layout and filter changes.
 */
package com.lorvelix.components.facetest.ui.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.common.anim.ViewAnimations;
import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.network.http.FaceTestRequestData;
import com.lorvelix.components.facetest.network.http.data.PreviousLifeInfoResult;
import com.lorvelix.components.facetest.network.http.data.PreviousLifePublishParam;
import com.lorvelix.components.facetest.network.http.data.PreviousLifePublishResult;
import com.lorvelix.components.facetest.ui.activity.FaceTestMainActivity;
import com.lorvelix.components.facetest.ui.view.TraversingView;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.manager.ControllerRegistry;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.ShareLoginManager;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.controller.CameraController;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.UGCGestureListener;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;

import org.wysaid.config.am;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.SimplePlayerGLSurfaceView;

public class PreviousLifeFragment extends FaceTestCameraFragment implements View.OnClickListener {
    /**
     * Values held in mCurrentState and switched on by onResume. Start/retry sets TRAVERSING, a
     * ready filter or a retake sets TRAVERSE_RESULT, showRetake sets SHOW_RESULT, and
     * doShowErrorTip sets TRAVER_FAIL. ORIGINAL is only the field's default.
     */
    private static final byte STATE_ORIGINAL = 0;
    private static final byte STATE_TRAVERSING = 1;
    private static final byte STATE_TRAVERSE_RESULT = 2;
    private static final byte STATE_SHOW_RESULT = 3;
    private static final byte STATE_TRAVER_FAIL = 4;
    /**
     * Held in mCurrentType. Gesture event 6 chooses TYPE_IMG and event 2 chooses TYPE_VIDEO. The
     * value picks the upload path, the thumbnail bytes and the playback on resume, and it is also
     * sent as the publish parameter "type".
     */
    private static final int TYPE_IMG = 0;
    private static final int TYPE_VIDEO = 1;

    private View mRootView;
    private ViewStub mViewStub;
    private View mSoundView;
    private View mFailTip;
    private View mStartTraverBtn;
    View mHandTip;
    ImageView mIvHour;
    ImageView mIvMinute;
    View mTraversingLayout;
    TraversingView mTraversingAnimView;
    private View mNoFaceTip;
    private View mRetry;
    View mLabelLayout;
    TextView mTvLabel1, mTvLabel2, mTvLabel3;
    TextView mTvFilterTip;
    TextView mTvName;
    View mResultLayout;
    View mResultIs;
    ImageView mIvImg;
    SimplePlayerGLSurfaceView mVideoView;
    View mIvShowTip;
    CircleProgressBar mProgressBar;
    ImageView mIvTake;
    View mIvShare;
    View mIvRetake;
    View mShareSuccessView;

    /**
     * Screen density read in onCreateView, used by initCamera to turn the dp margins into pixels.
     */
    private float density;
    /**
     * State for the clock animation: minute holds the last whole-turn count seen by the
     * minute-hand listener, and rotateCount holds how many 30-degree steps the hour hand has
     * taken.
     */
    int minute = 0;
    int rotateCount = 0;
    /**
     * Filled from the info response in doGetPreLifeInfo. They are shown by setShowCharacters and
     * sent in getPublishParams; until a response arrives they stay null.
     */
    String firstTag, secondTag, thirdTag;
    String name;
    /**
     * Local path of the last capture: the photo path from InterfaceImpl.onResult, or the merged
     * video from finishRecordVideo. It is used for playback, the upload and the share thumbnail.
     */
    String mDataPath;
    /**
     * For a photo, the upload key the image is stored under; for a video, the value returned by
     * sendMoment. It is sent as "res" when publishing.
     */
    private String mRes;
    String mThumbnail;
    int mCurrentType;// 0:photo 1:video
    byte mCurrentState;
    /**
     * Built by getFilterFromData and null until the first successful info response. showFilterTip,
     * the retake branch and the result-state resume read its fields.
     */
    Filter mFaceFilter;
    ControllerRegistry filterDownloader;
    /**
     * Normal size of the take button in pixels (75 dp), restored by aniDismissProgress after
     * recording grows the button to 120 dp.
     */
    int mDefaultWid;
    /**
     * True from startRecord until finishRecord or cancelRecord clears it. It makes those two act
     * only once per recording, and makes gesture 6 finish a recording instead of taking a photo.
     */
    boolean hasLongPress = false;
    /**
     * One object that serves as the photo result callback, the record callback and the 50 ms time
     * listener, all installed in initCamera.
     */
    InterfaceImpl mCallback = new InterfaceImpl();
    ObjectAnimator mMinuteAnimator;
    ObjectAnimator mHourAnimator;
    ObjectAnimator mHandTipAnimator;
    /**
     * While false, mFaceCountListener reacts to face counts. Once the result, a failure or an
     * error tip sets it true, face changes no longer pause or restart the clock.
     */
    boolean downloadFinished = false;
    /**
     * Recording limit in milliseconds. onUpdateTime stops the recording 300 ms before it and
     * scales the progress ring against the limit minus 600 ms.
     */
    private long VIDEO_MAX_LENGTH = 15000;

    /**
     * Handles the share-result messages and runs this class's delayed tasks. onDestroy clears its
     * queue.
     */
    private ShowHanlder mHander = new ShowHanlder(this);

    /**
     * Inflates the layout and caches the views before computing the 75 dp button size.
     * findAndInitViews needs mRootView to be set first.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_previous_life, null);
        density = getResources().getDisplayMetrics().density;
        findAndInitViews();
        mDefaultWid = DensityUtils.dip2px(getContext(), 75);
        // Lets the share response reach ShowHanlder.handleMessage. onDestroy removes the
        // registration, so messages stop once the fragment is destroyed.
        ProtocolHandlers.getInstance().timeoutHandler.registerObserver(mHander);
        return mRootView;
    }

    /**
     * initCamera runs on every resume because onPause zeroes the camera margins. After that the UI
     * is rebuilt for whichever state the flow reached before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCamera();
        Logger.debug(TAG, "mCurrentState==" + String.valueOf(mCurrentState));
        switch (mCurrentState) {
            case STATE_ORIGINAL:
                resumeOriginalState();
                break;
            case STATE_TRAVERSING:
                resumeTraversingState();
                break;
            case STATE_TRAVERSE_RESULT:
                resumeTraverseResultState();
                break;
            case STATE_SHOW_RESULT:
                // onPause released the video player and hid the photo, so a video result is played
                // again from mDataPath and a photo result only needs its image view shown.
                if (mCurrentType == TYPE_VIDEO) {
                    doPlayVideo();
                } else {
                    mIvImg.setVisibility(View.VISIBLE);
                }
                break;
            case STATE_TRAVER_FAIL:
                resumeTraverseFaileState();
                break;
            default:
                break;
        }

    }

    /**
     * Starts the camera preview in its first look. The create callback applies a fixed tone curve
     * with a blur on success, and on failure posts a toast through runOnUiThread, so the callback
     * is handled as if it may arrive off the main thread.
     */
    private void resumeOriginalState() {
        mCameraView.onResume();
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.b_2() {
            @Override
            public void createOver(boolean detectedSuccess) {
                if (detectedSuccess) {
                    mCameraView.setFilterWithConfig("@curve RGB(0, 40)(66, 68)(163, 159)(255, 255) @curve R(0, 41)(71, 102)(157, 219)(224, 238)(255, 229)G(4, 0)(100, 108)(185, 183)(226, 255)B(0, 24)(116, 134)(213, 223)(255, 205)RGB(2, 7)(61, 57)(104, 120)(179, 194)(255, 240)" +
                            "@blur lerp 0.55");
                    am.a(480, 640, null);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "相机设置失败", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        });
        // The hand hint starts here as well as on first show, and cancelHandTipAnimation stops it
        // when traversing begins.
        showHandTipAnimation();

    }

    private void resumeTraversingState() {
        mStartTraverBtn.setVisibility(View.GONE);
        mTraversingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Restores the screen after a pause once the filter was ready. The traversing view is stopped
     * and faded if it is still showing. After the camera surface is recreated, the intensity is
     * cleared, and if a filter is known its tip is shown and its downloaded file becomes the
     * tracking filter again.
     */
    private void resumeTraverseResultState() {
        mResultLayout.setVisibility(View.VISIBLE);
        mLabelLayout.setVisibility(View.VISIBLE);
        mIvShowTip.setVisibility(View.VISIBLE);
        mIvTake.setVisibility(View.VISIBLE);
        if (mTraversingAnimView.getVisibility() == View.VISIBLE) {
            mTraversingAnimView.stopAnimation();
            ViewAnimations.fadeOut(mTraversingAnimView, 500, 0);
        }
        mCameraView.onResume();
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.b_2() {
            @Override
            public void createOver(boolean success) {
                setBlurAndBeauty(true);
                if (mFaceFilter != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showFilterTip(mFaceFilter.desc);
                        }
                    });

                    if (filterDownloader == null) {
                        filterDownloader = ControllerRegistry.getInstance();
                    }
                    setFaceFilter(filterDownloader.getLocalPath(mFaceFilter));
                }
            }
        });
    }

    /**
     * Rebuilds the failure screen set up by doShowErrorTip, without touching animators, which
     * cannot run across a pause.
     */
    private void resumeTraverseFaileState() {
        mFailTip.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.VISIBLE);
        mIvTake.setVisibility(View.INVISIBLE);
        mIvShowTip.setVisibility(View.INVISIBLE);
        mNoFaceTip.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns the camera view to zero margins and makes it visible, and clears the filter
     * intensity. The photo is hidden, and a playing video is released only in the video-result
     * state. onResume reverses each of these.
     */
    @Override
    public void onPause() {
        super.onPause();
        reSetCameraViewPos();
        setBlurAndBeauty(true);
        mIvImg.setVisibility(View.INVISIBLE);
        if (mCurrentState == STATE_SHOW_RESULT && mCurrentType == TYPE_VIDEO && mVideoView != null) {
            releaseVideoView();
        }
    }

    /**
     * In the video-result state the camera view was hidden behind the player, so it is made
     * visible and resumed, and f() is queued on its GL thread before the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCurrentState == STATE_SHOW_RESULT && mCurrentType == TYPE_VIDEO) {
            mCameraView.setVisibility(View.VISIBLE);
            mCameraView.onResume();
            mCameraView.queueEvent(new Runnable() {
                @Override
                public void run() {
                    mCameraView.f();
                }
            });
        }
    }

    /**
     * Unregisters the handler and drops every pending post: the delayed info request, the
     * hand-hint start and the share-banner fade-out. None of them then runs against a destroyed
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(mHander);
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * Caches the views and wires the close, start, retry, retake and share clicks to onClick. The
     * take button gets mGestureListener; that field initializer runs at construction, so it is
     * already set here even though it is declared further down.
     */
    private void findAndInitViews() {
        mRootView.findViewById(R.id.previous_life_close_btn).setOnClickListener(this);
        mStartTraverBtn = mRootView.findViewById(R.id.previous_life_start_traver);
        mHandTip = mRootView.findViewById(R.id.previous_life_hand_tip);
        mStartTraverBtn.setOnClickListener(this);
        mIvHour = ((ImageView) mRootView.findViewById(R.id.previous_life_clock_hour));
        mIvMinute = ((ImageView) mRootView.findViewById(R.id.previous_life_clock_minute));
        mTraversingLayout = mRootView.findViewById(R.id.previous_life_traversing_layout);
        mTraversingAnimView = (TraversingView) mRootView.findViewById(R.id.previous_life_traversing_anim_view);
        mNoFaceTip = mRootView.findViewById(R.id.previous_life_no_face_tip);
        mFailTip = mRootView.findViewById(R.id.previous_life_fail);
        mRetry = mRootView.findViewById(R.id.previous_life_retry);
        mRetry.setOnClickListener(this);
        mIvTake = (ImageView) mRootView.findViewById(R.id.btn_take);
        mIvTake.setOnTouchListener(mGestureListener);
        mProgressBar = (CircleProgressBar) mRootView.findViewById(R.id.progress);
        mIvShowTip = mRootView.findViewById(R.id.previous_life_show_tip);
        mLabelLayout = mRootView.findViewById(R.id.previous_life_describe_layout);
        mTvLabel1 = (TextView) mRootView.findViewById(R.id.previous_life_label1);
        mTvLabel2 = (TextView) mRootView.findViewById(R.id.previous_life_label2);
        mTvLabel3 = (TextView) mRootView.findViewById(R.id.previous_life_label3);
        mTvFilterTip = (TextView) mRootView.findViewById(R.id.previous_life_filter_tip);
        mResultIs = mRootView.findViewById(R.id.previous_life_your_is);
        mResultLayout = mRootView.findViewById(R.id.previous_life_results);
        mTvName = (TextView) mRootView.findViewById(R.id.previous_life_name);
        mIvImg = (ImageView) mRootView.findViewById(R.id.previous_life_image);
        mSoundView = mRootView.findViewById(R.id.previous_life_sound);
        mIvRetake = mRootView.findViewById(R.id.previous_life_retake);
        mIvRetake.setOnClickListener(this);
        mIvShare = mRootView.findViewById(R.id.previous_life_share_btn);
        mIvShare.setOnClickListener(this);
        mViewStub = (ViewStub) mRootView.findViewById(R.id.previous_life_video_view_stub);
        // The player view is inflated from the stub only when mVideoView is still null, and is set
        // to draw under other surfaces and fill the view.
        if (mViewStub != null && mVideoView == null) {
            mVideoView = (SimplePlayerGLSurfaceView) mViewStub.inflate();
            mVideoView.setZOrderOnTop(false);
            mVideoView.setFitFullView(true);
        }

        mShareSuccessView = mRootView.findViewById(R.id.previous_life_share_success_layout);
    }

    /**
     * Shrinks the preview into a frame with 56/184/56/126 dp margins; at density 3 these are
     * 168/552/168/378 px. It also installs mCallback as both the recording time listener and the
     * photo callback.
     */
    private void initCamera() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCameraView.getLayoutParams();
        params.setMargins((int) (56 * density), (int) (184 * density), (int) (56 * density), (int) (126 * density));
        mCameraView.setLayoutParams(params);
        mCameraController.setTimeListener(50, mCallback);// 录制 每0.05s回调一次
        mCameraController.callback = mCallback;// 照像回调
    }

    /**
     * Undoes initCamera's margins so the preview fills the layout again, and makes sure the camera
     * view is visible.
     */
    private void reSetCameraViewPos() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCameraView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        mCameraView.setLayoutParams(params);
        mCameraView.setVisibility(View.VISIBLE);
    }

    //滤镜地磨皮
    final void setBlurAndBeauty(final boolean clear) {
        // The work is queued onto the camera's GL thread. clear picks intensity 0 instead of 0.55,
        // and every call in this class passes true. b(true) and a global intensity of 1.2 are
        // applied either way.
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (clear) {
                    mCameraView.setFilterIntensity(0);
                } else {
                    mCameraView.setFilterIntensity(0.55f);
                }
                mCameraView.b(true);
                mCameraView.setGlobalFilterIntensity(1.2f);
            }
        });
    }

    /**
     * Installed only by setFaceFilter(null), which runs during traversing. Any count other than
     * exactly one (0 faces, or 2) cancels both clock animators, hides the clock and shows the
     * no-face tip. One face hides the tip and restarts the clock only if it is not already
     * visible.
     */
    am.a_2 mFaceCountListener = new am.a_2() {
        @Override
        public void faceStatusChanged(int faceCount) {
            if (!downloadFinished) {
                if (faceCount != 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Removing the update listener as well stops a last frame from
                            // creating another hour-hand animator after the cancel.
                            if (mMinuteAnimator != null) {
                                mMinuteAnimator.cancel();
                                mMinuteAnimator.removeAllUpdateListeners();
                                mMinuteAnimator = null;
                            }
                            if (mHourAnimator != null) {
                                mHourAnimator.cancel();
                                mHourAnimator = null;
                            }
                            mIvMinute.clearAnimation();
                            mIvHour.clearAnimation();
                            mTraversingLayout.clearAnimation();
                            mTraversingLayout.setVisibility(View.INVISIBLE);
                            setNoFaceTip(true);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setNoFaceTip(false);
                            if (mTraversingLayout.getVisibility() != View.VISIBLE) {
                                doShowTraversingAnimation();
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Runs on the GL thread. It first clears the tracking proc and resets to the base curve. A
     * non-null path loads that downloaded filter as the tracking proc. Null installs a plain
     * detector that reports face counts to mFaceCountListener, which is what the start/retry click
     * uses.
     */
    final void setFaceFilter(final String filter) {
        Logger.info(TAG, "mFaceFilter:" + filter);
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                // Passes 720 by 1280 here, where the first-look setup passes 480 by 640.
                am.a(720, 1280, null);
                mCameraView.setTrackingProc(null);
                mCameraView.setFilterWithConfig("@curve RGB(0, 40)(66, 68)(163, 159)(255, 255) @curve R(0, 41)(71, 102)(157, 219)(224, 238)(255, 229)G(4, 0)(100, 108)(185, 183)(226, 255)B(0, 24)(116, 134)(213, 223)(255, 205)RGB(2, 7)(61, 57)(104, 120)(179, 194)(255, 240)");
                if (filter != null) {
                    // 给初始滤镜加特效
                    am faceDetector = am.a(getContext(), filter);
                    mCameraView.setTrackingProc(faceDetector);
                } else {
                    am faceDetector = am.b(false);
                    faceDetector.a(mFaceCountListener);
                    mCameraView.setTrackingProc(faceDetector);
                }
            }
        });
    }

    // 显示遍历动画
    final void doShowTraversingAnimation() {
        // Restarts the clock from zero. The minute hand turns -4320 degrees (12 turns) every 6000
        // ms and loops. Each whole turn (every 500 ms at linear speed) steps the hour hand 30
        // degrees in a 500 ms animation, so the hour hand makes one full turn per loop.
        mTraversingLayout.setVisibility(View.VISIBLE);
        minute = 0;
        rotateCount = 0;
        mMinuteAnimator = ObjectAnimator.ofFloat(mIvMinute, "rotation", 0, -4320);
        mMinuteAnimator.setDuration(6000);
        mMinuteAnimator.setInterpolator(new LinearInterpolator());
        mMinuteAnimator.setRepeatMode(ValueAnimator.RESTART);
        mMinuteAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mMinuteAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Counts whole turns from the animated angle. At -725 degrees, intValue gives
                // -725, negated 725, and 725/360 is 2. The loop restart drops the count back to 0,
                // which also counts as a change.
                int a = -((Float) animation.getAnimatedValue()).intValue() / 360;// 用分针计算时针旋转
                if (a != minute) {// 分钟发生变化
                    rotateCount++;
                    // Each step animates from the previous multiple of 30 to the next. At
                    // rotateCount 3 the range is -60 to -90 degrees, so steps continue smoothly
                    // from where the last one ended.
                    mHourAnimator = ObjectAnimator.ofFloat(mIvHour, "rotation", -(rotateCount - 1) * 30, -rotateCount * 30);
                    mHourAnimator.setDuration(500);
                    mHourAnimator.setInterpolator(new LinearInterpolator());
                    mHourAnimator.start();
                }
                minute = a;
            }
        });
        mMinuteAnimator.start();
        mTraversingAnimView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.previous_life_close_btn:
                // The close button assumes the host activity is a FaceTestMainActivity.
                if (getActivity() != null) {
                    ((FaceTestMainActivity) getActivity()).goToFaceTestMain();
                }
                break;

            case R.id.previous_life_start_traver:
            case R.id.previous_life_retry:
                // Start and retry share this path. The state is set first so that a pause mid-flow
                // resumes into the traversing screen.
                mCurrentState = STATE_TRAVERSING;
                cancelHandTipAnimation();
                // 开始检测， 模糊处理
                setBlurAndBeauty(true);

                mRetry.setVisibility(View.GONE);// 重试按钮
                mStartTraverBtn.setVisibility(View.INVISIBLE);// 最开始的startbtn
                mTraversingLayout.setVisibility(View.VISIBLE);// 穿越layout
                mLabelLayout.setVisibility(View.INVISIBLE);// 标签layout
                mResultIs.setVisibility(View.VISIBLE);// 结果is layout
                mResultLayout.setVisibility(View.INVISIBLE);
                mFailTip.setVisibility(View.INVISIBLE);
                doShowTraversingAnimation();
                // Installs the face-counting detector. The flag reset on the next line re-enables
                // mFaceCountListener for this attempt.
                setFaceFilter(null);
                downloadFinished = false;
                // The info request is delayed 2000 ms so the clock runs for a while first.
                // onDestroy removes this post if the fragment goes away before then.
                mHander.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doGetPreLifeInfo();
                    }
                }, 2000);
                break;

            case R.id.previous_life_share_btn:
                // Logs the analytics event, then branches because a photo uploads directly while a
                // video also needs a separate thumbnail upload.
                TCAgent.onEvent(getActivity(), "cece_pre_life_start_share_to_wechat");
                if (mCurrentType == TYPE_IMG) {
                    doUploadImg();
                } else {
                    doUploadVideo();
                }
                break;

            case R.id.previous_life_retake:
                // Goes back to the filtered camera. This needs mFaceFilter and filterDownloader,
                // which doGetPreLifeInfo sets before any capture can exist.
                mCurrentState = STATE_TRAVERSE_RESULT;
                if (mCurrentType == TYPE_VIDEO) {// 摄影
                    // In the video case the camera must be recreated before the player is released
                    // and the filter reapplied. The work hops from the create callback to the GL
                    // queue and then to the UI thread, so it runs after the surface is ready.
                    mVideoView.onPause();
                    mCameraView.setVisibility(View.VISIBLE);
                    mCameraView.onResume();
                    mCameraView.setOnCreateCallback(new CameraGLSurfaceView.b_2() {
                        @Override
                        public void createOver(boolean success) {
                            mCameraView.queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            releaseVideoView();
                                            mCameraView.f();
                                            setFaceFilter(filterDownloader.getLocalPath(mFaceFilter));
                                            showFilterTip(mFaceFilter.desc);
                                        }
                                    });
                                }
                            });
                        }
                    });

                } else {
                    // In the photo case the tracking proc was cleared when the photo was taken, so
                    // the downloaded filter is set again.
                    mIvImg.setVisibility(View.GONE);
                    setFaceFilter(filterDownloader.getLocalPath(mFaceFilter));
                }
                mIvTake.setVisibility(View.VISIBLE);
                mIvShare.setVisibility(View.GONE);
                mIvRetake.setVisibility(View.GONE);
                break;

        }
        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * Stops the player only if it is playing, then pauses the GL view and removes it from the
     * layout. A null view does nothing.
     */
    final void releaseVideoView() {
        if (mVideoView != null) {
            MediaPlayer player = mVideoView.getPlayer();
            if (player != null && player.isPlaying()) {
                player.stop();
            }
            mVideoView.onPause();
            mVideoView.setVisibility(View.GONE);
        }
    }

    // 先上传视频，再上传视频缩略图，然后分享
    private void doUploadVideo() {
        // sendMoment is called with type byte 1 and the merged video path, and its return value
        // becomes mRes. On success a new upload key is made for the thumbnail and the thumbnail is
        // uploaded. Only after that second upload does doShareVideo run. Every error or cancel
        // dismisses the dialog on the UI thread and shows a toast if an activity is still
        // attached.
        showProgressDialog("加载中...");
        mRes = StoryShareTask.getInstance().sendMoment((byte) 1, mDataPath, new ResultCallback() {
            @Override
            public void onResp(Object o) {
                // The thumbnail key is created only now, so a failed video upload leaves
                // mThumbnail from any earlier share.
                String videoThumbnail = ImageUtils.getVideoThumbnailPath(mDataPath);
                mThumbnail = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
                ImageUrlBuilder.getInstance().uploadImage(mThumbnail, videoThumbnail, "moment", new ResultCallback() {
                    @Override
                    public void onResp(Object o) {
                        doShareVideo();
                    }

                    @Override
                    public void onError(Object e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "上传视频缩略图失败", Toast.LENGTH_SHORT).show();
                                } else {
                                    Logger.debug(TAG, "getActivity == null && 上传视频缩略图失败");
                                }
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                if (getActivity() != null) {
                                    Toast.makeText(getActivity(), "上传视频缩略图取消", Toast.LENGTH_SHORT).show();
                                } else {
                                    Logger.debug(TAG, "getActivity == null && 上传视频缩略图取消");
                                }
                            }
                        });
                    }
                }, null);
            }

            @Override
            public void onError(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "上传视频失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.debug(TAG, "getActivity == null && 上传视频失败");
                        }
                    }
                });
            }

            @Override
            public void onCancel() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "上传视频取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.debug(TAG, "getActivity == null && 上传视频取消");
                        }
                    }
                });
            }
        }, null);
    }


    /**
     * Last step of the video share. It dismisses the progress dialog once the WeChat user info
     * arrives, then publishes with it, or shows a toast when the info is null. It matches
     * doShareImg step for step.
     */
    final void doShareVideo() {
        ShareLoginManager.getInstance().getWxUserInfo(new UICallBack<WXUserInfo>() {
            @Override
            public void onUICallBack(WXUserInfo wxUserInfo) {
                dismissProgressDialog();
                if (wxUserInfo != null) {
                    doPublish(wxUserInfo);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取微信用户信息失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Logger.debug(TAG, "getActivity() == null && 获取微信用户信息失败");
                    }
                }
            }
        });
    }

    /**
     * Runs only when WeChat is installed; otherwise it shows a toast and stops. The same upload
     * key becomes both res and thumbnail, because the photo itself serves as the thumbnail.
     */
    private void doUploadImg() {
        if (AppInstallChecker.isWechatInstalled()) {
            showProgressDialog("加载中...");
            mRes = FileUtils.getUploadKey(CurrentUserHolder.getCurUser().jid);
            mThumbnail = mRes;
            ImageUrlBuilder.getInstance().uploadImage(mRes, mDataPath, "moment", new ResultCallback() {
                @Override
                public void onResp(Object o) {
                    doShareImg();
                }

                @Override
                public void onError(Object o) {
                    if (getActivity() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "上传图片失败", Toast.LENGTH_SHORT).show();
                                dismissProgressDialog();
                            }
                        });

                    } else {
                        // With no activity the dialog is dismissed directly, without posting to
                        // the UI thread.
                        Logger.debug(TAG, "上传图片失败且getActivity() == null");
                        dismissProgressDialog();
                    }
                }

                @Override
                public void onCancel() {
                    if (getActivity() != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getActivity(), "上传图片取消", Toast.LENGTH_SHORT).show();
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        Logger.debug(TAG, "上传图片取消且getActivity() == null");
                        dismissProgressDialog();
                    }

                }
            }, null);
        } else {
            Toast.makeText(getActivity(), "请安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last step of the photo share. It fetches the WeChat user info, dismisses the dialog and
     * publishes, or shows a toast when the info is null.
     */
    final void doShareImg() {
        ShareLoginManager.getInstance().getWxUserInfo(new UICallBack<WXUserInfo>() {
            @Override
            public void onUICallBack(WXUserInfo wxUserInfo) {
                dismissProgressDialog();
                if (wxUserInfo != null) {
                    doPublish(wxUserInfo);
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "获取微信用户信息失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Logger.debug(TAG, "getActivity() == null && 获取微信用户信息失败");
                    }
                }
            }
        });
    }

    // 提交前世数据
    final void doPublish(final WXUserInfo wxUserInfo) {
        // Sends the collected parameters. Only a non-null result whose ret equals "succ" goes on
        // to share. The share is a WeChat webpage pointing at the returned url, with a title made
        // of the nickname plus a fixed suffix, and thumbnail bytes taken from mDataPath by capture
        // type. Any other result shows a failure toast.
        new FaceTestRequestData().publishPreviousLife(getPublishParams(wxUserInfo), new UICallBack<PreviousLifePublishResult>() {
            @Override
            public void onUICallBack(PreviousLifePublishResult result) {
                if (result != null && result.ret.equals("succ")) {
                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = result.url;// 分享链接
                    byte[] thumbData = mCurrentType == TYPE_IMG ? AppInstallChecker.getImageBytes(mDataPath) : AppInstallChecker.getVideoBytes(mDataPath);
                    // 分享前世
                    String title = wxUserInfo.nickName + "的前世竟然是...";
                    if (getActivity() != null) {
                        AppInstallChecker.shareWebpage(getActivity(), webpage, title, "前世", thumbData);
                    } else {
                        Logger.debug(TAG, "getActivity() == null && Share2Wechat_circle");
                    }
                } else {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "提交前世数据失败", Toast.LENGTH_SHORT).show();
                    } else {
                        Logger.debug(TAG, "getActivity() == null && 提交前世数据失败");
                    }
                }
            }
        });
    }


    /**
     * Combines the WeChat identity with the capture type, the upload keys and the name and tags
     * from the info response. ext_type is always empty, and tags always has three slots, which
     * stay null if no info arrived.
     */
    private PreviousLifePublishParam getPublishParams(WXUserInfo wxUserInfo) {
        PreviousLifePublishParam param = new PreviousLifePublishParam();
        param.wx_uid = wxUserInfo.unionId;
        param.wx_nickname = wxUserInfo.nickName;
        param.type = mCurrentType;
        param.ext_type = "";
        param.res = mRes;
        param.thumbnail = mThumbnail;
        param.name = name;
        param.tags = new String[]{firstTag, secondTag, thirdTag};
        return param;
    }

    // 获取前世的标签和filter等等
    final void doGetPreLifeInfo() {
        // On "succ" the first three tags and the name are stored, which requires at least three
        // tags. The filter is built and checked against the supported-version limit. A filter
        // whose file is already local is applied at once, and otherwise it is downloaded first. A
        // non-"succ" result, an unsupported filter, a failed download or a network failure each
        // end in doShowErrorTip.
        new FaceTestRequestData().getPreviousLifeInfo(new NetCallback<PreviousLifeInfoResult, String>() {
            @Override
            public void onSuccess(PreviousLifeInfoResult result) {
                if ("succ".equals(result.ret)) {
                    firstTag = result.tags[0];
                    secondTag = result.tags[1];
                    thirdTag = result.tags[2];
                    name = result.name;
                    mFaceFilter = getFilterFromData(result);
                    if (filterDownloader == null) {
                        filterDownloader = ControllerRegistry.getInstance();
                    }
                    // A filter whose supportVersion is above this constant counts as unsupported
                    // and goes straight to the error tip.
                    if (mFaceFilter.supportVersion <= 20160716f) {
                        if (!ifFilterAlreadyDownloaded(mFaceFilter)) {
                            filterDownloader.download(mFaceFilter, new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    // Only downloadState 2 moves on to the result screen; any
                                    // other value logs and shows the error tip.
                                    if (mFaceFilter.downloadState == 2) {
                                        // The state and flag are set before posting, so
                                        // mFaceCountListener stops reacting straight away and a
                                        // pause after this point resumes into the result screen.
                                        mCurrentState = STATE_TRAVERSE_RESULT;
                                        downloadFinished = true;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mMinuteAnimator != null) {
                                                    mMinuteAnimator.cancel();
                                                    mMinuteAnimator.removeAllUpdateListeners();
                                                    mMinuteAnimator = null;
                                                }
                                                if (mHourAnimator != null) {
                                                    mHourAnimator.cancel();
                                                    mHourAnimator = null;
                                                }
                                                mIvMinute.clearAnimation();
                                                mIvHour.clearAnimation();
                                                mTraversingLayout.clearAnimation();
                                                mTraversingLayout.setVisibility(View.INVISIBLE);
                                                mIvTake.setVisibility(View.VISIBLE);
                                                mIvShowTip.setVisibility(View.VISIBLE);
                                                mTraversingAnimView.stopAnimation();
                                                ViewAnimations.fadeOut(mTraversingAnimView, 500, 0);
                                                showFilterTip(mFaceFilter.desc);
                                                // Replaces the face-counting detector with the
                                                // downloaded filter. This is why face counts stop
                                                // arriving after the result.
                                                setFaceFilter(filterDownloader.getLocalPath(mFaceFilter));
                                                setShowCharacters();
                                            }
                                        });
                                    } else {
                                        Logger.debug(TAG, "filter_download Fail!");
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                doShowErrorTip();
                                            }
                                        });
                                    }
                                    return null;
                                }
                            });
                        } else {
                            // Same steps as the download callback, run at once because the filter
                            // file already exists.
                            mCurrentState = STATE_TRAVERSE_RESULT;
                            downloadFinished = true;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMinuteAnimator != null) {
                                        mMinuteAnimator.cancel();
                                        mMinuteAnimator.removeAllUpdateListeners();
                                        mMinuteAnimator = null;
                                    }
                                    if (mHourAnimator != null) {
                                        mHourAnimator.cancel();
                                        mHourAnimator = null;
                                    }
                                    mIvMinute.clearAnimation();
                                    mIvHour.clearAnimation();
                                    mTraversingLayout.clearAnimation();
                                    mTraversingLayout.setVisibility(View.INVISIBLE);
                                    mIvTake.setVisibility(View.VISIBLE);
                                    mIvShowTip.setVisibility(View.VISIBLE);
                                    mTraversingAnimView.stopAnimation();
                                    ViewAnimations.fadeOut(mTraversingAnimView, 500, 0);
                                    showFilterTip(mFaceFilter.desc);
                                    setFaceFilter(filterDownloader.getLocalPath(mFaceFilter));
                                    setShowCharacters();
                                }
                            });
                        }
                    } else {
                        Logger.debug(TAG, "filter--unsupported");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                doShowErrorTip();
                            }
                        });
                    }

                } else {
                    Logger.debug(TAG, "getPreLifeInfo-err:" + result.message);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doShowErrorTip();
                        }
                    });

                }
            }

            @Override
            public void onFailed(String s) {
                // The flag is also set by doShowErrorTip; setting it here first stops face changes
                // from restarting the clock before that post runs.
                downloadFinished = true;
                Logger.debug(TAG, "getPreFileInfo-Fail:" + s);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doShowErrorTip();
                    }
                });
            }
        });
    }

    /**
     * Fills the three labels and the name, swaps the "your result is" view for the result layout,
     * and plays the name animation.
     */
    final void setShowCharacters() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setNoFaceTip(false);
                mLabelLayout.setVisibility(View.VISIBLE);
                mTvLabel1.setText(firstTag);
                mTvLabel2.setText(secondTag);
                mTvLabel3.setText(thirdTag);
                mResultIs.setVisibility(View.INVISIBLE);
                mResultLayout.setVisibility(View.VISIBLE);
                mTvName.setText(name);
                showNameAnimation();
            }
        });
    }

    /**
     * Shrinks the name from twice its size to normal around its center over 1000 ms. fillAfter
     * keeps the final scale.
     */
    final void showNameAnimation() {
        ScaleAnimation animation = new ScaleAnimation(2, 1, 2, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setFillAfter(true);
        mTvName.setAnimation(animation);
        animation.startNow();
    }

    /**
     * Static, and holds the fragment only weakly, so queued posts and registered messages do not
     * keep a destroyed fragment alive. Messages arriving after the fragment is collected are
     * ignored.
     */
    private static class ShowHanlder extends Handler {
        private final WeakReference<PreviousLifeFragment> mFragment;

        private ShowHanlder(PreviousLifeFragment fragment) {
            super();
            this.mFragment = new WeakReference<PreviousLifeFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mFragment.get() != null) {
                switch (msg.what) {
                    case 4177:
                        // Only message what 4177 is handled. It counts as a share success whenever
                        // obj is a SendMessageToWX.Resp, whatever that response contains.
                        if (msg.obj != null && msg.obj instanceof SendMessageToWX.Resp) {
                            TCAgent.onEvent(mFragment.get().getActivity(), "cece_pre_life_share_to_wechat_success");
                            mFragment.get().showShareSuccess();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        }
    }

    /**
     * The animation is built 300 ms later so the hint has been laid out and getLeft is meaningful.
     * It is skipped if traversing has already started.
     */
    private void showHandTipAnimation() {
        mHandTip.setVisibility(View.VISIBLE);
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCurrentState != STATE_ORIGINAL) {
                    return;
                }
                float d = getResources().getDisplayMetrics().density;
                int left = mHandTip.getLeft();
                // The target is 50 dp left of the hint, or a 10 dp inset when there is too little
                // room. At density 2 and left 300: 280 >= 100, so x = 200, and mid = (int)(300 -
                // 100/3f) = 266.
                int x = left - (int) (10 * d) >= 50 * d ? (int) (left - 50 * d) : (int) (10 * d);
                int mid = (int) (left - (left - x) / 3f);
                if (left > x) {
                    // Keyframes relative to the start are 0, -100, 0, -34, 0 in the example: one
                    // full swing left, then a smaller one, every 2000 ms. If left <= x, for
                    // example left 15 at density 2 where x = 20, no animator is created.
                    mHandTipAnimator = ObjectAnimator.ofFloat(mHandTip, "translationX", left - left, x - left, left - left, mid - left, left - left);
                    mHandTipAnimator.setInterpolator(new AccelerateInterpolator());
                    mHandTipAnimator.setDuration(2000);
                    mHandTipAnimator.setRepeatMode(ValueAnimator.RESTART);
                    mHandTipAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mHandTipAnimator.start();
                }

            }
        }, 300);


    }

    private void cancelHandTipAnimation() {
        // The tip is hidden, and its animator cancelled if one exists.
        if (mHandTipAnimator != null) {
            mHandTipAnimator.cancel();
        }
        mHandTip.setVisibility(View.GONE);
    }

    /**
     * Merges the recorded segments. The resulting file path becomes mDataPath, and playback starts
     * on the UI thread.
     */
    final void finishRecordVideo() {
        mCameraController.mergeSegments(new TaskCallback<String>() {
            @Override
            public void onResult(String result) {
                mDataPath = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doPlayVideo();
                    }
                });
            }
        }, 0);
    }

    /**
     * Pauses the camera and clears its tracking proc on the GL thread, then shows and resumes the
     * player. Once the player's surface exists, the file is set on its GL thread with listeners
     * for start, looping and first frame.
     */
    final void doPlayVideo() {
        mCameraView.onPause();
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraView.setTrackingProc(null);
            }
        });
        mVideoView.a();
        mVideoView.setVisibility(View.VISIBLE);
        mVideoView.onResume();
        mVideoView.setOnCreateCallback(new SimplePlayerGLSurfaceView.a_2() {
            @Override
            public void createOK() {
                mVideoView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mVideoView.setVideoUri(Uri.parse("file://" + mDataPath), new SimplePlayerGLSurfaceView.d_2() {
                            @Override
                            public void playPrepared(MediaPlayer mp) {
                                // MEDIA_INFO_VIDEO_RENDERING_START only exists from API 17, so on
                                // 16 and below the camera view is hidden as soon as playback is
                                // prepared instead of at the first rendered frame.
                                if (Build.VERSION.SDK_INT <= 16) {
                                    mCameraView.setVisibility(View.GONE);
                                }
                                dismissProgressDialog();
                                mp.start();
                                showRetake();
                            }
                        }, new SimplePlayerGLSurfaceView.b_2() {
                            @Override
                            public void playComplete(MediaPlayer mp) {
                                // Restarts from the start on completion, so the result video loops
                                // until released.
                                mp.seekTo(0);
                                mp.start();
                            }

                            @Override
                            public boolean playFailed(MediaPlayer mp, int what, int extra) {
                                return false;
                            }
                        }, new SimplePlayerGLSurfaceView.c_2() {
                            @Override
                            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                                    mCameraView.setVisibility(View.GONE);
                                }
                                return false;
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The state is set on the calling thread at once, and the button swap is posted to the UI
     * thread: the take button is hidden, and share and retake are shown.
     */
    final void showRetake() {
        mCurrentState = STATE_SHOW_RESULT;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mIvTake.setVisibility(View.GONE);
                mIvShare.setVisibility(View.VISIBLE);
                mIvRetake.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The single listener object for the camera controller. Photo results arrive in onResult, the
     * end of a recording in onFinish, and recording time in onUpdateTime. onStart and onCancel do
     * nothing.
     */
    class InterfaceImpl implements TaskCallback<String>, CameraController.RecordCallback, CameraController.TimeListener {
        private InterfaceImpl() {
        }

        @Override
        public void onStart(boolean photo) {

        }

        @Override
        public void onCancel() {

        }

        /**
         * The recording end goes through finishRecordVideo, which merges the segments before
         * playback.
         */
        @Override
        public void onFinish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finishRecordVideo();
                }
            });
        }

        /**
         * The bitmap is loaded on the calling thread before posting. The UI shows it, the tracking
         * filter is cleared so the frozen photo is the result, and share and retake appear.
         */
        @Override
        public void onResult(String result) {
            mDataPath = result;
            final Bitmap map = AvatarLoader.loadBitmap(result, 2);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvImg.setVisibility(View.VISIBLE);
                    mIvImg.setImageBitmap(map);
                    mCameraView.queueEvent(new Runnable() {
                        @Override
                        public void run() {
                            mCameraView.setTrackingProc(null);
                        }
                    });
                    showRetake();
                }
            });
        }

        /**
         * Called every 50 ms with elapsed milliseconds. Below 14700 the ring shows time / 14400 ×
         * 100, so 7200 ms shows 50%. From 14700 the recording finishes and the ring shows 100.
         * finishRecord's flag check turns the repeat calls that follow into no-ops.
         */
        @Override
        public void onUpdateTime(long time) {
            if (time >= VIDEO_MAX_LENGTH - 300) {
                finishRecord();
                mProgressBar.setProgress(100f);

            } else {
                float progress = (float) time / (VIDEO_MAX_LENGTH - 600) * 100;
                mProgressBar.setProgress(progress);
            }
        }
    }

    /**
     * Maps gesture codes to actions: 1 hides the show tip, 2 starts a video, 4 finishes a
     * recording, 5 cancels it, and 6 either takes a photo or, during a long press, finishes the
     * recording. Other codes are ignored.
     */
    private UGCGestureListener mGestureListener = new UGCGestureListener() {
        @Override
        public void onEvent(final byte event) {
            switch (event) {
                case 1:
                    mIvShowTip.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    mCurrentType = TYPE_VIDEO;
                    startRecord();
                    TCAgent.onEvent(getActivity(), "cece_pre_life_start_record");
                    break;
                case 4:
                    finishRecord();
                    break;
                case 5:
                    cancelRecord();
                    break;
                case 6:
                    if (!hasLongPress) {
                        mCurrentType = TYPE_IMG;
                        mCameraController.takePicture(false, mCallback);
                        TCAgent.onEvent(getActivity(), "cece_pre_life_start_record");
                    } else {
                        finishRecord();
                    }
                    break;
            }
        }
    };

    /**
     * Acts only while a long press is active and clears the flag first, so repeated calls from the
     * gesture and the time listener finish the recording once.
     */
    final void finishRecord() {
        if (hasLongPress) {
            hasLongPress = false;
            mCameraController.finishRecording();
            mCameraView.e();
            aniDismissProgress(null);
        }
    }

    /**
     * The flag is set before the 400 ms button animation. If a finish or cancel clears it within
     * those 400 ms, the callback skips startRecording and no recording begins.
     */
    final void startRecord() {
        hasLongPress = true;
        mCameraController.reset();
        aniShowProgress(new TaskCallback<Void>() {
            @Override
            public void onResult(Void result) {
                if (hasLongPress) {
                    mCameraController.startRecording();
                }
            }
        });
    }

    /**
     * Acts only during a long press. The recording is discarded, and the take button is shown
     * again only after the shrink animation ends.
     */
    final void cancelRecord() {
        if (hasLongPress) {
            hasLongPress = false;
            aniDismissProgress(new TaskCallback<Void>() {
                @Override
                public void onResult(Void result) {
                    mIvTake.setVisibility(View.VISIBLE);
                }
            });
            mCameraController.discardRecording();
        }
    }

    /**
     * Plays the reverse frame animation behind the ring and resets the ring to 0. After 400 ms the
     * take button returns to 75 dp with its normal image, the ring is hidden, and the callback
     * runs.
     */
    private void aniDismissProgress(final TaskCallback<Void> callback) {
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_camera_take_reverse);
        mProgressBar.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        mProgressBar.setShowProgress(false);
        mProgressBar.setBarColor(0xffffffff);
        mProgressBar.setProgress(0f);
        mProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvTake.getLayoutParams().width = mDefaultWid;
                mIvTake.getLayoutParams().height = mDefaultWid;
                mIvTake.requestLayout();
                mIvTake.setImageResource(R.drawable.camera_take_selector);
                mProgressBar.setShowProgress(true);
                mProgressBar.setVisibility(View.GONE);
                mProgressBar.setBackgroundDrawable(null);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }, 400);
    }

    /**
     * Plays the grow frame animation and shows the ring at 0. After 400 ms the take button is
     * blanked and enlarged to 120 dp, the ring's progress and background are shown, and the
     * callback runs.
     */
    private void aniShowProgress(final TaskCallback<Void> callback) {
        final int width = DensityUtils.dip2px(getContext(), 120);
        AnimationDrawable animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_camera_take);
        mProgressBar.setBackgroundDrawable(animationDrawable);
        animationDrawable.start();
        mProgressBar.setVisibility(View.VISIBLE);
        mProgressBar.setProgress(0f);
        mProgressBar.setShowProgress(false);
        mProgressBar.setBarColor(0xffffffff);
        mProgressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                mIvTake.setImageDrawable(null);
                mIvTake.getLayoutParams().width = width;
                mIvTake.getLayoutParams().height = width;
                mIvTake.requestLayout();
                mProgressBar.setShowProgress(true);
                mProgressBar.setBackgroundResource(R.drawable.camera_progress_bg);
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        }, 400);
    }

    /**
     * An empty tip skips only the text: non-empty text fades in over 500 ms and fades out 1500 ms
     * later. The sound icon and beauty level are always set from mFaceFilter, so it must be
     * non-null here.
     */
    final void showFilterTip(String tip) {
        if (!TextUtils.isEmpty(tip)) {
            mTvFilterTip.setText(tip);

            ViewAnimations.fadeIn(mTvFilterTip, 500, 0);
            mTvFilterTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewAnimations.fadeOut(mTvFilterTip, 500, 0);
                }
            }, 1500);
        }

        if (mFaceFilter.hasVoice == 0) {
            mSoundView.setVisibility(View.GONE);
        } else {
            mSoundView.setVisibility(View.VISIBLE);
        }

        setBeautyFilter((int) mFaceFilter.meiYan);
    }

    /**
     * Queued on the GL thread. A level of 0 calls b(false). Any other level calls b(true) with
     * intensity level / 5 × 2, so level 1 gives 0.4 and level 5 gives 2.0.
     */
    private void setBeautyFilter(final Integer meiyan) {

        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                if (meiyan == 0) {
                    mCameraView.b(false);
                } else {
                    mCameraView.b(true);
                    mCameraView.setGlobalFilterIntensity(meiyan / 5f * 2f);
                }
            }
        });
    }

    /**
     * Gets the downloader lazily and reports whether a file already exists at the filter's local
     * path, which decides between a download and applying the filter at once.
     */
    final boolean ifFilterAlreadyDownloaded(Filter filter) {
        if (filterDownloader == null) {
            filterDownloader = ControllerRegistry.getInstance();
        }
        String path = filterDownloader.getLocalPath(filter);
        Logger.debug(TAG, "filterPath--" + path);
        if (new File(path).exists()) {
            Logger.debug(TAG, "filter already exist lacal");
            return true;
        } else {
            Logger.debug(TAG, "filter not exist local");
            return false;
        }
    }

    /**
     * Copies the response's string fields into a Filter. The numeric fields are parsed, so a
     * non-numeric value throws NumberFormatException. meiyan and have_music must fit in a byte
     * (-128 to 127).
     */
    final Filter getFilterFromData(PreviousLifeInfoResult result) {
        Filter filter = new Filter();
        PreviousLifeInfoResult.FilterInfo data = result.filter_info;
        filter.id = Integer.parseInt(data.id);
        filter.supportVersion = Integer.parseInt(data.support_version);
        filter.resVersion = Integer.parseInt(data.res_version);
        filter.meiYan = Byte.parseByte(data.meiyan);
        filter.hasVoice = Byte.parseByte(data.have_music);
        filter.name = data.name;
        filter.desc = data.res_desc;
        filter.icon = data.icon;
        filter.res = data.res;
        return filter;
    }

    // 显示出错了
    final void doShowErrorTip() {
        // Must run on the UI thread; every caller posts it there. It sets the fail state and the
        // flag that mutes face counting, stops the clock, and shows the failure tip with retry,
        // hiding the capture controls and the no-face tip.
        mCurrentState = STATE_TRAVER_FAIL;
        downloadFinished = true;
        if (mMinuteAnimator != null) {
            mMinuteAnimator.cancel();
            mMinuteAnimator.removeAllUpdateListeners();
            mMinuteAnimator = null;
        }
        if (mHourAnimator != null) {
            mHourAnimator.cancel();
            mHourAnimator = null;
        }
        mIvMinute.clearAnimation();
        mIvHour.clearAnimation();
        mTraversingLayout.clearAnimation();
        mTraversingLayout.setVisibility(View.INVISIBLE);
        mFailTip.setVisibility(View.VISIBLE);
        mRetry.setVisibility(View.VISIBLE);
        mIvTake.setVisibility(View.INVISIBLE);
        mIvShowTip.setVisibility(View.INVISIBLE);
        mNoFaceTip.setVisibility(View.INVISIBLE);
        mTraversingAnimView.stopAnimation();
        ViewAnimations.fadeOut(mTraversingAnimView, 500, 0);
    }


    /**
     * INVISIBLE rather than GONE, so the tip keeps its space in the layout either way.
     */
    final void setNoFaceTip(boolean show) {
        if (show) {
            mNoFaceTip.setVisibility(View.VISIBLE);
        } else {
            mNoFaceTip.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Fades the banner in over 500 ms and out again 3000 ms later. The fade-out is posted on
     * mHander, so onDestroy cancels it.
     */
    public void showShareSuccess(){
        ViewAnimations.fadeIn(mShareSuccessView,500,0);
        mHander.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewAnimations.fadeOut(mShareSuccessView,500,0);
            }
        },3000);
    }
}
