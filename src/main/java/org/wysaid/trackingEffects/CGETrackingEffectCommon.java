/*
 * Runs face tracking on each camera frame and drives a tracking effect helper from the results.
 * processTracking draws the cached frame into the default framebuffer at a reduced size, reads it
 * back with glReadPixels and tracks faces, either inline or on one background thread. The
 * background thread and the GL thread share mResultBuffer under bufferLock and mLastResults under
 * resultLock. Derived face metrics such as eye positions, roll and mouth state then drive the
 * helper's fire events, and drawProcResults plays the effect and a fading face-mesh hint sprite.
 * setHelper must run before setupProc, and release stops the thread before freeing buffers.
 */
package org.wysaid.trackingEffects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;

import org.wysaid.algorithm.Vector4;
import org.wysaid.common.Common;
import org.wysaid.geometryUtils.GeometryRenderer;
import org.wysaid.library.R;
import org.wysaid.nativePort.CGEFaceTracker;
import org.wysaid.nativePort.CGEFaceTracker.FaceResult;
import org.wysaid.nativePort.CGEFrameRenderer;
import org.wysaid.sprite.CGESprite2dInterChange;
import org.wysaid.sprite.CGESpriteCommon;
import org.wysaid.texUtils.SharedTexture;

/**
 * Implements the tracker callbacks; setupProc must run first, because processTracking and
 * drawProcResults use the buffer sizes, mResultBuffer and the mFrameRenderer it sets.
 */
public class CGETrackingEffectCommon implements CGEFaceTracker.TrackerProcessor {


    /**
     * _dealWithResult reads the helper's event and only acts on FireEvent_MouthOpen and
     * FireEvent_Any; FireEvent_TotalNum counts the values before it.
     */
    public enum TrackingEffectFireEvent {
        FireEvent_None, //永不触发
        FireEvent_Any, // 任意刷新即触发
        FireEvent_MouthOpen, // 下一次张开嘴时触发
        FireEvent_EyebrowRaise, //挑眉
        FireEvent_TotalNum,
    }

    //Buffer 相关
    CGEFaceTracker.FaceOrientation mFaceOrientation = CGEFaceTracker.FaceOrientation.Orientation_UP;
    /**
     * Face count last passed to mFaceStatusInterface, so the callback runs only when the count
     * changes.
     */
    protected int mLastFaceNum = 0;
    int mBufferWidth, mBufferHeight;
    int mCanvasWidth, mCanvasHeight;
    /**
     * mMaxSize sets the target pixel area of the tracking buffer (about 240×240); mNoFaceCount
     * counts consecutive frames with no face.
     */
    int mMaxSize = 240, mNoFaceCount = 0;
    /**
     * Ratio of canvas size to tracking buffer size, at least 1; face points found in the buffer
     * are multiplied by it to get canvas coordinates.
     */
    float mSizeScaling = 1.0f;

    Thread mTrackingThread; //只有一个额外的线程进行 Tracking

    CGEFaceTracker mFaceTracker;

    /**
     * Both flags are volatile because the GL thread and the tracking thread read and write them
     * without a lock.
     */
    volatile boolean mShouldTrack; //是否继续跟踪的标记
    volatile boolean mHasFrame; //是否有新的帧输入, 内部使用,  内存数据读取
    boolean mIsLastFrameMouthOpen = false;

    /**
     * Tracking thread's private copy of the frame, so the GL thread can refill mResultBuffer while
     * tracking runs.
     */
    ByteBuffer mCacheBuffer; //每一帧缓存
    ByteBuffer mResultBuffer; //每一帧都会重复利用

    /**
     * Zero-length arrays used only as monitors: bufferLock guards the pixel buffers, resultLock
     * guards mLastResults and the helper calls that read it.
     */
    final int[] bufferLock = new int[0];
    final int[] resultLock = new int[0];

    CGETrackingEffectHelper mHelper;

    /**
     * Null when no face was found; in async mode it holds the result of the previous tracked
     * frame, so effects lag by at least one frame.
     */
    FaceResult[] mLastResults;

    boolean mProcAsync;

    CGEFrameRenderer mFrameRenderer;

    public static final String LOG_TAG = "wysaid";

