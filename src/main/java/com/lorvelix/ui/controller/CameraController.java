/*
 * Coordinates still capture and segmented video recording on a camera surface view. Touches on the
 * focus view pass through TouchForwarder to a GestureDetector driven by GestureHandler, and
 * pictures come back through PictureCallback into savePhoto. A recording moves state from Edle to
 * Starting in startRecording, to Recording when RecordingListener reports success, and back to
 * Edle when StopRecordingCallback fires. FinishRecordingCallback appends finished clips to
 * segments, and mergeSegments later joins them into one file. Progress updates and stop retries
 * are posted to the camera view's message queue rather than run on their own threads.
 */
package com.lorvelix.ui.controller;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Toast;

import com.lorvelix.common.callback.TaskCallback;
import com.lorvelix.ui.view.CameraFocusView;
import com.lorvelix.ui.view.GestureListenerImpl;
import com.lorvelix.utils.CharUtils;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.tencent.mm.sdk.platformtools.Log;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.wysaid.view.CameraRecordGLSurfaceView;

/**
 * 统一管理拍照录制控制
 *
 */
public class CameraController {
    public static String TAG = "camera_controller";
    /**
     * Width and height passed to the view in the constructor. They are mutable statics, so
     * changing them affects only controllers created afterward.
     */
    public static int WIDTH = 720;
    public static int HEIGHT = 1280;

    /**
     * Optional extra listener that TouchForwarder calls with every touch before the gesture
     * detector sees it; its return value is ignored.
     */
    View.OnTouchListener touchListener;
    CameraRecordGLSurfaceView cameraView;
    CameraFocusView focusView;
    /**
     * When false, photo and video names go through CharUtils.encode, videos also get a .dat
     * suffix, and the media scanner is not notified.
     */
    private boolean toGallery;
    private Context context;
    /**
     * Guards takePicture against overlapping captures. It is set there and cleared by
     * PictureCallback, or cleared at once if the view has no camera object.
     */
    boolean takingPicture = false;
    /**
     * True from a tap until the focus animation ends. GestureHandler ignores taps while it is set,
     * and FocusAnimationListener clears it.
     */
    boolean focusing;
    GestureListenerImpl gestureListener;
    GestureDetector gestureDetector;
    /**
     * Clip being recorded. FinishRecordingCallback moves it into segments; on cancel or abort its
     * file is deleted instead.
     */
    Segment currentSegment;
    /**
     * Only startRecording leaves Edle; RecordingListener, StopRecordingCallback and abortRecording
     * set it later.
     */
    RecordState state = RecordState.Edle;
    /**
     * Passed to the view before each picture. StartRecordingTask applies it again after recording
     * starts when it is the "torch" literal.
     */
    public String flashMode;
    /**
     * Completed clips in recording order. getDuration, mergeSegments, hasVariableSpeed and
     * deleteLastSegment all read this list.
     */
    ArrayList<Segment> segments = new ArrayList<>();


    TimeListener timeListener;
    /**
     * Delay in milliseconds between ProgressTask runs, since it is passed to postDelayed.
     */
    private long updateInterval;
    public RecordCallback callback;


    /**
     * At most one task is live. Replacing or stopping it sets running to false, so a run that is
     * already posted does not reschedule itself.
     */
    ProgressTask progressTask;
    /**
     * Speed factor copied into each new Segment. Elapsed time is divided by it, e.g. 4000 ms at
     * scale 2.0 reports 2000.
     */
    private float timeScale = 1.0f;

    /**
     * onStart(false) is reported on permission denial, file errors or a failed start, and
     * onStart(true) once recording begins.
     */
    public interface RecordCallback {
        void onStart(boolean success);

        void onCancel();

        void onFinish();
    }

    /**
     * 录像时间变化监听
     */
    public interface TimeListener {
        void onUpdateTime(long time);
    }

