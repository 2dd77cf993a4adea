/*
 * Plays video by drawing frames into a GLSurfaceView that is its own renderer, so every renderer
 * callback runs on the view's GL thread. openLocalVideo and release hand tasks to that thread with
 * queueEvent, while resumePlay and pausePlay only flip a volatile flag. Each onDrawFrame advances
 * a millisecond clock by elapsed wall time, passes that time to mPlayer.update and then calls
 * render inside mRenderViewport. calcViewport sizes that viewport from the view and video
 * proportions whenever the surface size or the fit mode changes.
 */
package org.wysaid.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.i.Logger;
import org.wysaid.l.ViewportHolder;
import org.wysaid.nativePort.CGEVideoPlayerJNI;

public class SoftPlayerGLSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer
{
    public static final String LOG_TAG = "wysaid";

    protected int mViewWidth, mViewHeight;
    protected int mVideoWidth = 720, mVideoHeight = 1280;

    protected float mDrawerFlipScaleX = 1.0f, mDrawerFlipScaleY = -1.0f;

    protected PlayerCallback mCallback;

    private boolean mFitFullView = false;

    private ViewportHolder.Viewport mRenderViewport = new ViewportHolder.Viewport();

    protected CGEVideoPlayerJNI mPlayer;
    protected double mCurrentTime; //unit ms;
    protected long mLastFrameTime; //unit ms;
    /**
     * Volatile because pausePlay and resumePlay write it on the caller's thread while onDrawFrame
     * reads and clears it on the GL thread.
     */
    protected volatile boolean mIsPlaying;

    public SoftPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Logger.log(LOG_TAG, "SoftPlayerGLSurfaceView Construct...");
        //just for opengles 2.0.
        setEGLContextClientVersion(2);
        // GLSurfaceView requires the context version and config chooser before setRenderer; this
        // asks for 8-bit RGBA, an 8-bit depth buffer and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 8, 0);

        //透明背景（通道）
        getHolder().setFormat(PixelFormat.RGBA_8888);
        setRenderer(this);
        //OpenGL ES render mode.
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        setZOrderMediaOverlay(true);

        Logger.log(LOG_TAG, "SoftPlayerGLSurfaceView Construct OK...");
    }

    public void setFitFullView(boolean value) {
        mFitFullView = value;
        // Runs on the caller's thread, not queued; with no player yet it does nothing.
        calcViewport();
    }

    public CGEVideoPlayerJNI getPlayer() {
        return mPlayer;
    }

    public void setPlayerCallback(PlayerCallback callback) {
        mCallback = callback;
    }

    public void openLocalVideo(String fileName) {
        openLocalVideo(fileName, null);
    }

    public void openLocalVideo(String fileName, PlayerCallback cb) {
        if (cb != null) {
            mCallback = cb;
        }

        // A null cb keeps the earlier callback; the task runs later on the GL thread, so the
        // player may not exist yet when this returns.
        queueEvent(new OpenVideoTask(this, fileName));
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Logger.log(LOG_TAG, "SoftPlayerGLSurfaceView onSurfaceCreated...");
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glDisable(GLES20.GL_STENCIL_TEST);

        if (mCallback != null) {
            mCallback.onPlayerReady();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);

        mViewWidth = width;
        mViewHeight = height;
        calcViewport();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (mPlayer == null || mVideoWidth <= 0) {
            return;
        }

        if (mIsPlaying) {
            // Only time spent playing counts: resumePlay resets mLastFrameTime, so after a 5 s
            // pause a frame drawn 33 ms after resuming adds 33, not 5033.
            long curTime = System.currentTimeMillis();
            mCurrentTime = mCurrentTime + (curTime - mLastFrameTime);
            mLastFrameTime = curTime;

            int ret = mPlayer.update(mCurrentTime);

            // The flag is cleared before the callback, so the end is reported once and later
            // frames only redraw without advancing time.
            if (ret == 0) // no next frame.
            {
                mIsPlaying = false;
                if (mCallback != null)
                    mCallback.onPlayFinished(this);
            }
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glViewport(mRenderViewport.x, mRenderViewport.y, mRenderViewport.width, mRenderViewport.height);
        mPlayer.render();
    }

    public void resumePlay() {
        mLastFrameTime = System.currentTimeMillis();
        mIsPlaying = true;
    }

    public void pausePlay() {
        mIsPlaying = false;
    }

    /**
     * A ratio above 1 means the video is wider than the view. Without fit-full the video is
     * letterboxed: a 1080x1080 view with 720x1280 proportions (ratio 0.5625) gives 607x1080 at x
     * 236, y 0. With fit-full it covers the view: the same input gives 1080x1920 at y -420, and
     * the overflow falls outside the surface.
     */
    protected void calcViewport() {
        if (mPlayer == null) {
            return;
        }

        int texWidth = mPlayer.getVideoWidth();
        int texHeight = mPlayer.getVideoHeight();

        // Zero or negative sizes mean no frame size is known yet, so the previous viewport stays.
        if (texWidth > 0 && texHeight > 0) {

            mPlayer.setFlipscale(mDrawerFlipScaleX, mDrawerFlipScaleY);

            float videoRatio = (float) mVideoWidth / (float)mVideoHeight;
            float viewRatio = (float)mViewWidth / (float)mViewHeight;

            float ratio = videoRatio / viewRatio;

            int bw, bh;

            if(mFitFullView) {
                if (ratio > 1.0) {
                    bw = (int) (mViewHeight * videoRatio);
                    bh = mViewHeight;
                } else {
                    bw = mViewWidth;
                    bh = (int) (mViewWidth / videoRatio);
                }
            } else {

                if (ratio > 1.0) {
                    bw = mViewWidth;
                    bh = (int) (mViewWidth / videoRatio);
                } else {
                    bw = (int) (mViewHeight * videoRatio);
                    bh = mViewHeight;
                }
            }

            mRenderViewport.width = bw;
            mRenderViewport.height = bh;
            mRenderViewport.x = (mViewWidth - mRenderViewport.width) / 2;
            mRenderViewport.y = (mViewHeight - mRenderViewport.height) / 2;

            Logger.log(LOG_TAG,
                String.format("View port: %d, %d, %d, %d", mRenderViewport.x, mRenderViewport.y, mRenderViewport.width, mRenderViewport.height));
        }
    }

    public void release() {
        Logger.log(LOG_TAG, "SoftPlayerGLSurfaceView release...");
        if (mPlayer != null) {
            queueEvent(new ReleaseTask(this));
        }
    }

    /**
     * onPlayerReady comes from onSurfaceCreated and onPlayFinished from onDrawFrame, both on the
     * GL thread.
     */
    public interface PlayerCallback {
        void onPlayerReady();

        void onPlayerAttached(SoftPlayerGLSurfaceView view);

        void onPlayFinished(SoftPlayerGLSurfaceView view);

        void onPlayerError(SoftPlayerGLSurfaceView view);
    }
}