    class TrackingRunnable implements Runnable {

        @Override
        public void run() {

            // Idle wait in milliseconds; 0 means a frame was just processed.
            long slumber = 1;

            while (mShouldTrack) {

                if (!mHasFrame) {

                    if (slumber > 0) {
                        try {
                            Thread.sleep(slumber);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The first idle pass after a tracked frame skips the sleep and sets a 5
                        // ms wait for the passes that follow.
                        slumber = 5;
                    }

                    continue;
                }

                // While the helper does not want tracking, later idle waits sleep 20 ms instead of
                // 5.
                if (mHelper != null && !mHelper.shouldTracking()) {
                    slumber = 20;
                    continue;
                }

                if (mHasFrame && mResultBuffer != null) {

                    // Copies the pixels under bufferLock so glReadPixels on the GL thread never
                    // writes mResultBuffer mid-copy.
                    synchronized (bufferLock) {
                        mCacheBuffer.rewind();
                        mResultBuffer.position(0);
                        mCacheBuffer.put(mResultBuffer);
                    }

                    // Row stride is width × 4 bytes because each pixel read back is four unsigned
                    // bytes.
                    float face[] = mFaceTracker.trackFace(mCacheBuffer.position(0), mBufferWidth, mBufferHeight, mBufferWidth * 4, CGEFaceTracker.FaceDataFormat.Format_BGRA8888, mFaceOrientation);

                    // Results are replaced and post-processed under resultLock so the GL thread
                    // never sees a half-computed result in _dealWithResult, play or
                    // _renderFaceSprite.
                    synchronized (resultLock) {
                        mLastResults = mFaceTracker.convertResult(face);
                        if (mHelper.REQUIRE_RESULT_CALC) {
                            _calcResult(mLastResults);
                        }
                        if (mFaceStatusInterface != null) {
                            testFaceStatus();
                        }
                    }
                    // Cleared only after tracking ends, so frames read back in the meantime
                    // overwrite mResultBuffer and only the latest one is tracked next.
                    mHasFrame = false;
                    slumber = 0;

                }
            }

        }
    }

    /**
     * Issues GL calls when geometry rendering is on, so it must run on a thread with a current GL
     * context.
     */
    protected CGETrackingEffectCommon(boolean enableRenderGeometry, boolean isAsync) {

        if (enableRenderGeometry) {
            mGeometryRenderer = GeometryRenderer.create();
            GLES20.glLineWidth(2);
            mGeometryRenderer.setColor(1.0f, 0.0f, 0.0f, 1.0f);
        } else {
            mGeometryRenderer = null;
        }

        mProcAsync = isAsync;
    }

    public void setFaceOrientation(CGEFaceTracker.FaceOrientation value) {
        mFaceOrientation = value;
    }

    public interface CGETrackingEffectFaceStatus {
        void faceStatusChanged(int faceNum);
    }

    public void setFaceStatusInterface(CGETrackingEffectFaceStatus faceStatusInterface) {
        mFaceStatusInterface = faceStatusInterface;
    }

    protected CGETrackingEffectFaceStatus mFaceStatusInterface;

    /**
     * Maps null results to zero faces and calls the listener only on a change, e.g. 1 → 0 when the
     * face is lost.
     */
    protected void testFaceStatus() {
        int currentFaceNum = 0;
        if (mLastResults != null)
            currentFaceNum = mLastResults.length;

        if (currentFaceNum != mLastFaceNum) {
            mLastFaceNum = currentFaceNum;
            mFaceStatusInterface.faceStatusChanged(mLastFaceNum);
        }
    }

    /**
     * Also caches the helper's face tracker, which both tracking paths call directly.
     */
    public void setHelper(CGETrackingEffectHelper trackingEffectHelper) {
        mHelper = trackingEffectHelper;
        mFaceTracker = mHelper.getFaceTracker();
    }

    protected static CGESprite2dInterChange sSpriteFaceMesh;
    protected static double sSpriteFaceTime = 0.0;
    protected static boolean sShowFaceMesh = false;
    public static final int FACE_EFFECT_VERSION = 20160501;

