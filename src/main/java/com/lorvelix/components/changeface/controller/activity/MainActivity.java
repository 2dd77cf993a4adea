/*
 * Runs a camera screen that tracks faces live and applies face effects: a downloadable filter from
 * a strip, the face from a chosen photo, or a mirror swap between two faces. A photo mode instead
 * puts a picked face onto a captured or picked image. onCreate loads the filter list from
 * ComponentCache or from bundled assets, checks it against the files on disk and refreshes it from
 * the network. onResume waits for the camera's create callback, then sets up tracking, runs the
 * queued mResumeRunnable work and reapplies the selected strip entry through resumeEffect and
 * setSelect. Effects are built through mCameraView.queueEvent, and results come back to the UI
 * with runOnUiThread; mHandler turns captures into UGCEditActivity launches, and checkLock blocks
 * locked filters until they are shared, the user logs in or has enough score.
 */
package com.lorvelix.components.changeface.controller.activity;

import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.components.changeface.network.http.data.response.MovieFilter;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvelix.components.changeface.network.http.data.FaceRequestData;
import com.lorvelix.components.changeface.network.http.data.response.SuperStarResult;
import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.utils.AnimationUtil;
import com.lorvelix.data.ProtocolHandlers;
import com.lorvelix.download.Downloader;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.NetworkState;
import com.lorvelix.network.http.data.domain.WXSFilterIDs;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.network.http.data.result.FilterList;
import com.lorvelix.qdapp.R;
import com.lorvelix.group.ShareManager;
import com.lorvelix.ui.activity.PickerAlbumActivity;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.ui.activity.SettingProvisionActivity;
import com.lorvelix.ui.activity.UGCEditActivity;
import com.lorvelix.ui.anim.AnimationListenerAdapter;
import com.lorvelix.ui.controller.VideoRecordController;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.DeviceConfig;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.ui.view.BtnPressScaleClickListener;
import com.lorvelix.ui.view.CameraFocusView;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.DialogUtils;
import com.lorvelix.ui.view.GuestLoginDialog;
import com.lorvelix.ui.view.HorizontalListView;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.PrefsUtil;
import com.lorvelix.utils.ZipUtils;
import com.lorvelix.utils.ImageUtils;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.trackingEffects.CGETE_FaceExchange;
import org.wysaid.trackingEffects.CGETrackingEffectCommon;
import org.wysaid.view.CameraGLSurfaceView;
import org.wysaid.view.CameraRecordGLSurfaceView;

import com.tencent.mm.sdk.platformtools.Log;

public class MainActivity extends QDActivity {
    /**
     * Keys under which ComponentCache stores the filter list (CACHE_NAME) and the ids unlocked by
     * sharing (CACHE_S_NAME).
     */
    private static final String CACHE_NAME = "cf-fl";
    private static final String CACHE_S_NAME = "cfs-fl";
    /**
     * Last face count reported through mFaceCountListener; the sensor listener reads it to decide
     * whether a new orientation may be applied.
     */
    int mFaceNum;
    /**
     * Static, so once onCreate lowers the size to 360x640 on a low-end device it stays lowered for
     * later instances in the same process. The same values size both the recording and the
     * tracking setup in onResume.
     */
    static int VIDEO_HEIGHT = 1280;
    static int VIDEO_WIDTH = 720;
    /**
     * Makes toMagicMode check the first-use tip preference only once per activity instance.
     */
    boolean hasCheckSP;
    /**
     * True while the mirror two-face exchange is the chosen effect. It makes the face-count
     * listener fade the tip icon and lets orientation changes through while fewer than two faces
     * are tracked.
     */
    boolean isChangeTwoFace;

    /**
     * Set from the camera create callback and cleared in onPause. The network filter callback only
     * calls resumeEffect when this is true; otherwise the next successful create callback applies
     * the selection.
     */
    boolean mCameraHasCreate;

    /**
     * Read in onCreate with getIntExtra, so callers must put an int. The handler passes mMode on
     * to UGCEditActivity as a byte under the same key.
     */
    public static final String EXTRA_MODE = "mode";
    public static final byte MODE_CHANGEFACE = 0;
    public static final byte MODE_MAGIC = 1;
    public static final byte MODE_SUPERSTAR = 2;
    /**
     * Filter ids that changeFilter maps to the mirror two-face exchange instead of a downloaded
     * effect directory.
     */
    private static final int DOUBLE_FACE_ID = 0x11E;
    private static final int DOUBLE_FACE_ID_SECOND = 0x11F;
    /**
     * Current screen mode; only MODE_CHANGEFACE and MODE_MAGIC are ever assigned here,
     * MODE_SUPERSTAR only affects onCreate.
     */
    byte mMode = MODE_CHANGEFACE;
    /**
     * Request codes for the album picker: REQ_CODE_PIC2PIC returns a photo to swap into (photo
     * mode), REQ_CODE_PIC2CAMERA a face for the live strip.
     */
    public static final int REQ_CODE_PIC2PIC = 101;
    public static final int REQ_CODE_PIC2CAMERA = 102;
    /**
     * Ids of lock type 1 filters that have been unlocked by sharing; loaded from and saved to
     * ComponentCache under CACHE_S_NAME.
     */
    private WXSFilterIDs mShareIds;
    /**
     * UI work that must wait until the camera has been recreated. The create callback in onResume
     * runs each entry through runOnUiThread and then clears the list.
     */
    ArrayList<Runnable> mResumeRunnable = new ArrayList<>(0);

    /**
     * Message shown when no face effect can be built from an image.
     */
    private static final String TIP_RECORGNIZE_FAILED = "\u4e3b\u94f6\uff0c\u65e0\u6cd5\u8bc6\u522b\u8138\u90e8\u54e6\n\u518d\u6362\u5f20\u7167\u7247\u8bd5\u8bd5\u5427";
    private static final int PIC_WIDTH = 720;
    private static final int PIC_HEIGHT = 1280;
    /**
     * what 1 carries a captured or picked image path in obj and its data type in arg1. In
     * change-face mode the editor opens at once; otherwise a face-replace effect is first built
     * from the image on the camera's event queue, and the editor opens only when that succeeds,
     * else the tip is shown. what 4177 marks the current filter as shared; the handler also
     * receives messages from timeoutHandler, where it is registered in onCreate.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A locked current filter makes checkLock show its dialog and return true, so
                    // nothing is opened.
                    if (checkLock()) {
                        return;
                    }
                    final String path = (String) msg.obj;
                    final Intent intent = new Intent(getContext(), UGCEditActivity.class);
                    intent.putExtra("path", (String) msg.obj);
                    intent.putExtra("data_type", (byte) msg.arg1);
                    intent.putExtra("save_draft", false);
                    intent.putExtra(EXTRA_MODE, mMode);
                    if (mMode == MODE_CHANGEFACE) {
                        startActivity(intent);
                        Toast.makeText(getContext(), "\u62cd\u7167\u6210\u529f", Toast.LENGTH_LONG).show();
                    } else {
                        // generalEffectByImgPath works with the effect library, so it runs on the
                        // camera view's queue; UI steps go back through runOnUiThread.
                        mCameraView.queueEvent(new Runnable() {
                            @Override
                            public void run() {
                                if (generalEffectByImgPath(path) == null) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showTip(TIP_RECORGNIZE_FAILED);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }
                        });
                    }
                    break;
                case 4177:
                    setShareOk();
                    break;
            }
        }
    };
    CameraFocusView mFocusView;
    /**
     * Accelerometer source, registered in onCreate and unregistered only in onDestroy, so readings
     * arrive while the activity is paused too.
     */
    private SensorManager mSM;
    /**
     * Last orientation derived from the accelerometer; starts upright and is handed to the
     * tracking effect.
     */
    CGEFaceTracker.FaceOrientation mOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
    /**
     * Turns gravity on the x and y axes into an angle and maps it onto four orientations. Example
     * with rotation 0: x 0, y 9.8 gives tmp 1, angle 0, UP; x 9.8, y 0 gives angle PI/2, RIGHT; x
     * -9.8, y 0 gives PI/2, mirrored to 3PI/2, LEFT.
     */
    private SensorEventListener mSListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float x = event.values[0];
                float y = event.values[1];
                double tmp = y / Math.sqrt(x * x + y * y);
                // Rounding can push the ratio just past 1 or -1, where Math.acos returns NaN, so
                // it is clamped first.
                double angle = Math.acos(tmp > 1.0 ? 1.0 : (tmp < -1.0 ? -1.0 : tmp));
                // Math.acos only returns 0 to PI, so a negative x selects the other half of the
                // circle.
                if (x < 0) {
                    angle = 2.0 * Math.PI - angle;
                }