    /**
     * speed holds the timeScale in effect when the clip was recorded. When realTime is false,
     * duration and merging treat the clip as played at that speed.
     */
    class Segment {
        public float speed;
        public String path;
        public volatile boolean deleted;
        public boolean realTime = true;
    }

    /**
     * Touches are taken from the focus view, not the camera view. Picture size is fixed at
     * 720x1280 no matter what WIDTH and HEIGHT hold.
     */
    public CameraController(CameraRecordGLSurfaceView cameraView, CameraFocusView focusView, boolean toGallery) {

        this.gestureDetector = new GestureDetector(cameraView.getContext(), new GestureHandler(this));
        this.context = cameraView.getContext();
        this.toGallery = toGallery;
        this.cameraView = cameraView;
        this.focusView = focusView;
        this.focusView.setOnTouchListener(new TouchForwarder(this));
        this.cameraView.a(WIDTH, HEIGHT);
        this.cameraView.setPictureSize(720, 1280, false);
        cameraView.setFitFullView(true);
        this.cameraView.setZOrderOnTop(false);
        this.cameraView.setZOrderMediaOverlay(true);
    }

    public void setTimeScale(float scale) {
        this.timeScale = scale;
    }

    public void setTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }

    enum RecordState {
        Recording, Starting, Edle
    }

    public Context getContext() {
        return context;
    }

    /**
     * Forgets segments without deleting their files and restores timeScale to 1.0. It does not
     * touch state or a recording in progress.
     */
    public void reset() {
        segments.clear();
        currentSegment = null;
        timeScale = 1.0f;
    }

    public void setGestureListener(GestureListenerImpl l) {
        this.gestureListener = l;
    }

    /**
     * Set this before recording starts, because StartRecordingTask only creates a ProgressTask
     * when a listener exists.
     */
    public void setTimeListener(long updateInterval, TimeListener listener) {
        this.timeListener = listener;
        this.updateInterval = updateInterval;
    }

    public int getSegmentCount() {
        return segments == null ? 0 : segments.size();
    }

    /**
     * Sums the clip durations and skips null entries. A clip with realTime false is divided by its
     * speed, e.g. a 6000 ms clip at speed 2.0 adds 3000.
     */
    public synchronized long getDuration() {
        long du = 0;
        if (segments != null && segments.size() > 0) {
            for (int i = 0; i < segments.size(); i++) {
                Segment s = segments.get(i);
                if (s != null) {
                    if (s.realTime) {
                        du += ImageUtils.getVideoDuration(s.path);
                    } else {
                        // The quotient is a float, and the compound assignment truncates it back
                        // to long.
                        du += ImageUtils.getVideoDuration(s.path) / s.speed;
                    }
                }
            }
        }
        return du;
    }

    /**
     * Calls are ignored while a capture is pending. If the view has no camera object, the guard is
     * cleared and a retry toast is shown. Otherwise flashMode is applied, capture starts with a
     * PictureCallback, and one of two analytics events is chosen by cameraView.a().
     */
    public void takePicture(final boolean mirror, final TaskCallback<String> callback) {
        if (!takingPicture) {
            takingPicture = true;
            if (cameraView.b() == null) {
                takingPicture = false;
                Toast.makeText(context, "拍照失败，请重试！", Toast.LENGTH_SHORT).show();
                return;
            }
            cameraView.a(flashMode);
            cameraView.a(new PictureCallback(this, mirror, callback));
            if (cameraView.a()) {
                TCAgent.onEvent(getContext(), "QDEvent_Message_GroupPicture_TakeBack");
            } else {
                TCAgent.onEvent(getContext(), "QDEvent_Message_GroupPicture_TakeFront");
            }
        }
    }

    /**
     * Returns null for a null bitmap. Otherwise it passes "off" to the view, builds a timestamped
     * name, mirrors the image if asked, and saves it under the photo directory. It then recycles
     * the bitmap and, for gallery output, asks the media scanner to index the path.
     */
    String savePhoto(boolean mirror, Bitmap bitmap) {
        String fileName = null;
        String path = null;
        if (bitmap != null) {
            cameraView.a("off");
            fileName = "camera_" + System.currentTimeMillis() + ".jpg";
            if (!toGallery) {
                fileName = CharUtils.encode(fileName);
            }
            if (mirror) {
                bitmap = AvatarLoader.mirror(bitmap, true);
            }
            path = FileUtils.getPhotoDir() + fileName;

            AvatarLoader.saveToFile(bitmap, path);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (toGallery) {
                // 通知媒体库更新文件夹
                MediaScannerConnection.scanFile(getContext(), new String[]{path}, null, null);
            }
        }
        return path;
    }

    /**
     * Proceeds only from Edle. It creates the segment and an empty output file first, then checks
     * audio permission. On denial or an IOException it returns to Edle and reports onStart(false).
     */
    public void startRecording() {
        if (state == RecordState.Starting || state != RecordState.Edle) {
            return;
        }
        // Set before the asynchronous start, so a second call or a stop request sees Starting
        // until RecordingListener moves it on.
        state = RecordState.Starting;
        currentSegment = new Segment();
        currentSegment.path = createVideoPath();
        currentSegment.speed = timeScale;
        File out = new File(currentSegment.path);
        // Recreates the file so that a leftover file with the same timestamped name starts out
        // empty.
        if (out.exists()) {
            out.delete();
        }
        try {
            out.createNewFile();

            // RECORD_AUDIO is a runtime permission only from API 23, so earlier versions skip the
            // check.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_DENIED) {
                    state = RecordState.Edle;
                    if (callback != null) {
                        callback.onStart(false);
                    }
                    return;
                }
            }

            // The view gets the reciprocal of timeScale, e.g. 0.5 becomes 2.0.
            cameraView.setRecordTimeScale(1 / timeScale);
            cameraView.a(currentSegment.path, 30, 30, 2250000, true, 1,
                    new RecordingListener(this));
        } catch (IOException e) {
            e.printStackTrace();
            state = RecordState.Edle;
            if (callback != null) {
                callback.onStart(false);
            }
        }
    }

    /**
     * Creates the video directory if needed. With toGallery false, the camera_<millis>.mp4 name is
     * encoded and then suffixed with .dat.
     */
    private String createVideoPath() {
        String videoFileName = "camera_" + System.currentTimeMillis() + ".mp4";
        if (!toGallery) {
            videoFileName = CharUtils.encode(videoFileName) + ".dat";
        }
        String outputPath = FileUtils.getVideoDir();
        File buildFolder = new File(outputPath);
        if (!buildFolder.exists()) {
            buildFolder.mkdirs();
        }
        outputPath += videoFileName;
        return outputPath;
    }

    /**
     * Discard and finish both go through stopRecordingWith. The callback decides whether the clip
     * is deleted (CancelRecordingCallback) or kept in segments (FinishRecordingCallback).
     */
    public void discardRecording() {
        stopRecordingWith(new CancelRecordingCallback(this));
    }

    public void finishRecording() {
        stopRecordingWith(new FinishRecordingCallback(this));
    }


    /**
     * Reports null when there are no segments, or when any clip has a speed other than 1.0 and
     * realTime false. A single clip's own path is returned as is. Several clips are joined into a
     * new path, and that result arrives through VideoMergeCallback.
     */
    public void mergeSegments(TaskCallback<String> tTaskCallback, long duration) {
        if (segments != null && segments.size() > 0) {
            Logger.debug(TAG, "mVideoPaths--size" + segments.size());
            if (segments.size() > 1) {
                String[] mVideoPaths = new String[segments.size()];
                for (int i = 0; i < mVideoPaths.length; i++) {
                    Segment s = segments.get(i);
                    if (s != null) {
                        if (s.speed != 1.0f && !s.realTime) {
                            tTaskCallback.onResult(null);
                            return;
                        }
                        mVideoPaths[i] = s.path;
                    }
                }
                Logger.debug(TAG, "out---paths--size" + mVideoPaths.length);
                String outputPath = createVideoPath();
                long st = System.currentTimeMillis();
                // The start time is captured so VideoMergeCallback can log how long the merge
                // took.
                org.wysaid.f.a_2.a(mVideoPaths, outputPath, hasVariableSpeed(), new VideoMergeCallback(this, st, tTaskCallback, outputPath));
            } else {
                Segment s = segments.get(0);
                if (s.speed != 1.0f && !s.realTime) {
                    tTaskCallback.onResult(null);
                } else {
                    tTaskCallback.onResult(s.path);
                }
            }
        } else {
            tTaskCallback.onResult(null);
        }
    }

    /**
     * Stops at the first segment whose speed is not exactly 1.0f; an empty list gives false.
     */
    public boolean hasVariableSpeed() {
        boolean hasVariableSpeed = false;
        if (segments != null && segments.size() > 0) {
            for (int i = 0; i < segments.size(); i++) {
                if (segments.get(i).speed != 1.0f) {
                    hasVariableSpeed = true;
                    break;
                }
            }
        }
        return hasVariableSpeed;
    }

    /**
     * Removes the newest clip and deletes its file, and marks the removed object deleted. It does
     * nothing on an empty list.
     */
    public void deleteLastSegment() {
        if (segments.size() > 0) {
            Segment segment = segments.remove(segments.size() - 1);
            segment.deleted = true;
            FileUtils.deleteFile(segment.path);
        }
    }

    /**
     * While a start is pending, it retries every 100 ms through DelayedStartTask until state
     * leaves Starting. If the start then failed and state is Edle, the request is dropped and the
     * callback never runs. While Recording, it gives the view a StopRecordingCallback wrapping the
     * callback and stops progress updates.
     */
    void stopRecordingWith(CameraRecordGLSurfaceView.b_2 callback) {
        if (state == RecordState.Starting) {
            cameraView.postDelayed(new DelayedStartTask(this, callback), 100);
        } else if (state == RecordState.Recording) {
            cameraView.a(new StopRecordingCallback(this, callback));
            if (progressTask != null) {
                cameraView.removeCallbacks(progressTask);
                progressTask.running = false;
                progressTask = null;
            }
        }
    }

    /**
     * Tears down at once without waiting for a callback: it passes null and "off" to the view,
     * forces Edle, stops progress and deletes the in-progress clip. Completed segments are kept.
     */
    public void abortRecording() {
        this.cameraView.a((CameraRecordGLSurfaceView.b_2) null);
        this.cameraView.a("off");
        state = RecordState.Edle;
        if (progressTask != null) {
            cameraView.removeCallbacks(progressTask);
            progressTask.running = false;
            progressTask = null;
        }

        if (currentSegment != null) {
            currentSegment.deleted = true;
            FileUtils.deleteFile(currentSegment.path);
            currentSegment = null;
        }
    }

    /**
     * Reschedules itself. Each run reports elapsed wall time divided by timeScale and posts itself
     * again after updateInterval, e.g. 3000 ms at scale 1.5 reports 2000. It stops when running is
     * false or the listener, view or recorder is missing.
     */
    class ProgressTask implements Runnable {
        public long startTime = System.currentTimeMillis();

        public boolean running = true;

        @Override
        public void run() {
            try {
                if (running && timeListener != null && cameraView != null && cameraView.getRecorder() != null) {
                    Log.i("vvvvv", cameraView.getRecorder().getTimestamp() + "timessssss");
                    timeListener.onUpdateTime((long) ((System.currentTimeMillis() - startTime) / timeScale));
                    cameraView.postDelayed(this, updateInterval);
                }
            } catch (Exception e) {
                Log.i("record", e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