    /**
     * @param width   画布宽度
     * @param height  画布高度
     * @param context 于资源读取相关的上下文
     * @return 返回是否配置成功...
     */
    public static boolean setupTrackingEffect(int width, int height, Context context) {

        // Sets the global sprite canvas and the helper canvas size; always returns true, even when
        // the hint sprite cannot be loaded.
        CGESpriteCommon.sSpriteGlobalInit(width, height);
        CGETrackingEffectHelper.setCanvasSize(width, height);

        if (context != null) {

            //载入脸部提示
            if (sSpriteFaceMesh == null) {

                // The hint sprite is static and created once; later calls reuse it until
                // clearTrackingEffect releases it.
                int faceTex = 0;

                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.facemesh);
                if (bmp != null) {
                    faceTex = Common.genNormalTextureID(bmp);
                }

                if (faceTex == 0) {
                    Log.e(LOG_TAG, "创建脸部提示失败!...");
                } else {
                    // The bitmap is split into frames of 478×564 pixels: three rows of four frames
                    // and a last row of three, fifteen areas in all.
                    sSpriteFaceMesh = CGESprite2dInterChange.create(new SharedTexture(faceTex, bmp.getWidth(), bmp.getHeight(), true), false);
                    Vector<Vector4> areas = new Vector<>(14);
                    for (int i = 0; i < 4; ++i) {
                        areas.add(new Vector4(478.0f * i, 0.0f, 478.0f, 564.0f));
                    }

                    for (int i = 0; i < 4; ++i) {
                        areas.add(new Vector4(478.0f * i, 564 * 1.0f, 478.0f, 564.0f));
                    }

                    for (int i = 0; i < 4; ++i) {
                        areas.add(new Vector4(478.0f * i, 564 * 2.0f, 478.0f, 564.0f));
                    }

                    for (int i = 0; i < 3; ++i) {
                        areas.add(new Vector4(478.0f * i, 564 * 3.0f, 478.0f, 564.0f));
                    }

                    // Dividing by 1912 (4×478) and 2256 (4×564) turns pixel areas into fractions
                    // from 0 to 1, e.g. the second frame starts at x = 478/1912 = 0.25.
                    for (Vector4 v : areas) {
                        v.x /= 1912.0f;
                        v.y /= 2256.0f;
                        v.z /= 1912.0f;
                        v.w /= 2256.0f;
                    }

                    sSpriteFaceMesh.setHotspot(0.0f, 0.95f);
                    sSpriteFaceMesh.setViewArea(areas);
                    sSpriteFaceMesh.setFPS(14, true);
                    sSpriteFaceMesh.enableLoop(false);
                    sShowFaceMesh = true;
                    sSpriteFaceTime = 0.0;
                }
            }
        }

        return true;
    }

    /**
     * Also hides the hint, so drawProcResults stops drawing it.
     */
    public static void clearTrackingEffect() {
        if (sSpriteFaceMesh != null) {
            sSpriteFaceMesh.release();
            sSpriteFaceMesh = null;
            sShowFaceMesh = false;
        }
    }

    /**
     * Restarts the hint animation from its first frame at full opacity, if the sprite exists.
     */
    public static void resetFaceMesh() {
        if (sSpriteFaceMesh != null) {
            sSpriteFaceTime = 0.0;
            sShowFaceMesh = true;
        }
    }

    public static CGETrackingEffectCommon createEffect(Context context, String path) {
        return createEffect(context, path, true, false);
    }

    /**
     * Note the order isAsync, enableRenderGeometry, which is the reverse of the constructor's; the
     * short overload uses async tracking with no geometry.
     */
    public static CGETrackingEffectCommon createEffect(Context context, String path, boolean isAsync, boolean enableRenderGeometry) {

        CGETrackingEffectHelper trackingEffectHelper = CGETrackingEffectDataParser.createTrackingEffect(context, path);

        CGETrackingEffectCommon trackingEffectCommon = null;

        if (trackingEffectHelper == null || !trackingEffectHelper.isValid() || trackingEffectHelper.getFaceTracker() == null) {
            if (trackingEffectHelper != null) {
                trackingEffectHelper.release();
                Log.e(LOG_TAG, "Create Effect failed! Path: " + path);
            }
            return null;
        }

        trackingEffectCommon = new CGETrackingEffectCommon(enableRenderGeometry, isAsync);
        trackingEffectCommon.setHelper(trackingEffectHelper);
        return trackingEffectCommon;
    }

