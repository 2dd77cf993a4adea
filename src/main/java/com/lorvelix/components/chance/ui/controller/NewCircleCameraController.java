/*
 * Drives a circular avatar widget that shows either a live camera preview or a still image inside
 * a given container, and switches between the two on click. The constructor adds a static image
 * view and a GL camera surface to the container, then reads the last saved State from shared
 * preferences. onResume shows the view matching that State, and onPause writes the State back. The
 * camera surface reports through createOver whether it started; that sets createState, which
 * decides whether setCameraState can show the preview or must fall back to Unuse. Clicking in
 * Camera captures a frame into avatarBitmap and shows it as Avator, and clicking in Avator or
 * Picture returns to the camera.
 */
package com.lorvelix.components.chance.ui.controller;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.chance.R;
import com.lorvelix.components.chance.ui.view.CircleDrawableImageView;
import com.lorvelix.components.chance.utils.ChanceSPUtil;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.lang.ref.WeakReference;

import org.wysaid.view.CameraGLSurfaceView;

public class NewCircleCameraController implements CameraGLSurfaceView.OnCreateCallback {

    /**
     * The name of each constant is stored in preferences and read back with State.valueOf, so
     * renaming a constant breaks restoring a saved value.
     */
    public static enum State {
        Unuse,   //不可用
        Camera,  //用摄像头
        Avator,  //用传过来的头像
        Picture, //用传过来的图片
    }

    public static interface IntialListener {
        void intialFailed();
    }

    CameraGLSurfaceView mSurfaceView;
    CircleDrawableImageView mStaticView;
    /**
     * onDestory saves the captured avatar to this file, creating mDir (its parent directory) first
     * if it is absent.
     */
    private String mPath = FileUtils.getRootDir() + "chance" + File.separator + "avatar.a";
    private String mDir = FileUtils.getRootDir() + "chance";
    private Context mContext;
    private int mDefaultDrawId = R.drawable.camera_pic_m;

    private ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Last frame captured by avatorCallback. It is static, so every controller instance shares it;
     * onDestory saves it to mPath, recycles it and clears it.
     */
    static Bitmap avatarBitmap;
    WeakReference<Bitmap> mClipBitmap;
    /**
     * 0 until the camera surface reports back, 1 after createOver(true) and -1 after
     * createOver(false); onPause resets it to 0, and setCameraState branches on it.
     */
    int createState = 0;
    boolean isRunningResume = false;
    /**
     * Static, so it is shared by all instances; onCreate overwrites it from preferences.
     */
    static State mState = State.Camera;
    IntialListener mListener;
    private Runnable mResumeRunnable = new Runnable() {
        @Override
        public void run() {
            // isRunningResume is read separately before each step, so clearing it between the two
            // steps skips the state change.
            if (isRunningResume)
                mSurfaceView.onResume();
            if (isRunningResume)
                setCameraState();
            Log.i("wysaid", "mResumeRunnable postOver");
        }
    };

    private CameraGLSurfaceView.TakePictureCallback avatorCallback = new CameraGLSurfaceView.TakePictureCallback() {
        @Override
        public void takePictureOK(final Bitmap bitmap) {
            avatarBitmap = bitmap;
            // The view changes are posted to mStaticView so they run on its UI thread.
            mStaticView.post(new Runnable() {
                @Override
                public void run() {
                    mSurfaceView.setEnabled(true);
                    mStaticView.setImageBitmap(bitmap);
                    mStaticView.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the surface's layout space.
                    mSurfaceView.setVisibility(View.INVISIBLE);
                    mSurfaceView.e();
                    // mState becomes Avator only here, after the frame is shown; until then the
                    // surface, disabled by setAvatorState, delivers no clicks.
                    mState = State.Avator;
                    Log.i("wysaid", "Visible");
                }
            });
        }
    };

    boolean mEnable = true;

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // setClickable sets mEnable, which gates every state change made by a click.
            if (mEnable) {
                changeState();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };

    /**
     * mStaticView is added before mSurfaceView, so the surface draws on top; both start GONE and
     * only become visible in onResume.
     */
    public NewCircleCameraController(ViewGroup v) {
        mContext = v.getContext();
        mStaticView = new CircleDrawableImageView(mContext);
        mStaticView.setLayoutParams(params);
        v.addView(mStaticView);
        mStaticView.setVisibility(View.GONE);
        mStaticView.setOnClickListener(onClickListener);
        mSurfaceView = new CameraGLSurfaceView(mContext, null);
        mSurfaceView.setLayoutParams(params);
        mSurfaceView.a(false);
        mSurfaceView.setOnClickListener(onClickListener);
        mSurfaceView.setOnLongClickListener(mLongClickListener);
        mStaticView.setOnLongClickListener(mLongClickListener);
        v.addView(mSurfaceView);
        mSurfaceView.setVisibility(View.GONE);

        // The container's layout params must hold explicit pixel sizes, because MATCH_PARENT or
        // WRAP_CONTENT are negative constants and would give a negative size. For example, 300 x
        // 240 gives mSize 240.
        mSize = Math.min(v.getLayoutParams().width, v.getLayoutParams().height);
        mSurfaceView.a(mSize, mSize);
        onCreate();
    }

    public void setBackGround(Context context, Bitmap bitmap) {
        if (mSurfaceView != null) {
            mSurfaceView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    public void setDefalutDrawId(int defaultDrawId) {
        mDefaultDrawId = defaultDrawId;
    }

    /**
     * Unuse decodes the default drawable, and Avator or Picture return the static view's bitmap.
     * Camera requests a capture and polls every 15 ms until the callback sets mClipBitmap or
     * timeoutMs passes, blocking the calling thread meanwhile and returning null on timeout. With
     * timeoutMs of zero or less the loop does not wait.
     */
    public Bitmap takePhotoSync(int timeoutMs) {
        Bitmap b = null;
        if (mState == State.Unuse)
            b = NBSBitmapFactoryInstrumentation.decodeResource(mSurfaceView.getResources(), mDefaultDrawId);
        else if (mState == State.Camera) {
            // Cleared so that the loop waits for this capture and not a previous one.
            mClipBitmap = null;
            // Holds a strong reference to the captured frame, because mClipBitmap is weak; the
            // result is taken from here.
            final Bitmap[] captured = new Bitmap[1];
            mSurfaceView.a(new CameraGLSurfaceView.TakePictureCallback() {
                @Override
                public void takePictureOK(Bitmap bitmap) {
                    captured[0] = bitmap;
                    mClipBitmap = new WeakReference<Bitmap>(bitmap);
                }
            }, false);
            long old = System.currentTimeMillis();
            // wait for the capture callback until the timeout runs out
            while (mClipBitmap == null && System.currentTimeMillis() - old < timeoutMs) {
                try {
                    Thread.sleep(15);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            b = mClipBitmap != null ? captured[0] : null;
        } else if (mState == State.Avator || mState == State.Picture) {
            b = mStaticView.getBitmap(false);
        }
        return b;
    }

    private int mSize;

    /**
     * A missing or empty saved value gives Avator, and an unknown name makes State.valueOf throw
     * IllegalArgumentException.
     */
    public void onCreate() {
        String stateStr = ChanceSPUtil.getStringParam(mContext, "new_camera_state");
        if (!TextUtils.isEmpty(stateStr)) {
            mState = State.valueOf(stateStr);
        } else {
            mState = State.Avator;
        }
    }

    public void onResume() {
        Log.w("GPUImage", "Callback-->onResume");
        mSurfaceView.onResume();
        // Unuse also goes through setCameraState, and because onPause reset createState to 0, a
        // camera that failed earlier is tried again.
        if (mState == State.Camera || mState == State.Unuse) {
            setCameraState();
        } else if (mState == State.Avator) {
            resumeAvatorState();
        } else if (mState == State.Picture) {
            setPictureState();
        }
    }

    public void onPause() {
        // The State is saved before pausing so that onCreate can restore it. Resetting createState
        // makes the next setCameraState register the create callback and wait for createOver
        // again.
        ChanceSPUtil.setStringParam(mContext, "new_camera_state", mState.name());
        mSurfaceView.a((CameraGLSurfaceView.c_2) null);
        mSurfaceView.onPause();
        mSurfaceView.setVisibility(View.GONE);
        createState = 0;
    }

    public void onDestory() {
        // Nothing is written unless a frame was captured since the last save.
        if (avatarBitmap != null) {
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            AvatarLoader.saveBitmap(avatarBitmap, mPath);
            avatarBitmap.recycle();
            avatarBitmap = null;
        }
    }

    public void setIntialListener(IntialListener l) {
        mListener = l;
    }

    public void setClickable(boolean enable) {
        mEnable = enable;
    }

    public void changeState() {
        changeState(mState);
    }

    Bitmap mCircleBitmap;

    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            return false;
        }
    };

    /**
     * From Camera it captures into the avatar; from Avator or Picture it returns to the camera.
     * Unuse matches no case and does nothing.
     */
    private void changeState(State state) {
        switch (state) {
            case Camera:
                setAvatorState();
                break;
            case Avator:
                setCameraState();
                break;
            case Picture:
                setCameraState();
                break;
        }
    }

    private void setAvatorState() {
        // The surface stays disabled, and so ignores clicks, until avatorCallback enables it
        // again.
        mSurfaceView.setEnabled(false);
        mSurfaceView.a( avatorCallback, false);
    }

    private void resumeAvatorState() {
        mStaticView.setVisibility(View.VISIBLE);
        mSurfaceView.setVisibility(View.GONE);
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageUrlBuilder.getInstance();
        // Loads the current user's avatar URL into the static view, which requires
        // CurrentUserHolder.getCurUserInfo() to be non-null.
        imageLoader.displayImage(ImageUrlBuilder.buildUrl(CurrentUserHolder.getCurUserInfo().avatar, "avatar"), mStaticView);
    }

    public State getState() {
        return mState;
    }

    final void setPictureState() {
        mStaticView.setVisibility(View.VISIBLE);
        mSurfaceView.setVisibility(View.INVISIBLE);
        mStaticView.setImageResource(mDefaultDrawId);
        mState = State.Picture;
    }

    public void setCameraState() {
        // Once the camera has been created, the preview is shown at once. While creation is
        // pending, the surface is shown and the controller registers itself so createOver finishes
        // the setup. After a failure, the static view is shown and the State becomes Unuse.
        if (createState > 0) {
            mSurfaceView.setVisibility(View.VISIBLE);
            mStaticView.setVisibility(View.GONE);
            mSurfaceView.f();
            mState = State.Camera;
        } else if (createState == 0) {
            mSurfaceView.setOnCreateCallback(this);
            mSurfaceView.setVisibility(View.VISIBLE);
            mStaticView.setVisibility(View.GONE);
        } else {
            mStaticView.setVisibility(View.VISIBLE);
            mSurfaceView.setVisibility(View.INVISIBLE);
            mState = State.Unuse;
        }
        Log.i("wysaid", "setCameraState");
    }

    @Override
    public void createOver(boolean success) {
        if (success) {
            createState = 1;
            if (mCircleBitmap == null) {
                Bitmap bitmap = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(android.graphics.Color.WHITE);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(mSize / 2, mSize / 2, mSize / 2, paint);
                mCircleBitmap = bitmap;
            }
            Log.i("wysaid", "setMaskBitmap");
            mSurfaceView.setMaskBitmap(mCircleBitmap, false);
            mSurfaceView.setClearColor(0, 0, 0, 0);
            mSurfaceView.setPictureSize(mSize, mSize, true);
            mState = State.Camera;
        } else {
            createState = -1;
            mStaticView.post(new Runnable() {
                @Override
                public void run() {
                    mStaticView.setBackgroundResource(R.drawable.camera_bg_m);
                    mState = State.Unuse;
                }
            });
            mState = State.Unuse;
        }
    }
}
