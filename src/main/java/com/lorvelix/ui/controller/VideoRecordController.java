/*
 * Drives capture for the camera screen: a gesture listener turns touches into picture taking or a
 * timed recording. The controller coordinates the camera view, the shutter and focus views, the
 * circular progress bar and a handler. A recording stays in startingRecord until the camera's
 * start callback sets recording and starts progressAnimator. The animator's natural end or a
 * release then calls onRecordFinished, which stops or cancels by elapsed time. Results reach the
 * caller as handler messages with what 1 and a file path in obj: arg1 is 0 for a picture and 1 for
 * a video. setup must run before any gesture arrives.
 */
package com.lorvelix.ui.controller;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.CircleProgressBar;
import com.lorvelix.ui.view.QdProgressDialog;
import com.lorvelix.ui.view.UGCGestureListener;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.bitmap.AvatarLoader;

import java.io.File;
import java.io.IOException;

import org.wysaid.view.CameraRecordGLSurfaceView;

public class VideoRecordController {

    /**
     * Notified with onRecordStart at the top of beginRecordAnimation, before the camera is asked
     * to record, and with onRecordCancel from the cancel paths.
     */
    public interface RecordCallback {
        void onRecordStart();

        void onRecordCancel();
    }

    // 录制开始到结束需要的时间,默认为15s;
    int maxDurationMillis = 15000;
    // 最小录制时长
    private int minDurationSeconds;

    /**
     * Set by setup; every capture and recording call goes through it.
     */
    CameraRecordGLSurfaceView cameraView;
    /**
     * Carries the posted runnables and the what-1 result messages; of all the uses, only
     * savePicture checks it for null.
     */
    Handler handler;
    private Context context;