    public static CGETrackingEffectCommon createFaceExchangeEffect(Context context, CGETE_FaceExchange.ExchangeMode mode, boolean isAsync, boolean enableRenderGeometry) {
        CGETE_FaceExchange trackingEffectHelper = new CGETE_FaceExchange();
        CGETrackingEffectCommon trackingEffectCommon = null;
        trackingEffectHelper.init(mode, context);
        // On failure the helper is released here, since no CGETrackingEffectCommon will own it.
        if (!trackingEffectHelper.isValid() || trackingEffectHelper.getFaceTracker() == null) {
            trackingEffectHelper.release();
            Log.e(LOG_TAG, "Create face exchange effect failed!");
            return null;
        }

        trackingEffectCommon = new CGETrackingEffectCommon(enableRenderGeometry, isAsync);
        trackingEffectCommon.setHelper(trackingEffectHelper);
        return trackingEffectCommon;
    }

    public static CGETrackingEffectCommon createFaceReplaceEffect(Context context, Bitmap bmp, boolean enableColorHistogramAdjust, boolean isAsync, boolean enableRenderGeometry) {
        CGETE_FaceReplaceExt trackingEffectHelper = new CGETE_FaceReplaceExt();
        trackingEffectHelper.enableColorAdjust(enableColorHistogramAdjust);
        // The face image is set only when a tracker exists; validity alone then decides success.
        if (trackingEffectHelper.getFaceTracker() != null) {
            trackingEffectHelper.setFaceImage(context, bmp);
        }

        if (!trackingEffectHelper.isValid()) {
            trackingEffectHelper.release();
            Log.e(LOG_TAG, "Create face exchange effect failed!");
            return null;
        }

        CGETrackingEffectCommon trackingEffectCommon = new CGETrackingEffectCommon(enableRenderGeometry, isAsync);
        trackingEffectCommon.setHelper(trackingEffectHelper);
        return trackingEffectCommon;
    }

    /**
     * Stops and joins the tracking thread before nulling the buffers, so the thread cannot touch a
     * freed buffer; it then releases the helper this object owns.
     */
    public void release() {

        Log.i(LOG_TAG, "Tracking Effect Common Release...");

        // The tracking loop checks this flag on each pass, so join returns after at most one sleep
        // or one trackFace call.
        mShouldTrack = false;
        mHasFrame = false;

        if (mTrackingThread != null) {

            try {
                mTrackingThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }

            mTrackingThread = null;
        }

        // The buffers are cleared under bufferLock to match how the GL and tracking paths access
        // them.
        synchronized (bufferLock) {
            if (mCacheBuffer != null) {
                mCacheBuffer.clear();
                mCacheBuffer = null;
            }
            if (mResultBuffer != null) {
                mResultBuffer.clear();
                mResultBuffer = null;
            }
        }

        synchronized (resultLock) {
            mLastResults = null;
        }
        if (mHelper != null) {
            mHelper.release();
            mHelper = null;
        }
        mFrameRenderer = null;
        mFaceTracker = null;
    }

    //是否需要绘制特征线
    GeometryRenderer mGeometryRenderer;