                // tilt angle relative to the current display rotation
                double angle0 = angle - getWindowManager().getDefaultDisplay().getRotation() * Math.PI / 2.0;
                // Brings the difference back into 0 to 2PI. Example: display rotation 1 subtracts
                // PI/2, so a raw angle of 0.3 becomes about -1.27 and then about 5.01, which is
                // LEFT.
                if (angle0 < 0) {
                    angle0 += 2.0 * Math.PI;
                }

                CGEFaceTracker.FaceOrientation ori = mOrientation;
                boolean changeOriatnation = false;

                // Each orientation covers a PI/2 wide sector centred on 0, PI/2, PI or 3PI/2; the
                // boundaries at PI/4, 3PI/4 and 5PI/4 belong to the lower sector.
                if (angle0 <= Math.PI / 4.0 || angle0 > 7.0 * Math.PI / 4.0) {
                    mOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
                } else if (angle0 > Math.PI / 4.0f && angle0 <= Math.PI * 3.0 / 4) {
                    mOrientation = CGEFaceTracker.FaceOrientation.Orientation_RIGHT;
                } else if (angle0 > Math.PI * 3.0 / 4.0f && angle0 <= Math.PI * 5.0 / 4.0) {
                    mOrientation = CGEFaceTracker.FaceOrientation.Orientation_DOWN;
                } else {
                    mOrientation = CGEFaceTracker.FaceOrientation.Orientation_LEFT;
                }
                changeOriatnation = ori != mOrientation;
                if (changeOriatnation) {
                    // The orientation is only pushed while no face is tracked, or in two-face mode
                    // with fewer than two faces; otherwise it is applied later when
                    // faceStatusChanged reports fewer than two faces.
                    if ((isChangeTwoFace && mFaceNum < 2) || mFaceNum == 0) {
                        Log.i("onSensorChanged", "setOriataion" + mOrientation);
                        if (mCameraView != null && mCameraView.getTrackingProc() != null) {
                            ((CGETrackingEffectCommon) mCameraView.getTrackingProc()).setFaceOrientation(mOrientation);
                        }
                    }
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Resolves filter directories and file names and downloads filters; built in onCreate before
     * the cached list is loaded, since getDefaultFilterList needs it.
     */
    Downloader mDownloader;
    /**
     * Filter list behind the strip: cache first, then defaults, and replaced by the network result
     * when one arrives.
     */
    FilterList mFilterList;
    MyAdapter mAdapter;

    CameraRecordGLSurfaceView mCameraView;
    ImageView mTakeBtnFront;
    private ImageView mTakeBtnBehind;
    private CircleProgressBar mProgressBar;
    /**
     * Drives taking pictures and recording with the take buttons and progress bar, and posts
     * results to mHandler.
     */
    VideoRecordController mRecordController;
    ImageView mBtnBottomLeft;
    ImageView mBtnBottomRight;
    ImageView mBtnBack;
    private ImageView mBtnSwitchCamera;
    ViewGroup mBottomContainer;
    ViewGroup mTopContainer;
    ImageView ivTitle;
    HorizontalListView mListView;
    TextView mTVTips;
    /**
     * Camera failure dialog, built once and shown each time camera creation fails; its button
     * finishes the activity.
     */
    Dialog cdialog;
    /**
     * Attached as a touch listener to the close and switch-camera buttons. Close finishes the
     * activity in change-face mode and otherwise returns to change-face mode.
     */
    private BtnPressScaleClickListener mChangeFaceScaleClickListener = new BtnPressScaleClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.action_close:
                    if (mMode == 0) {
                        finish();
                    } else {
                        toChangeFaceMode();
                    }
                    break;
                case R.id.action_reversal:
                    mCameraView.switchCamera();
                    break;
            }
        }
    };
    /**
     * Bottom buttons: left opens the album for a photo to process in photo mode, right switches to
     * photo mode.
     */
    private View.OnClickListener mChangeFaceClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_bottom_left:
                    openPickerAlbum(REQ_CODE_PIC2PIC);
                    break;
                case R.id.btn_bottom_right:
                    toMagicMode();
                    break;
            }
        }
    };
    /**
     * Position of the selected strip entry, -1 for none. setSelect only acts when a different
     * index arrives, which resumeEffect uses to force a reapply.
     */
    int mCurrentSelectIndex = -1;

    /**
     * Given to every effect built here. It stores the count, reapplies the current orientation
     * while fewer than two faces are tracked, and in two-face mode fades the tip icon in below two
     * faces and out at two or more. The fades are posted with runOnUiThread since the callback may
     * arrive off the UI thread.
     */
    CGETrackingEffectCommon.CGETrackingEffectFaceStatus mFaceCountListener = new CGETrackingEffectCommon.CGETrackingEffectFaceStatus() {
        @Override
        public void faceStatusChanged(int faceCount) {
            mFaceNum = faceCount;
            Log.i("faceStatusChanged", faceCount + "");
            if (faceCount < 2) {
                Log.i("faceStatusChanged", "setOriataion" + mOrientation);
                if (mCameraView != null && mCameraView.getTrackingProc() != null) {
                    ((CGETrackingEffectCommon) mCameraView.getTrackingProc()).setFaceOrientation(mOrientation);
                }
                if (isChangeTwoFace && mIVTips.getVisibility() != View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnimationUtil.fadeIn(mIVTips, 300, 0);
                        }
                    });
                }
            } else {
                if (isChangeTwoFace && mIVTips.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AnimationUtil.fadeOut(mIVTips, 300, 0);
                        }
                    });

                }
            }
        }
    };
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            setSelect(position, true);
        }
    };
    ImageView mIVTips;
    /**
     * isDecoding blocks new focus requests until the focus animation ends. Every touch also resets
     * the face mesh. The listener returns false, so the touch is never consumed.
     */
    private View.OnTouchListener mFocusViewTouchListener = new View.OnTouchListener() {
        boolean isDecoding;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            CGETrackingEffectCommon.resetFaceMesh();
            switch (v.getId()) {
                case R.id.camera_focus_view:
                    if (isDecoding)
                        return false;
                    isDecoding = true;
                    int touchX = (int) event.getRawX();
                    int touchY = (int) event.getRawY();
                    mFocusView.showView(touchX, touchY);
                    mFocusView.setResult(false);
                    mFocusView.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (!isDecoding)
                                return;
                            isDecoding = false;
                            try {
                                mCameraView.stopThunbnailCliping();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Normalises the tap to 0..1 against the view size. Example: a tap at 360,640
                    // on a 720x1280 view gives 0.5,0.5.
                    int screenWidth = v.getWidth();
                    int screenHeight = v.getHeight();
                    float dx = (float) touchX / screenWidth;
                    float dy = (float) touchY / screenHeight;
                    System.out.println("dx ==== " + dx + "dy======" + dy);
                    mCameraView.focusAtPoint(dx, dy, new Camera.AutoFocusCallback() {
                        @Override
                        public void onAutoFocus(boolean success, Camera camera) {
                            // When tap focus fails, the camera goes back to continuous-video
                            // focus.
                            if (!success) {
                                System.out.println("\u5bf9\u7126\u5931\u8d25");
                                mCameraView.cameraInstance().setFocusMode("continuous-video");
                            }
                        }
                    });
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    /**
     * Opens the live face swap; mode MODE_MAGIC opens it in photo mode.
     */
    public static void start(Context context, int mode) {
        Intent intent = new Intent(context, MainActivity.class);
        // Any int is accepted; onCreate also acts on MODE_SUPERSTAR, which the other starters
        // never pass.
        intent.putExtra(EXTRA_MODE, mode);
        context.startActivity(intent);
    }

    /**
     * The cast makes the extra an int, because onCreate reads it with getIntExtra and would fall
     * back to MODE_CHANGEFACE for a byte extra.
     */
    public static void startFromMagicForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_MODE, (int) MODE_MAGIC);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start with MODE_MAGIC, without waiting for a result.
     */
    public static void startFromHundred(Activity activity) {
        start(activity, MODE_MAGIC);
    }

    /**
     * Swaps with the face in a friend's photo.
     */
    public static void startFriendSelect(Activity activity, String path) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_MODE, (int) MODE_CHANGEFACE);
        // onCreate reads this path and queues it as the strip picture until the camera has been
        // created.
        intent.putExtra("path", path);
        activity.startActivity(intent);
    }

    /**
     * Swaps into a movie scene; the filter is handed over through QDApplication.
     */
    public static void startFromMovieForResult(Activity activity, MovieFilter filter, int requestCode) {
        // The filter object goes through QDApplication under this key instead of inside the
        // Intent.
        QDApplication.getInstance().putExtra("key.changeface.movie", filter);
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra(EXTRA_MODE, (int) MODE_CHANGEFACE);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views and the camera view are set up first, then the recorder and strip
        // adapter, then the filter list is loaded, its download state checked and the adapter
        // refreshed, then the network refresh starts, and finally the mode and friend path from
        // the intent are handled.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changeface_main);
        getTintManager().setStatusBarTintResource(R.color.black_70_transparent);

        mCameraView = (CameraRecordGLSurfaceView) findViewById(R.id.camera_view);
        mFocusView = (CameraFocusView) findViewById(R.id.camera_focus_view);
        mTakeBtnFront = (ImageView) findViewById(R.id.camera_take_btn_front);
        mTakeBtnBehind = (ImageView) findViewById(R.id.camera_take_btn_behind);
        mProgressBar = (CircleProgressBar) findViewById(R.id.progress);
        mBtnBottomLeft = (ImageView) findViewById(R.id.btn_bottom_left);
        mBtnBottomRight = (ImageView) findViewById(R.id.btn_bottom_right);
        mBtnBack = (ImageView) findViewById(R.id.action_close);
        mBtnSwitchCamera = (ImageView) findViewById(R.id.action_reversal);
        mBottomContainer = (ViewGroup) findViewById(R.id.fl_bottom);
        mTopContainer = (ViewGroup) findViewById(R.id.action_bar);
        mFullContainer = (ViewGroup) findViewById(R.id.fg_contioner);
        mProgressBar.setVisibility(View.GONE);
        mProgressBar.setCircleLine(false);
        // Camera view setup: start on the rear camera (false), fill the whole view, and draw as a
        // media overlay rather than on top of the window.
        mCameraView.presetCameraForward(false);
        mCameraView.setFitFullView(true);
        mCameraView.setZOrderOnTop(false);
        mCameraView.setZOrderMediaOverlay(true);
        mFocusView.setOnTouchListener(mFocusViewTouchListener);
        if (DeviceConfig.getInstance().isLowDevice()) {
            VIDEO_WIDTH = 360;
            VIDEO_HEIGHT = 640;
        }
        mCameraView.presetRecordingSize(VIDEO_WIDTH, VIDEO_HEIGHT);
        // Still pictures use a fixed 720x1280 size, even when the video size has been lowered
        // above.
        mCameraView.setPictureSize(720, 1280, false);
        // VideoRecordController reports captures to mHandler as what=1 messages.
        mRecordController = new VideoRecordController(mHandler, getContext());
        mRecordController.setup(true, 0, mTakeBtnFront, mTakeBtnBehind, mProgressBar, mCameraView);
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        mListView = (HorizontalListView) findViewById(R.id.listview);
        mTVTips = (TextView) findViewById(R.id.tv_tip);
        mIVTips = (ImageView) findViewById(R.id.iv_tip);

        mBtnBack.setImageResource(R.drawable.navi_new_home);

        mBtnBottomRight.setImageResource(R.drawable.changeface_right_selector);

        mBtnSwitchCamera.setOnTouchListener(mChangeFaceScaleClickListener);
        mBtnBack.setOnTouchListener(mChangeFaceScaleClickListener);
        mBtnBottomLeft.setOnClickListener(mChangeFaceClickListener);
        mBtnBottomRight.setOnClickListener(mChangeFaceClickListener);

        mBtnBottomLeft.setVisibility(View.GONE);
        mBtnBottomRight.setVisibility(View.GONE);
        mTVTips.setVisibility(View.GONE);

        // The adapter is created while mFilterList is still null, so fillData only adds the add
        // entry; refreshCFilter below rebuilds it with the loaded filters.
        mAdapter = new MyAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mOnItemClickListener);

        // Loads the newest gallery image as the thumbnail of the bottom-left album button.
        new SearchPhotoTask().execute();

        mDownloader = new Downloader(Downloader.ROOT_PATH, Downloader.FOLDER_NAME);
        mFilterList = ComponentCache.getInstance().loadObjectByKey(CACHE_NAME, FilterList.class);
        mShareIds = ComponentCache.getInstance().loadObjectByKey(CACHE_S_NAME, WXSFilterIDs.class);
        if (mShareIds == null) {
            mShareIds = new WXSFilterIDs();
        }
        // Falls back to the bundled default filters when nothing usable is cached, unpacking them
        // if needed.
        if (mFilterList == null || mFilterList.filterList == null) {
            mFilterList = getDefaultFilterList();
        }
        // fromNetwork false: states are recomputed from disk but no files are deleted.
        refreshDownloadState(mFilterList, false);
        mAdapter.refreshCFilter();
        // Selects the first entry now; the effect itself is applied by resumeEffect once the
        // camera create callback succeeds.
        if (mAdapter.getCount() > 0) {
            mCurrentSelectIndex = 0;
        }
        if (NetworkState.getInstance().isNetworkAvailable()) {
            FaceRequestData requestData = new FaceRequestData();
            requestData.getCFilterList(new UICallBack<FilterList>() {
                @Override
                public void onUICallBack(FilterList filterList) {
                    if (filterList != null && filterList.filterList != null) {
                        // reuse the cached entries that match by id
                        if (mFilterList != null && mFilterList.filterList != null) {
                            // For each new entry, a cached Filter with the same id takes its place
                            // at the same position, so cached objects are kept. Example: new ids
                            // [A, B] with cached [B] give [A, cached B]. Download state is then
                            // recomputed from disk anyway.
                            for (int i = 0; i < filterList.filterList.size(); i++) {
                                Filter temp = filterList.filterList.get(i);
                                for (int j = 0; j < mFilterList.filterList.size(); j++) {
                                    Filter temp1 = mFilterList.filterList.get(j);
                                    if (temp1.id == temp.id) {
                                        if (temp1.id <= temp.id) {
                                            filterList.filterList.remove(temp);
                                            filterList.filterList.add(i, temp1);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        // The merged list becomes current and is cached, and files that no longer
                        // belong to it are deleted (fromNetwork true).
                        mFilterList = filterList;
                        ComponentCache.getInstance().saveObjectByKey(CACHE_NAME, mFilterList);
                        refreshDownloadState(mFilterList, true);
                        if (mAdapter != null) {
                            mAdapter.refreshCFilter();
                        }
                        // Selection resets to the first entry; it is applied at once if the camera
                        // exists, otherwise by the next create callback.
                        mCurrentSelectIndex = 0;

                        if (mCameraHasCreate) {
                            resumeEffect();
                        }
                    }
                }
            });
        }
        // Unregistered in onDestroy; messages from this source reach mHandler, including the what
        // 4177 share result.
        ProtocolHandlers.getInstance().timeoutHandler.registerObserver(mHandler);


        mSM = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSM.registerListener(mSListener, mSM.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        // Photo mode is entered after the normal setup, so the 300 ms UI swap in toMagicMode runs
        // over views that are already set up.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_CHANGEFACE) == MODE_MAGIC) {
            toMagicMode();
        }
        // a friend's picture (startFriendSelect) goes on the strip as an album pick does, once the camera is created
        final String friendPath = getIntent().getStringExtra("path");
        if (!TextUtils.isEmpty(friendPath)) {
            mResumeRunnable.add(new Runnable() {
                @Override
                public void run() {
                    mAdapter.addPic(friendPath);
                }
            });
        }
        // The superstar mode keeps the stars where the superstar pick (SuperStarFragment) reads them.
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_CHANGEFACE) == MODE_SUPERSTAR) {
            // The result is only cached; the activity itself stays in the default change-face
            // mode.
            new FaceRequestData().getSuperStarList(new UICallBack<SuperStarResult>() {
                @Override
                public void onUICallBack(SuperStarResult starResult) {
                    ComponentCache.getInstance().saveObjectByKey("cache.changeface.superstar", starResult);
                }
            });
        }
    }

    /**
     * Assigned in onCreate and not read elsewhere in this class.
     */
    private ViewGroup mFullContainer;

    @Override
    protected void onDestroy() {
        // Undoes the sensor and timeout registrations made in onCreate.
        mSM.unregisterListener(mSListener);
        ProtocolHandlers.getInstance().timeoutHandler.unRegisterObserver(mHandler);
        super.onDestroy();
    }

    /**
     * Bundled filter ids unpacked from assets; the first one is the two-face entry.
     */
    private static final int[] DEFAULT_ID = new int[]{DOUBLE_FACE_ID, 0x12D, 0x121};

    /**
     * Builds the three default entries with beauty level 3 (none for the two-face id), a fixed
     * resVersion per id and an icon inside the filter directory. Each is marked installed (2); if
     * its directory is missing, the zip from assets under cfilter/cf/<id>.zip is unpacked there
     * first. An unpack failure is only printed and the entry stays marked 2.
     */
    private FilterList getDefaultFilterList() {
        FilterList list = new FilterList();
        list.filterList = new ArrayList<>();
        for (int i = 0; i < DEFAULT_ID.length; i++) {
            Filter temp = new Filter();
            temp.id = DEFAULT_ID[i];
            if (temp.id != DOUBLE_FACE_ID) {
                temp.meiYan = 3;
            }
            if (temp.id == DOUBLE_FACE_ID) {
                temp.resVersion = 2;
            } else if (temp.id == 0x12D) {
                temp.resVersion = 5;
            } else {
                temp.resVersion = 2;
            }

            String dirPath = mDownloader.getFilterDir(temp);
            temp.icon = "file://" + dirPath + "icon";
            File l = new File(dirPath);
            temp.downloadState = 2;
            // unpack the bundled filter from assets on first use
            if (!l.exists()) {
                String path = "cfilter/cf/" + DEFAULT_ID[i] + ".zip";
                try {
                    ZipUtils.unzip(getAssets().open(path), dirPath, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            list.filterList.add(temp);
        }
        return list;
    }

    /**
     * Marks each listed filter 2 if a file named mDownloader.getFileName(filter) exists in the
     * base dir, else 0. With fromNetwork, everything in the base dir that no listed filter claims
     * is deleted. Saved share ids are cut down to those of listed filters. Example: dir holds a,
     * b, c and the list names a and d: a becomes 2, d becomes 0, and b and c are deleted only when
     * fromNetwork is true.
     */
    final void refreshDownloadState(FilterList list, boolean fromNetwork) {
        File file = new File(mDownloader.getBaseDir());
        String[] list1 = file.list();
        if (list1 != null) {
            ArrayList<Integer> shareIds = null;
            boolean needChange = false;
            ArrayList<String> delTemp = null;
            // The share list is only rebuilt and saved when some ids were saved before.
            if (mShareIds != null && (mShareIds.wxShareFilterIds != null && mShareIds.wxShareFilterIds.size() > 0)) {
                needChange = true;
                shareIds = new ArrayList<>();
            }
            if (fromNetwork) {
                delTemp = new ArrayList<>();
            }
            // Copy of the directory names, used for the contains lookups below.
            ArrayList list2 = new ArrayList();
            for (int i = 0; i < list1.length; i++) {
                list2.add(list1[i]);
                if (fromNetwork) {
                    delTemp.add(list1[i]);
                }
            }
            if (list.filterList != null) {
                for (int i = 0; i < list.filterList.size(); i++) {
                    Filter temp = list.filterList.get(i);
                    String name = mDownloader.getFileName(temp);

                    // Keeps a saved share id only when its filter is still in the list; ids of
                    // filters missing from the list are dropped when the list is saved below.
                    if (needChange && mShareIds.wxShareFilterIds.contains(temp.id)) {
                        shareIds.add(temp.id);
                    }
                    if (list2.contains(name)) {
                        if (fromNetwork) {
                            delTemp.remove(name);
                        }
                        list.filterList.get(i).downloadState = 2;
                    } else {
                        list.filterList.get(i).downloadState = 0;
                    }
                }
            }
            // delete local files that no longer belong to any listed filter
            if (fromNetwork) {
                for (int i = 0; i < delTemp.size(); i++) {
                    File td = new File(file.getAbsolutePath() + "/" + delTemp.get(i));
                    if (td.exists()) {
                        FileUtils.deleteFile(td);
                    }
                }
            }
            // Saves the cut-down share list, even when the list came from the cache or from
            // defaults.
            if (needChange) {
                mShareIds.wxShareFilterIds = shareIds;
                ComponentCache.getInstance().saveObjectByKey(CACHE_S_NAME, mShareIds);
            }
        } else {
            // With no readable base dir, no filter counts as downloaded and all share unlocks are
            // cleared.
            if (list.filterList != null) {
                for (int i = 0; i < list.filterList.size(); i++) {
                    list.filterList.get(i).downloadState = 0;
                }
            }
            if (mShareIds != null && (mShareIds.wxShareFilterIds != null && mShareIds.wxShareFilterIds.size() > 0)) {
                mShareIds.wxShareFilterIds.clear();
                ComponentCache.getInstance().saveObjectByKey(CACHE_S_NAME, mShareIds);
            }
        }
    }

    /**
     * Level 0 turns beautify off; any other level sets intensity level / 5 * 2 in float. Example:
     * level 3 gives 1.2, level 5 gives 2.0.
     */
    final void setBeautyFilter(Integer integer) {
        if (integer == 0) {
            mCameraView.enableGlobalBeautify(false);
        } else {
            mCameraView.enableGlobalBeautify(true);
            mCameraView.setGlobalFilterIntensity((float) integer / 5 * 2);
        }
    }

    @Override
    protected void onResume() {
        // The create callback is set again on every resume; it may run off the UI thread, so UI
        // work is posted. On failure the camera dialog is shown; on success beauty level 3 is set,
        // tracking is set up at the video size, queued runnables run in order, and in change-face
        // mode the selected effect is applied again.
        mCameraView.onResume();
        mCameraView.setOnCreateCallback(new CameraGLSurfaceView.OnCreateCallback() {
            @Override
            public void createOver(boolean success) {
                mCameraHasCreate = success;
                if (!success) {
                    UiThreadHelper.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            if (cdialog == null) {
                                cdialog = DialogUtils.generateDialog(
                                        getContext(),
                                        getResources().getString(R.string.verification_camera_setting),
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (cdialog != null)
                                                    cdialog.dismiss();
                                                finish();
                                            }
                                        });
                            }
                            cdialog.show();
                        }
                    });
                } else {
                    setBeautyFilter(3);
                    CGETrackingEffectCommon.setupTrackingEffect(VIDEO_WIDTH, VIDEO_HEIGHT, getContext());
                    // Each queued runnable is posted to the UI thread in order and the list is
                    // cleared right after, so each runs once.
                    for (int i = 0; i < mResumeRunnable.size(); i++) {
                        runOnUiThread(mResumeRunnable.get(i));
                    }
                    mResumeRunnable.clear();
                    // In photo mode no effect is reapplied, so the live preview stays without a
                    // tracking effect.
                    if (mMode == MODE_CHANGEFACE)
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resumeEffect();

                            }
                        });
                }
            }
        });
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Clears the tracking effect only after the camera has been released, and clears
        // mCameraHasCreate so the network callback leaves the effect alone until the camera is
        // created again.
        mCameraView.release(new CameraGLSurfaceView.ReleaseOKCallback() {
            @Override
            public void releaseOK() {
                CGETrackingEffectCommon.clearTrackingEffect();
            }
        });
        mCameraView.onPause();
        mCameraHasCreate = false;
        super.onPause();
    }

    /**
     * Hides the bars and the strip at once, disables the right button, removes the record gesture
     * from the take button and removes the effect on the camera queue. After 300 ms the photo-mode
     * UI is shown: album button visible, take button takes a picture, bars animate back in. mMode
     * changes first, so a capture during the animation already goes the photo-mode way in
     * mHandler.
     */
    final void toMagicMode() {
        mMode = MODE_MAGIC;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnBottomRight.setEnabled(true);
                mBtnBottomRight.setVisibility(View.GONE);
                mListView.setVisibility(View.GONE);
                mBtnBottomLeft.setVisibility(View.VISIBLE);
                mBtnBack.setImageResource(R.drawable.global_btn_top_close);

                ivTitle.setImageResource(R.drawable.changeface_title_magic);
                mTakeBtnFront.setImageResource(R.drawable.changeface_magic_selector);

                mTakeBtnFront.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRecordController.takePicture();
                    }
                });
                AnimationUtil.bottomIn((View) mListView.getParent(), 180, 0);
                AnimationUtil.topIn(mTopContainer, 180, 0);
                AnimationUtil.fadeIn(mBottomContainer, 180, 200);
                // The first-use tip is shown only once per install (stored in prefs) and checked
                // once per activity instance.
                if (!hasCheckSP) {
                    if (!PrefsUtil.getBoolean(getContext(), "qdconfig", "changeface_tip")) {
                        PrefsUtil.putBoolean(getContext(), "qdconfig", "changeface_tip", true);
                        showTip("\u6b63\u8138\u7167\uff0c\u8bf7\u9732\u51fa\u5934\u548c\u53cc\u8033");
                    }
                    hasCheckSP = true;
                }

            }
        }, 300);

        AnimationUtil.bottomOut((View) mListView.getParent(), 280, 0);
        AnimationUtil.topOut(mTopContainer, 280, 0);
        mBottomContainer.setVisibility(View.GONE);
        mBtnBottomRight.setEnabled(false);
        mTakeBtnFront.setOnTouchListener(null);
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                mCameraView.setTrackingProc(null);
            }
        });
    }

    /**
     * Clears mCurrentSelectIndex before calling setSelect so its changed-index check passes and
     * the effect is built again. Example: index 2 becomes -1, then setSelect(2, false) applies
     * entry 2 and stores 2 again; without the reset the call would do nothing.
     */
    final void resumeEffect() {
        if (mCurrentSelectIndex >= 0) {
            int temp = mCurrentSelectIndex;
            mCurrentSelectIndex = -1;
            setSelect(temp, false);
        }
    }

    /**
     * Reverses toMagicMode: bars animate out and back in after 300 ms with the strip and right
     * button, and the take button gets the recorder's gesture listener back. The selected effect
     * is applied again immediately.
     */
    final void toChangeFaceMode() {
        mMode = MODE_CHANGEFACE;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBtnBottomLeft.setEnabled(true);
                mListView.setVisibility(View.VISIBLE);
                mBtnBottomLeft.setVisibility(View.GONE);
                mBtnBottomRight.setVisibility(View.VISIBLE);
                mBtnBack.setImageResource(R.drawable.navi_new_home);

                ivTitle.setImageResource(R.drawable.changeface_title_normal);

                mTakeBtnFront.setImageResource(R.drawable.camera_btn_take);
                mTakeBtnFront.setOnTouchListener(mRecordController.videoGestureListener);

                AnimationUtil.bottomIn((View) mListView.getParent(), 180, 0);
                AnimationUtil.topIn(mTopContainer, 180, 0);
                AnimationUtil.fadeIn(mBottomContainer, 180, 200);
            }
        }, 300);
        AnimationUtil.bottomOut((View) mListView.getParent(), 280, 0);
        AnimationUtil.topOut(mTopContainer, 280, 0);
        mBottomContainer.setVisibility(View.GONE);
        mTakeBtnFront.setOnClickListener(null);
        mBtnBottomLeft.setEnabled(false);
        resumeEffect();
    }

    final void openPickerAlbum(int requestCode) {
        Intent intent = new Intent(getContext(), PickerAlbumActivity.class);
        // The picker answers through onActivityResult with the request code passed in; the extras
        // configure the picker screen.
        intent.putExtra("mode", 12);
        intent.putExtra("bar_color", R.color.black_70_transparent);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_PIC2PIC:
                    // handled once the camera has been created again
                    mResumeRunnable.add(new Runnable() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = 1;
                            message.obj = intent.getStringExtra("path");
                            message.arg1 = 0;
                            mHandler.sendMessageDelayed(message, 100);
                        }
                    });
                    break;
                case REQ_CODE_PIC2CAMERA:
                    if (intent != null) {
                        String path = intent.getStringExtra("path");
                        if (!TextUtils.isEmpty(path)) {
                            mAdapter.addPic(path);
                        }
                    }

                    break;
            }
        }
    }

    /**
     * Does nothing when index is already selected. For a filter row it first applies the filter's
     * beauty level, then dispatches on the row type. A filter that is not ready (download started,
     * update needed or still downloading) and the add row return early, leaving the selection
     * where it was. Otherwise the index is stored, the strip redrawn and checkLock run; a locked
     * filter stays selected but its dialog appears. A negative index only clears the selection.
     */
    final void setSelect(int index, boolean showTip) {
        if (index != mCurrentSelectIndex) {
            if (index >= 0) {
                Data temp = mAdapter.getItem(index);
                if (temp != null) {
                    if (temp.filter != null) {
                        setBeautyFilter((int) temp.filter.meiYan);
                    }
                    switch (temp.type) {
                        case Data.TYPE_FILTER:
                            if (!changeFilter(showTip, temp)) {
                                return;
                            }
                            break;
                        case Data.TYPE_PIC:
                            setChangeTwoFace(false);
                            changePic(showTip, temp);
                            break;
                        case Data.TYPE_ADD:
                            setChangeTwoFace(false);
                            openPickerAlbum(REQ_CODE_PIC2CAMERA);
                            return;
                        case Data.TYPE_DOUBLE_FACE:
                            changeTwoFace(showTip);
                            break;
                    }
                }
            }
            mCurrentSelectIndex = index;
            mAdapter.notifyDataSetChanged();
            checkLock();
        }
    }


    /**
     * State 2: a two-face id switches to the mirror exchange; any other filter clears the current
     * effect and builds one from its directory on the camera queue, showing the failure tip if
     * showTip is set. State 0: starts a download when supportVersion is within the fixed limit and
     * redraws the strip (again on completion), otherwise asks for an app update. Only state 2
     * returns true; state 1 does nothing.
     */
    private boolean changeFilter(final boolean showTip, final Data data) {
        Filter temp = data.filter;
        if (temp.downloadState == 2) {
            if (data.filter.id == DOUBLE_FACE_ID || data.filter.id == DOUBLE_FACE_ID_SECOND) {
                changeTwoFace(showTip);
            } else {
                setChangeTwoFace(false);
                mIVTips.setVisibility(View.GONE);
                mCameraView.queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        mCameraView.setTrackingProc(null);
                        CGETrackingEffectCommon effect = CGETrackingEffectCommon.createEffect(getContext(), mDownloader.getFilterDir(data.filter), true, false);
                        if (effect != null) {
                            effect.setFaceStatusInterface(mFaceCountListener);
                            mCameraView.setTrackingProc(effect);
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (showTip)
                                        showTip(TIP_RECORGNIZE_FAILED);
                                }
                            });
                        }
                    }
                });
            }
            return true;
        } else if (temp.downloadState == 0) {
            if (temp.supportVersion <= 20160501) {
                mDownloader.download(temp, new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                        return null;
                    }
                });
                mAdapter.notifyDataSetChanged();
                return false;
            } else {
                showUpdateDialog();
                return false;
            }
        }
        return false;
    }

    /**
     * Update dialog; its button dismisses it and clears the field, so the next call builds a new
     * one.
     */
    Dialog mDialog;

    private void showUpdateDialog() {
        if (mDialog == null) {
            mDialog = DialogUtils.generateDialog(
                    getContext(),
                    "\u5f53\u524d\u7248\u672c\u7684\u4f19\u661f\u4e0d\u652f\u6301\u8be5\u529f\u80fd\uff0c\u8bf7\u4e0b\u8f7d\u65b0\u7248\u672c",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mDialog != null) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                        }
                    });
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Builds a face-replace effect from the picked picture on the camera queue. On failure the
     * previous effect stays and the tip shows only if showTip is set.
     */
    private void changePic(final boolean showTip, final Data data) {
        setChangeTwoFace(false);
        mIVTips.setVisibility(View.GONE);
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                CGETrackingEffectCommon t = generalEffectByImgPath(data.path);
                if (t != null) {
                    t.setFaceStatusInterface(mFaceCountListener);
                    mCameraView.setTrackingProc(t);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (showTip)
                                showTip(TIP_RECORGNIZE_FAILED);
                        }
                    });
                }
            }
        });
    }

    final void setChangeTwoFace(boolean b) {
        isChangeTwoFace = b;
    }

    /**
     * The flag is set before the effect exists, so the listeners act as in two-face mode right
     * away. If the mirror exchange cannot be built, the flag is cleared again on the camera queue;
     * on success the tip icon is shown and the face-count listener fades it from then on.
     */
    private void changeTwoFace(final boolean showTip) {
        setChangeTwoFace(true);
        mCameraView.queueEvent(new Runnable() {
            @Override
            public void run() {
                final CGETrackingEffectCommon t = CGETrackingEffectCommon.createFaceExchangeEffect(MainActivity.this,
                        CGETE_FaceExchange.ExchangeMode.ExchangeMode_Mirror, true, false);
                if (t != null) {
                    t.setFaceStatusInterface(mFaceCountListener);
                    mCameraView.setTrackingProc(t);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mIVTips.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    setChangeTwoFace(false);
                }
            }
        });
    }

    /**
     * Decodes the image at a requested 320x480 and builds a face-replace effect with
     * mFaceCountListener attached. Returns null for an empty path, a failed decode or a failed
     * effect. mHandler and changePic call it from the camera queue.
     */
    final CGETrackingEffectCommon generalEffectByImgPath(String temp) {
        Bitmap oriBitmap = TextUtils.isEmpty(temp) ? null : ImageUtils.decodeBitmap(temp, 320, 480);
        CGETrackingEffectCommon t = null;
        if (oriBitmap != null) {
            t = CGETrackingEffectCommon.createFaceReplaceEffect(this, oriBitmap, false, true, false);
            if (t != null) {
                t.setFaceStatusInterface(mFaceCountListener);
            }
        }
        return t;
    }

    /**
     * Fades the text in and fades it out 2 seconds later; each call schedules its own fade-out, so
     * a second tip inside that time is cut short by the first one's timer.
     */
    final void showTip(String text) {
        mTVTips.setText(text);
        AnimationUtil.fadeIn(mTVTips, 300, 0);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AnimationUtil.fadeOut(mTVTips, 300, 0);
            }
        }, 2000);
    }

    /**
     * Finds the newest JPEG or PNG by DATE_TAKEN in the background and shows it on the album
     * button with rounded 5dp corners. A null cursor or an empty result leaves the button as it
     * is.
     */
    private class SearchPhotoTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver mContentResolver = getContext().getContentResolver();

            // newest jpeg or png image
            Cursor mCursor = mContentResolver.query(mImageUri, null,
                    MediaStore.Images.Media.MIME_TYPE + "=? or "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_TAKEN + " desc");

            String firstImage = null;

            if (mCursor != null && mCursor.moveToFirst()) {
                firstImage = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            if (mCursor != null) {
                mCursor.close();
            }
            return firstImage;
        }

        @Override
        protected void onPostExecute(String s) {
            if (!TextUtils.isEmpty(s)) {
                ImageLoader.getInstance().displayImage("file://" + s, mBtnBottomLeft, new DisplayImageOptions.Builder()
                        .showImageOnLoading(R.drawable.shape_story_bg_corner_5dp)
                        .cacheInMemory(true)
                        .considerExifParams(true)
                        .displayer(new RoundedBitmapDisplayer(DensityUtils.dipToPx(getContext(), 5)))
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .cacheOnDisk(true)
                        .build());
            }
            super.onPostExecute(s);
        }
    }

    /**
     * Returns the activity, so inner classes and callbacks share one context accessor.
     */
    final Context getContext() {
        return this;
    }

    /**
     * Null when nothing is selected, and also for picture and add rows, which have no filter;
     * checkLock then allows everything.
     */
    private Filter getCurrentFilter() {
        return mCurrentSelectIndex >= 0 ? mAdapter.getItem(mCurrentSelectIndex).filter : null;
    }

    /**
     * lockType 0 is open. 1 needs the id in mShareIds, else the share dialog. 2 needs a logged-in
     * user whose score reaches the number in lockData, else the login or score dialog. Any other
     * type shows a toast. Example: lockData "50" with score 30 shows the score dialog and returns
     * true. true means blocked.
     */
    public boolean checkLock() {
        Filter filter = getCurrentFilter();
        if (filter == null) {
            return false;
        }
        if (filter.lockType != 0) {
            if (filter.lockType == 1) {
                if (mShareIds == null || !mShareIds.contains(filter.id)) {
                    showShareDialog();
                    return true;
                }
            } else if (filter.lockType == 2) {
                if (CurrentUserHolder.isGuest()) {
                    showLoginDialog();
                    return true;
                } else if (filter.lockData != null && Integer.parseInt(filter.lockData) > CurrentUserHolder.getCurUserInfo().score) {
                    showPriseDialog();
                    return true;
                }
            } else {
                Toast.makeText(getContext(), "\u8981\u4e0b\u8f7d\u6700\u65b0\u7248\u672c\u624d\u53ef\u4ee5\u53d1\u54e6\uff01", 3000).show();
                return true;
            }
        }
        return false;
    }

    /**
     * Records the current filter as unlocked by sharing and saves the list; ids already present
     * are not added twice.
     */
    public void setShareOk() {
        Filter filter = getCurrentFilter();
        if (filter == null) {
            return;
        }
        if (!mShareIds.contains(filter.id)) {
            mShareIds.add(filter.id);
            ComponentCache.getInstance().saveObjectByKey(CACHE_S_NAME, mShareIds);
        }
    }

    /**
     * One slot shared by the login, share, score and loading dialogs, so at most one is tracked at
     * a time; the dismiss listeners clear it.
     */
    Dialog mTempDialog;

    /**
     * The dismiss listener clears the slot so the next call creates a new dialog.
     */
    private void showLoginDialog() {
        if (mTempDialog == null) {
            mTempDialog = new GuestLoginDialog(getContext());
            mTempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTempDialog = null;
                }
            });
        }
        mTempDialog.show();
    }

    /**
     * The dialog's button first checks that the messaging app is installed, then swaps mTempDialog
     * for a loading dialog and asks ShareManager for share data rendered over the window at screen
     * width. On success the data is opened in that app, otherwise a failure toast appears; either
     * way the loading dialog is dismissed first.
     */
    private void showShareDialog() {
        if (mTempDialog == null) {
            mTempDialog = DialogUtils.generalSingleBtnWithIconDialog(
                    getContext(),
                    "\u5206\u4eab\u4f19\u661f\u5230\u670b\u53cb\u5708\u53ef\u89e3\u9501\u8be5\u7279\u6548",
                    "\u5206\u4eab",
                    R.drawable.camera_pop_share,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AppInstallChecker.isWechatInstalled()) {
                                Toast.makeText(getContext(), "\u8bf7\u5b89\u88c5\u5fae\u4fe1", Toast.LENGTH_LONG).show();
                                return;
                            }
                            mTempDialog = QdProgressDialog.createLoadingDialog(getContext(), "");
                            mTempDialog.show();
                            ShareManager.getInstance().loadTemplate(getContext(),
                                    (ViewGroup) (MainActivity.this.getWindow().getDecorView()),
                                    DensityUtils.getScreenWidth(getContext()),
                                    new ShareManager.ResponseCallback() {
                                        @Override
                                        public void resp(boolean succ, String data) {
                                            if (mTempDialog != null) {
                                                mTempDialog.dismiss();
                                                mTempDialog = null;
                                            }
                                            if (succ) {
                                                AppInstallChecker.openWithWeixin(getContext(), data);
                                            } else {
                                                Toast.makeText(getContext(), "\u5206\u4eab\u5931\u8d25", Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    });
                        }
                    });
            mTempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The slot may already hold the loading dialog when this one is dismissed, so
                    // it is only cleared when it still points at this dialog.
                    if (dialog == mTempDialog) {
                        mTempDialog = null;
                    }
                }
            });
        }
        if (!mTempDialog.isShowing()) {
            mTempDialog.show();
        }
    }

    /**
     * The title shows the score needed from lockData. The first button only clears the slot; the
     * second opens SettingProvisionActivity with type 4 and a page address.
     */
    private void showPriseDialog() {
        if (mTempDialog == null) {
            final Filter filter = getCurrentFilter();
            mTempDialog = DialogUtils.generalSingleBtnWithDirectorDialog(getContext(),
                    Integer.parseInt(filter.lockData) + "\u5206\u53ef\u89e3\u9501\u8be5\u7279\u6548",
                    "\u786e\u5b9a",
                    "\u5982\u4f55\u63d0\u9ad8\u4f19\u661f\u7684\u5206\u6570",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTempDialog = null;

                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), SettingProvisionActivity.class);
                            intent.putExtra("type", 4);
                            intent.putExtra("url", "http://app.example/getscore.html");
                            getContext().startActivity(intent);
                        }
                    });
            mTempDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mTempDialog = null;
                }
            });
        }
        if (!mTempDialog.isShowing()) {
            mTempDialog.show();
        }
    }

    /**
     * Row views, cached in each row's tag so recycled rows skip findViewById.
     */
    private class ViewHolder {
        View selectView;
        public ImageView ivIcon;
        public ImageView ivDownload;
        public ProgressBar pgLoading;
    }

    /**
     * Rows are the filters in list order, then the picture row once one is added, and the add row
     * always last.
     */
    class MyAdapter extends BaseAdapter {
        ArrayList<Data> mData;

        /**
         * The first picture is inserted just before the add entry; later picks replace its path
         * and put it back there if a refresh dropped it. getCount() - 2 then points at it.
         * Example: 3 filters plus add is 4 rows, inserting gives 5, and the picture is index 3.
         */
        public void addPic(String path) {
            if (mPicData == null) {
                mPicData = new Data();
                mPicData.path = path;
                mPicData.type = Data.TYPE_PIC;
                mData.add(getCount() - 1, mPicData);
            } else {
                mPicData.path = path;
                // Data does not override equals, so this checks whether this very object is still
                // in the list, which refreshCFilter removes.
                if (!mData.contains(mPicData)) {
                    mData.add(getCount() - 1, mPicData);
                }
            }
            mCurrentSelectIndex = getCount() - 2;
        }

        private Data mPicData;

        /**
         * Rebuilds the rows from the current mFilterList. The picture row is dropped, but mPicData
         * is kept so the next addPic puts it back.
         */
        public void refreshCFilter() {
            mData.clear();
            fillData();
            MyAdapter.this.notifyDataSetChanged();
        }

        public MyAdapter() {
            fillData();
        }

        /**
         * Replaces mData with a new list, so the clear in refreshCFilter only empties the old one.
         */
        private void fillData() {
            mData = new ArrayList<>();
            if (mFilterList != null && mFilterList.filterList != null) {
                for (int i = 0; i < mFilterList.filterList.size(); i++) {
                    Data temp = new Data();
                    temp.type = Data.TYPE_FILTER;
                    temp.filter = mFilterList.filterList.get(i);
                    mData.add(temp);
                }
            }
            Data temp = new Data();
            temp.type = Data.TYPE_ADD;
            mData.add(temp);
        }

        @Override
        public int getCount() {
            // Zero while mData is null, so the strip shows no rows.
            return mData == null ? 0 : mData.size();
        }

        @Override
        public Data getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_changeface, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.selectView = convertView.findViewById(R.id.view_select);
                viewHolder.ivDownload = (ImageView) convertView.findViewById(R.id.iv_download);
                viewHolder.pgLoading = (ProgressBar) convertView.findViewById(R.id.progress);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Data data = getItem(position);
            if (data != null) {
                if (mCurrentSelectIndex == position) {
                    viewHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectView.setVisibility(View.GONE);
                }
                viewHolder.ivDownload.setVisibility(View.GONE);
                viewHolder.pgLoading.setVisibility(View.GONE);
                viewHolder.ivIcon.setImageDrawable(null);
                if (data.type == Data.TYPE_FILTER) {
                    Filter filter1 = data.filter;
                    // 0: not downloaded, 1: downloading, 2: installed
                    switch (filter1.downloadState) {
                        case 2:
                            viewHolder.pgLoading.setVisibility(View.GONE);
                            if (filter1.lockType == 0) {
                                viewHolder.ivDownload.setVisibility(View.GONE);
                            } else {
                                viewHolder.ivDownload.setVisibility(View.VISIBLE);
                                viewHolder.ivDownload.setImageResource(R.drawable.camera_btn_filter_share);
                            }
                            viewHolder.ivIcon.setAlpha(1.f);
                            break;
                        case 0:
                            viewHolder.pgLoading.setVisibility(View.GONE);
                            viewHolder.ivDownload.setVisibility(View.VISIBLE);
                            viewHolder.ivDownload.setImageResource(R.drawable.camera_btn_filter_download);
                            viewHolder.ivIcon.setAlpha(1.f);
                            break;
                        case 1:
                            viewHolder.pgLoading.setVisibility(View.VISIBLE);
                            if (filter1.lockType == 0) {
                                viewHolder.ivDownload.setVisibility(View.GONE);
                            } else {
                                viewHolder.ivDownload.setVisibility(View.VISIBLE);
                                viewHolder.ivDownload.setImageResource(R.drawable.camera_btn_filter_share);
                            }
                            // Dimmed to 30% while the filter downloads; states 0 and 2 show it at
                            // full alpha.
                            viewHolder.ivIcon.setAlpha(.3f);
                            break;
                    }
                    ImageLoader.getInstance().displayImage(data.filter.icon, viewHolder.ivIcon);
                } else if (data.type == Data.TYPE_PIC) {
                    ImageLoader.getInstance().displayImage("file://" + data.path, viewHolder.ivIcon);
                } else if (data.type == Data.TYPE_ADD) {
                    viewHolder.ivIcon.setImageResource(R.drawable.btn_changeface_add_selector);
                } else if (data.type == Data.TYPE_DOUBLE_FACE) {
                    viewHolder.ivIcon.setImageResource(R.drawable.btn_changeface_double);
                }

            }
            return convertView;
        }
    }

    /**
     * One strip row: type selects the rendering and setSelect's handling, filter is set for
     * TYPE_FILTER rows and path for TYPE_PIC rows.
     */
    class Data {
        public static final byte TYPE_FILTER = 0;
        public static final byte TYPE_PIC = 1;
        public static final byte TYPE_ADD = 2;
        public static final byte TYPE_DOUBLE_FACE = 3;
        byte type;
        Filter filter;
        String path;

        /**
         * Private, yet MainActivity and MyAdapter can still call it because Data is nested in
         * MainActivity.
         */
        private Data() {}
    }
}