    /**
     * Only stores the handler and context; the views and camera view arrive later through setup.
     */
    public VideoRecordController(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    /**
     * enableVideo becomes the public enabled flag, which VideoGestureListener checks. A positive
     * maxDurationSeconds sets the limit (10 gives 10000 ms) and puts the photo listener on
     * focusView and the shutter. Zero or less keeps the 15000 ms default and puts the video
     * listener on the shutter alone.
     */
    public void setup(boolean enableVideo, int maxDurationSeconds, ImageView shutterButton, ImageView focusView, CircleProgressBar progressBar, CameraRecordGLSurfaceView cameraView) {
        enabled = enableVideo;
        this.cameraView = cameraView;
        this.focusView = focusView;
        this.shutterButton = shutterButton;
        this.progressBar = progressBar;
        if (maxDurationSeconds > 0) {
            maxDurationMillis = maxDurationSeconds * 1000;
            focusView.setOnTouchListener(photoGestureListener);
            shutterButton.setOnTouchListener(photoGestureListener);
        } else {
            shutterButton.setOnTouchListener(videoGestureListener);
        }
    }

    /**
     * True from startRecording until the start callback arrives or file creation fails; stop and
     * cancel requests made meanwhile retry after 100 ms.
     */
    boolean startingRecord;
    /**
     * True from a successful start callback until an end callback; it selects the stop or cancel
     * path and blocks a second startRecording.
     */
    boolean recording;
    /**
     * Set on animator cancel and cleared on start, so a cancelled progress run does not also
     * finish the recording.
     */
    boolean animationCancelled;
    /**
     * Blocks a second takePicture until takePictureOK or the null check in takePicture resets it.
     */
    boolean takingPicture;

    /**
     * When false, generated file names go through CharUtils.encode and no media scan runs; when
     * true, saved pictures are handed to MediaScannerConnection.
     */
    public boolean saveToAlbum;

    VideoRecordController.RecordCallback recordCallback;

    /**
     * Wall-clock start in milliseconds, set only on a successful start; onRecordFinished subtracts
     * it from the current time.
     */
    long recordStartTime;
    /**
     * Written by VideoGestureListener; the shutter and focus animation end listeners skip their
     * changes once it is true.
     */
    boolean touchReleased;
    private Animator.AnimatorListener animatorListener;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    // 屏幕中央拍照图标
    ImageView shutterButton;
    // 最外围动画view
    ImageView focusView;
    // 录制进度条
    CircleProgressBar progressBar;
    /**
     * Built lazily by initAnimators and null until the first successful start, which is why stop
     * and cancel check it for null.
     */
    ValueAnimator progressAnimator;
    /**
     * Passed to cameraView.a before each picture and compared with "torch" when progress starts.
     */
    String flashMode = "off";

    public boolean enabled = true;


    /**
     * Creates a 0 to 100 animator and attaches the update and lifecycle listeners, keeping them in
     * fields; StartProgressRunnable sets the duration before each start, so none is set here.
     */
    final void initAnimators() {
        progressAnimator = ValueAnimator.ofFloat(0f, 100f);
        updateListener = new ProgressUpdateListener(this);
        animatorListener = new ProgressAnimatorListener(this);

        progressAnimator.addListener(animatorListener);
        progressAnimator.addUpdateListener(updateListener);
    }

    /**
     * Keeps the recording. A stop while the start is pending becomes a cancel after 100 ms through
     * CancelRecordRunnable. While recording, it ends through RecordingFinishedListener, which
     * sends the video path. With neither flag set it does nothing.
     */
    private void stopRecording() {
        if (startingRecord) {
            handler.postDelayed(new CancelRecordRunnable(this), 100);
        } else if (recording) {
            // Cancelling first runs onAnimationCancel, which sets animationCancelled so the
            // onAnimationEnd that follows does not call onRecordFinished again.
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            cameraView.a(new RecordingFinishedListener(this));
        }
    }

    /**
     * Discards the recording. While the start is pending it re-posts itself every 100 ms through
     * CancelRecordCallbackRunnable until the start callback clears startingRecord. Once recording
     * it cancels the animator and ends through DiscardRecordingListener, which deletes the file,
     * then notifies onRecordCancel. With neither flag set it does nothing.
     */
    final void cancelRecording() {
        if (startingRecord) { //: we need to wait till camera start to record
            handler.postDelayed(new CancelRecordCallbackRunnable(this), 100);
        } else if (recording) {
            if (progressAnimator != null && progressAnimator.isRunning()) {
                progressAnimator.cancel();
            }
            cameraView.a(new DiscardRecordingListener(this));
            if (this.recordCallback != null) {
                this.recordCallback.onRecordCancel();
            }
        }
    }

    /**
     * Ignored while a capture is in flight. The loading dialog is made before the checks and
     * handed to TakePictureListener, which dismisses it. When cameraView.b() is null a toast shows
     * and takingPicture is reset so a later tap can retry.
     */
    public void takePicture() {
        if (!takingPicture) {
            QdProgressDialog qdProgressDialog = QdProgressDialog.createLoadingDialog(context, "");
            takingPicture = true;
            if (cameraView.b() == null) {
                Toast.makeText(context, "没有打开相机权限", 4000).show();
                takingPicture = false;
                return;
            }
            cameraView.a(flashMode);
            cameraView.a(new TakePictureListener(this, qdProgressDialog));
        }
    }

    /**
     * A null bitmap does nothing and sends no message; otherwise the picture is saved under the
     * image directory and its path is reported to the handler.
     */
    void savePicture(Bitmap bmp) {
        if (bmp != null) {
            cameraView.a("off");
            // A clock reading of 1234 gives camera_1234.jpg before any encoding.
            String imageName = "camera_" + System.currentTimeMillis() + ".jpg";
            if (!saveToAlbum)
                imageName = CharUtils.encode(imageName);
            String path = FileUtils.getImageDir() + imageName;
            AvatarLoader.saveBitmap(bmp, path);
            // The bitmap is recycled here after saving, so no caller may draw it afterwards.
            if (!bmp.isRecycled())
                bmp.recycle();
            // Only album saves are scanned, so only those files are offered to the system media
            // store.
            if (this.saveToAlbum) {
                MediaScannerConnection.scanFile(context.getApplicationContext(),
                        new String[]{path},
                        null,
                        null);
            }
            // what 1 with arg1 0 marks a picture result, and a zero delay queues it like
            // sendMessage.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = path;
            msg.arg1 = 0;
            if (handler != null) {
                handler.sendMessageDelayed(msg, 0);
            }
        }
    }

    /**
     * Sends onRecordStart, asks the camera to start recording, then animates the shutter and focus
     * views. recording turns true only in StartRecordingListener's callback, so the animations run
     * unless a recording was already live or that callback has already fired.
     */
    final void beginRecordAnimation() {
        if (this.recordCallback != null) {
            this.recordCallback.onRecordStart();
        }
        this.startRecording();
        if (!this.recording) {
            this.progressBar.setVisibility(View.GONE);
            // The shutter shrinks from full size to nothing about its centre over 200 ms; the
            // focus view grows from 72% to full size over 500 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0, 1.0f, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(200);
            scaleAnimation.setAnimationListener(new ShutterAnimationEndListener(this));
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(0.72f, 1, 0.72f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation2.setDuration(500);
            scaleAnimation2.setAnimationListener(new ProgressAnimationEndListener(this));
            this.focusView.setVisibility(View.VISIBLE);
            this.shutterButton.startAnimation(scaleAnimation);
            this.focusView.startAnimation(scaleAnimation2);
        }
    }

    /*--------------------------------video--------------------------*/
    String videoPath2;

    /**
     * 开始录制
     */
    private void startRecording() {
        // Names the file camera_<ms>.mp4, encoded unless saveToAlbum, in the current user's
        // directory, and replaces any old file with an empty one. A failed createNewFile clears
        // startingRecord so pending stops and cancels end; otherwise success is reported to
        // StartRecordingListener.
        if (!recording) {
            startingRecord = true;
            videoPath2 = "camera_" + System.currentTimeMillis() + ".mp4";
            if (!saveToAlbum)
                videoPath2 = CharUtils.encode(videoPath2);
            // CurrentUserHolder.getCurUser() must return a user here, because its jid names the
            // directory.
            String dirPath = FileUtils.getUserDir(CurrentUserHolder.getCurUser().jid);
            File dir = new File(dirPath);
            if (!dir.exists())
                dir.mkdirs();
            videoPath2 = dirPath + "/" + videoPath2;
            File videoFile = new File(videoPath2);
            if (videoFile.exists())
                videoFile.delete();
            try {
                videoFile.createNewFile();
                cameraView.a(videoPath2, new StartRecordingListener(this));
            } catch (IOException e) {
                startingRecord = false;
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止录制，录制完成得到视频
     */
    final void onRecordFinished() {
        shutterButton.clearAnimation();
        // Elapsed time decides the outcome with a strict comparison: with minDurationSeconds 3, a
        // 3000 ms recording is discarded after a too-short toast and a 3001 ms one is kept. The
        // shutter, focus view and progress bar are reset either way.
        long duration = System.currentTimeMillis() - recordStartTime;
        if (duration > minDurationSeconds * 1000) {
            this.stopRecording();
        } else {
            Toast.makeText(context, "录制时间太短，请重试", Toast.LENGTH_SHORT).show();
            this.cancelRecording();
        }
        shutterButton.setImageResource(R.drawable.camera_btn_take);
        focusView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /*-----------------------------listener----------------------------*/

    private UGCGestureListener photoGestureListener = new PhotoGestureListener(this);
    /**
     * Created by the field initializer, so it exists before setup puts it on the shutter; the
     * photo listener beside it is used when maxDurationSeconds is positive.
     */
    public UGCGestureListener videoGestureListener = new VideoGestureListener(this);

    /**
     * Replaces the callback; null turns off start and cancel notifications, since every call site
     * checks it.
     */
    public void setRecordCallback(RecordCallback recordCallback2) {
        this.recordCallback = recordCallback2;
    }

}