    @Override
    public void setupProc(CGEFrameRenderer frameRenderer, int width, int height) {

        mFrameRenderer = frameRenderer;
        // Scale is the square root of the area ratio, e.g. 720×1280: sqrt(921600 / 57600) = 4,
        // giving a 180×320 buffer.
        mSizeScaling = (float) (Math.sqrt(width * height * 1.0f / (mMaxSize * mMaxSize)));

        // Smaller frames are tracked at full size, e.g. 200×200 gives 0.83, so the buffer stays
        // 200×200 with scaling 1.
        if (mSizeScaling < 1.0f) {
            mBufferWidth = width;
            mBufferHeight = height;
            mSizeScaling = 1.0f;
        } else {
            mBufferWidth = (int) (width / mSizeScaling);
            mBufferHeight = (int) (height / mSizeScaling);
        }

        mCanvasWidth = width;
        mCanvasHeight = height;

        // Four bytes per pixel, matching the RGBA readback in processTracking.
        mResultBuffer = ByteBuffer.allocateDirect(mBufferWidth * mBufferHeight * 4).order(ByteOrder.nativeOrder());

        mHelper.setFaceSizeScaling(mSizeScaling);

        if (mGeometryRenderer != null)
            mGeometryRenderer.setCanvasSize(mBufferWidth, mBufferHeight);

        // The cache buffer and thread exist only in async mode; in sync mode tracking runs inline
        // on mResultBuffer.
        if (mProcAsync) { //启用多线程跟踪人脸特征点

            mCacheBuffer = ByteBuffer.allocateDirect(mBufferWidth * mBufferHeight * 4).order(ByteOrder.nativeOrder());

            // A Thread can be started only once, so this path relies on the thread being null or
            // not yet started.
            if (mTrackingThread == null) {
                mTrackingThread = new Thread(new TrackingRunnable());
            }

            mShouldTrack = true;
            mHasFrame = false;
            mTrackingThread.start();
        }

        //下面的 setup 是特效初始工作
        mHelper.setup();

    }

    //在此处, 使用脸部数据
    protected void _calcResult(FaceResult[] value) {
        //需要计算的内容包括 双眼中心, 鼻子, 张嘴等指标
        if (value != null) {
            // Each point is an x,y pair in facePoints, scaled from buffer to canvas coordinates.
            for (FaceResult res : value) {

                final float ex0 = res.facePoints.get(208) * mSizeScaling;
                final float ey0 = res.facePoints.get(209) * mSizeScaling;

                final float ex1 = res.facePoints.get(210) * mSizeScaling;
                final float ey1 = res.facePoints.get(211) * mSizeScaling;

                final float centerX = res.facePoints.get(86) * mSizeScaling;
                final float centerY = res.facePoints.get(87) * mSizeScaling;

                final float noseX = res.facePoints.get(92) * mSizeScaling;
                final float noseY = res.facePoints.get(93) * mSizeScaling;

                final float jawX = res.facePoints.get(32) * mSizeScaling;
                final float jawY = res.facePoints.get(33) * mSizeScaling;

                res.leftEyeX = ex0;
                res.leftEyeY = ey0;
                res.rightEyeX = ex1;
                res.rightEyeY = ey1;
                res.eyeCenterX = centerX;
                res.eyeCenterY = centerY;
                res.noseX = noseX;
                res.noseY = noseY;
                res.jawX = jawX;
                res.jawY = jawY;

                // eyeDis is the distance between the two eye points and later sets the hint
                // sprite's size.
                final float dx = ex1 - ex0;
                final float dy = ey1 - ey0;
                res.eyeDis = (float) Math.sqrt(dx * dx + dy * dy);

                // Roll is kept in 0 to 2π: dx = 10, dy = 0 gives 0; dx = -10, dy = 0 gives π; dx =
                // 10, dy = -10 gives 2π − π/4.
                res.roll = (float) (Math.asin(dy / res.eyeDis));
                if (dx < 0)
                    res.roll = (float) Math.PI - res.roll;
                else if (dy < 0)
                    res.roll = (float) (Math.PI * 2 + res.roll);
                //缺少 Yaw 和 Pitch 的计算

                final float mouthCX = (res.facePoints.get(196) * mSizeScaling + res.facePoints.get(204) * mSizeScaling) / 2.0f;
                final float mouthCY = (res.facePoints.get(197) * mSizeScaling + res.facePoints.get(205) * mSizeScaling) / 2.0f;

                final float mdx = res.facePoints.get(196) * mSizeScaling - res.facePoints.get(204) * mSizeScaling;
                final float mdy = res.facePoints.get(197) * mSizeScaling - res.facePoints.get(205) * mSizeScaling;

                // Squared distance between the pairs 196/197 and 204/205; the pair 192/193 and
                // 200/201 gives the reference distance below.
                final float mdis0 = (mdx * mdx + mdy * mdy);

                final float mdx1 = res.facePoints.get(192) * mSizeScaling - res.facePoints.get(200) * mSizeScaling;
                final float mdy1 = res.facePoints.get(193) * mSizeScaling - res.facePoints.get(201) * mSizeScaling;

                final float mdis1 = (mdx1 * mdx1 + mdy1 * mdy1);
                res.mouthX = mouthCX;
                res.mouthY = mouthCY;
                // The ratio of squared distances makes the test independent of face size, e.g. 30
                // / 100 = 0.3 > 0.22, so the mouth counts as open.
                res.isMouthOpen = mdis0 / mdis1 > 0.22f;
            }
        }
    }

    /**
     * Only the first face drives the helper's single face result and fire events.
     */
    protected void _dealWithResult(CGEFrameRenderer frameRenderer, FaceResult[] value) {

        if (value != null) {
            FaceResult faceRes = value[0];

            mHelper.setFaceResult(faceRes);
            mNoFaceCount = 0;

            if (mHelper.canFire()) {

                switch (mHelper.getFireEvent()) {
                    case FireEvent_MouthOpen:
                        // Fires only on the closed-to-open transition, so holding the mouth open
                        // fires once.
                        if (faceRes.isMouthOpen && !mIsLastFrameMouthOpen) {
                            mHelper.fire();
                        }
                        break;
                    case FireEvent_Any:
                        mHelper.fire();
                        break;
                    case FireEvent_None:
                    default:
                        break;
                }
            }

            mIsLastFrameMouthOpen = faceRes.isMouthOpen;

            if (mGeometryRenderer != null) {
                drawFeatures(frameRenderer, value);
            }

        } else {
            ++mNoFaceCount;

            // The face is reported lost only at exactly 25 consecutive empty frames, once per
            // loss; a single missed frame keeps the last face.
            if (mNoFaceCount == 25) {
                mHelper.setFaceResult(null);
                Log.i(LOG_TAG, "丢失人脸...");
            }
        }
    }

    protected void _renderFaceSprite(final CGEFrameRenderer frameRenderer, final double dt) {

        if (mLastResults == null)
            return;

        // Time 0 means a fresh start (setup or resetFaceMesh), so the animation restarts at full
        // alpha.
        if (sSpriteFaceTime == 0.0) {
            sSpriteFaceMesh.firstFrame();
            sSpriteFaceMesh.setAlpha(1.0f);
        } else {
            sSpriteFaceMesh.updateFrame(dt);
        }

        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glViewport(0, 0, mCanvasWidth, mCanvasHeight);

        frameRenderer.bindImageFBO();

        for (FaceResult res : mLastResults) {

            // Sprite size follows eye distance, e.g. eyeDis 100 gives 0.795 wide and 1.03 tall,
            // anchored at the jaw point.
            final float newScale = res.eyeDis * 0.007949791f;

            sSpriteFaceMesh.rotateTo(res.roll);
            sSpriteFaceMesh.scaleTo(newScale, newScale * 1.3f);
            sSpriteFaceMesh.moveTo(res.jawX, res.jawY);

            sSpriteFaceMesh.render();
        }

        GLES20.glDisable(GLES20.GL_BLEND);

        // After 1 s the hint fades out linearly, e.g. alpha 0.3 at 1.2 s, and it is hidden from
        // 1.5 s on.
        if (sSpriteFaceTime > 1.0) {

            if (sSpriteFaceTime < 1.5)
                sSpriteFaceMesh.setAlpha((float) (1.5 - sSpriteFaceTime));
            else
                sShowFaceMesh = false;
        }

        sSpriteFaceTime += dt;
    }

    @Override
    public void processTracking(CGEFrameRenderer frameRenderer) {

        // Both paths first render the cached frame into the default framebuffer at buffer size, so
        // glReadPixels returns the scaled-down image.
        if (mHelper.shouldTracking() && mResultBuffer != null) {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

            GLES20.glViewport(0, 0, mBufferWidth, mBufferHeight);

            frameRenderer.drawCache();

            // Async mode only hands the pixels to the thread and uses whatever result it last
            // produced.
            if (mProcAsync) {
                synchronized (bufferLock) {
                    GLES20.glReadPixels(0, 0, mBufferWidth, mBufferHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mResultBuffer.position(0));
                    mHasFrame = true;
                }

                // REQUIRE_RESULT_CALC also gates _calcResult on the tracking thread, so
                // _dealWithResult only sees computed metrics.
                synchronized (resultLock) {

                    if (mHelper.REQUIRE_RESULT_CALC) {
                        _dealWithResult(frameRenderer, mLastResults);
                    }

                    mHelper.setFaceResults(mLastResults);
                }

            } else {
                // Sync mode reads, tracks, computes metrics and passes results to the helper
                // within the same frame.
                GLES20.glReadPixels(0, 0, mBufferWidth, mBufferHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, mResultBuffer.rewind());
                float[] face = mFaceTracker.trackFace(mResultBuffer.rewind(), mBufferWidth, mBufferHeight, mBufferWidth * 4, CGEFaceTracker.FaceDataFormat.Format_BGRA8888, mFaceOrientation);

                mLastResults = mFaceTracker.convertResult(face);

                if (mHelper.REQUIRE_RESULT_CALC) {

                    _calcResult(mLastResults);

                    _dealWithResult(frameRenderer, mLastResults);
                }

                mHelper.setFaceResults(mLastResults);

                if (mFaceStatusInterface != null) {
                    testFaceStatus();
                }

            }
        } else if (mResultBuffer == null) {
            Log.e(LOG_TAG, "Invalid Effect!");
        }
    }

    long mLastUpdateTime = 0;

    @Override
    public void drawProcResults() {

        long now = System.currentTimeMillis();

        if (mLastUpdateTime == 0) {
            mLastUpdateTime = now;
        }

        // The first call yields dt = 0; afterwards dt is the wall-clock gap in seconds between
        // calls.
        double dt = (now - mLastUpdateTime) / 1000.0;
        mLastUpdateTime = now;

        // update and play run under resultLock because the helper reads results that the tracking
        // thread may be replacing.
        if (mHelper.isPlaying()) {

            synchronized (resultLock) {

                mHelper.update(dt);
                mHelper.play(mFrameRenderer);
            }

            GLES20.glFinish(); //等待操作完成
        }

        // The hint needs the metrics from _calcResult, so it is drawn only when the helper
        // requires them.
        if (sShowFaceMesh && mHelper.REQUIRE_RESULT_CALC) {
            synchronized (resultLock) {
                _renderFaceSprite(mFrameRenderer, dt);
            }
        }

    }

    @Override
    public void clearData() {
        release();
    }

    protected void drawFeatures(CGEFrameRenderer frameRenderer, FaceResult[] value) {

        if (mGeometryRenderer == null)
            return;

        // The vertex buffer is created on first use and stored in the renderer; buffer 0 means
        // none exists yet.
        int buffer = mGeometryRenderer.getVertexBuffer();
        final boolean shouldInit = (buffer == 0);

        if (shouldInit) {
            int buf[] = new int[1];
            GLES20.glGenBuffers(1, buf, 0);
            buffer = buf[0];

            if (buffer == 0) {
                Log.e(LOG_TAG, "Can't generate vertex buffer!");
                return;
            }

            mGeometryRenderer.setVertexBuffer(buffer);
        }

        frameRenderer.bindImageFBO();
        GLES20.glViewport(0, 0, mCanvasWidth, mCanvasHeight);

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        GLES20.glEnableVertexAttribArray(0);
        GLES20.glVertexAttribPointer(0, 2, GLES20.GL_FLOAT, false, 0, 0);

        mGeometryRenderer.getProgram().bind();

        // A new buffer needs glBufferData to size it; after that, each face's points overwrite it
        // from offset 0.
        boolean firstDataUploaded = !shouldInit;

        for (FaceResult res : value) {

            if (!firstDataUploaded) {
                GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, res.facePoints.limit() * 4, res.facePoints.position(0), GLES20.GL_STREAM_DRAW);
                firstDataUploaded = true;
            } else {
                GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, res.facePoints.limit() * 4, res.facePoints.position(0));
            }

            // Attribute 0 reads two floats per vertex, so 106 points use the first 212 floats of
            // facePoints.
            GLES20.glDrawArrays(GLES20.GL_POINTS, 0, 106);
        }

        GLES20.glFlush();
    }

}
