/*
 * A LinearLayout that shows a camera preview on a SurfaceView and records it, with microphone
 * audio, to an MP4 file under a folder the caller sets, counting seconds on a label. The surface
 * callbacks open the camera when the surface is created and stop and free it when it is destroyed.
 * record() makes the file, reopens the camera if it was freed, sets up a MediaRecorder and starts
 * a one-second timer that stops at the maximum time. stop() tears down the recorder and camera,
 * then reports to OnRecordFinishListener. It reports a finish, or a cancel with the file deleted
 * when under the minimum time. Setup exceptions and recorder errors go through failRecord, which
 * reports a cancel.
 */
package com.lorvelix.components.drift.ui.view;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaRecorderView extends LinearLayout implements MediaRecorder.OnErrorListener {

    private static final String TAG = "MediaRecorderView";

    /**
     * Set by createRecordTmp and deleted by clear.
     */
    private File mTmpVideoFile = null;

    private MediaRecorder mMediaRecorder;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    /**
     * True only from a successful start in record() until stop or failRecord; the timer thread
     * also reads it.
     */
    boolean isRecording = false;
    /**
     * Fixed 640x480, passed to setVideoSize.
     */
    private int mWidth = 640;
    private int mHeight = 480;
    /**
     * True at construction so the first surfaceCreated opens the camera. freeCameraResource sets
     * it false and nothing sets it back, so later recordings reopen the camera inside record().
     */
    boolean isOpenCamera = true;

    /**
     * In seconds, compared with mTimeCount.
     */
    int mRecordMaxTime = 15;
    /**
     * Defaults to 0, so without setMinTime every stop counts as a finish.
     */
    private int mRecordMinTime;
    private Timer mTimer;

    /**
     * Incremented on the timer thread, once per second from the first tick.
     */
    int mTimeCount;

    private OnRecordFinishListener mOnRecordFinishListener;
    private Camera mCamera;
    private String mVideoPath;
    TextView mTimeView;

    public MediaRecorderView(Context context) {
        this(context, null);
    }

    public MediaRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaRecorderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_record_video_view, this);

        mSurfaceView = (SurfaceView) findViewById(R.id.view);

        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (isOpenCamera) {
                    try {
                        initCamera();
                    } catch (IOException e) {
                        Logger.error(TAG, e.getMessage(), e);
                    }
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Does nothing unless recording; a recording cut off this way is reported like a
                // normal stop.
                stop();
                if (isOpenCamera || mCamera != null) {
                    freeCameraResource();
                }
            }
        });
        // Push buffers type, which older Android versions require for a camera preview surface.
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mTimeView = (TextView) view.findViewById(R.id.tv_time);
    }

    /**
     * Any open camera is freed first. If Camera.open fails, the error is logged and mCamera stays
     * null. The recorder is then set up without setCamera. The preview is started before unlock,
     * which hands the camera to MediaRecorder.setCamera.
     */
    final void initCamera() throws IOException {
        if (mCamera != null) {
            freeCameraResource();
        }
        try {
            mCamera = Camera.open();
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
            freeCameraResource();
        }
        if (mCamera != null) {
            setCameraParams();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
            mCamera.unlock();
            Logger.debug(TAG, "initCamera");
        }

    }

    private void setCameraParams() {
        if (mCamera != null) {
            Camera.Parameters params = mCamera.getParameters();

            // Sets the raw "orientation" parameter to "portrait" alongside the display orientation
            // of 90.
            params.set("orientation", "portrait");

            mCamera.setParameters(params);
        }
    }

    /**
     * lock takes the camera back from the recorder before release. The flag is cleared even when
     * no camera was open.
     */
    final void freeCameraResource() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.lock();
            mCamera.release();
            mCamera = null;
        }
        isOpenCamera = false;

    }

    /**
     * Must be called before record(); see createRecordTmp for the required trailing separator.
     */
    public void setFilePath(String path) {
        mVideoPath = path;

    }

    /**
     * mVideoPath is joined directly to the file name, so it must end with a separator. For
     * example, "/sdcard/v/" gives "/sdcard/v/driftbottlevideo.mp4". A null path throws here, and
     * record() logs it and reports a cancel.
     */
    private void createRecordTmp() throws IOException {
        File file = new File(mVideoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Every recording uses this same file name under the folder.
        mTmpVideoFile = new File(mVideoPath + "driftbottlevideo.mp4");
        mTmpVideoFile.createNewFile();
        Logger.debug("createRecordTmp:", mTmpVideoFile.getAbsolutePath());
    }

    /**
     * Runs after the recorder is stopped. With a minimum of 3, a count of 2 reports cancel "2" and
     * deletes the file. A count of 3 reports the path, the file's byte length and "3".
     */
    private void onRecordFinish() {

        if (mTimeCount < mRecordMinTime) {
            if (mOnRecordFinishListener != null) {
                mOnRecordFinishListener.onRecordCancel(mTimeCount + "");
            }
            clear();
        } else {
            if (mOnRecordFinishListener != null) {
                mOnRecordFinishListener.onRecordFinish(mTmpVideoFile.getAbsolutePath(), mTmpVideoFile.length() + "", mTimeCount + "");
            }
        }

    }

    public void setMaxTime(int time) {
        mRecordMaxTime = time;

    }

    public void setMinTime(int time) {
        mRecordMinTime = time;
    }

    /**
     * The call order follows MediaRecorder's state rules: sources, then output format, then
     * encoders and size, then output file, prepare and start. A different order throws
     * IllegalStateException.
     */
    private void initRecord() throws IOException {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        if (mCamera != null) {
            mMediaRecorder.setCamera(mCamera);
        }
        mMediaRecorder.setOnErrorListener(this);

        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        int videoType = MediaRecorder.VideoEncoder.H264;
        int audioType = MediaRecorder.AudioEncoder.AAC;
        int format = MediaRecorder.OutputFormat.MPEG_4;

        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);

        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

        mMediaRecorder.setOutputFormat(format);

        mMediaRecorder.setAudioEncoder(audioType);

        mMediaRecorder.setVideoEncoder(videoType);

        // Matches the display orientation of 90 so the saved video plays upright.
        mMediaRecorder.setOrientationHint(90);

        mMediaRecorder.setVideoSize(mWidth, mHeight);

        mMediaRecorder.setOutputFile(mTmpVideoFile.getAbsolutePath());

        mMediaRecorder.prepare();
        // Start failures are logged and rethrown, so record() does not mark recording or start
        // the timer.
        try {
            mMediaRecorder.start();

        } catch (IllegalStateException e) {
            Logger.error(TAG, e.getMessage(), e);
            throw e;
        } catch (RuntimeException e) {
            Logger.error(TAG, e.getMessage(), e);
            throw e;
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
            throw new IOException(e);
        }

    }

    public boolean isRecording() {
        return isRecording;
    }

    /**
     * Order: temp file, camera, recorder, then the timer. An exception before the timer is logged
     * and reported as a cancel, and isRecording stays false.
     */
    public void record(final OnRecordFinishListener onRecordFinishListener) {
        this.mOnRecordFinishListener = onRecordFinishListener;
        try {
            createRecordTmp();
            if (!isOpenCamera) {
                initCamera();
            }
            initRecord();
            // Set only after start succeeded, which is also when the timer is created.
            isRecording = true;
            initTimeView();
            mTimeCount = 0;
            mTimer = new Timer();
            // Runs on the timer thread; the label update is posted to the view. With max 15, the
            // tick at 14000 ms makes the count 15 and posts stop() to the view.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mTimeCount++;
                    updateTimeView(mTimeCount);
                    // The count is already 1 at the first tick, so a maximum of 0 or less never
                    // stops by timer.
                    if (isRecording && mTimeCount == mRecordMaxTime) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                stop();
                            }
                        });
                    }
                }
            }, 0, 1000);
        } catch (Exception e) {
            Logger.error(TAG, e.getMessage(), e);
            // Reports a cancel with 0 seconds, since no tick was counted.
            failRecord(0);
        }
    }

    /**
     * Cancels the timer, releases the recorder and camera, then reports a cancel with the given
     * seconds. It leaves the file in place; onError deletes it afterwards.
     */
    private void failRecord(int time) {
        if (mTimer != null) {
            mTimer.cancel();
        }
        releaseRecord();
        freeCameraResource();
        isRecording = false;
        if (mOnRecordFinishListener != null) {
            mOnRecordFinishListener.onRecordCancel(time + "");
        }
    }

    private void initTimeView() {
        mTimeView.setText("");
        mTimeView.setVisibility(VISIBLE);
    }

    /**
     * Called from the timer thread, so the text change is posted to the label's UI thread.
     */
    final void updateTimeView(final int time) {
        mTimeView.post(new Runnable() {
            @Override
            public void run() {
                // Shows seconds followed by a double quote, for example 7".
                mTimeView.setText(time + "\"");
            }
        });
    }

    public void hideTimeView() {
        mTimeView.setVisibility(GONE);
    }

    /**
     * Stops the recorder before releasing it and freeing the camera, so the file is complete when
     * the listener runs. Surface destruction and the timer can both call it; once isRecording is
     * false, further calls do nothing.
     */
    public void stop() {
        if (isRecording) {
            stopRecord();
            releaseRecord();
            freeCameraResource();
            isRecording = false;
            onRecordFinish();
        }
    }

    /**
     * Stops only the timer and recorder; isRecording stays true and nothing is released, which
     * stop() does next. Stop errors, such as stopping right after start, are only logged.
     */
    public void stopRecord() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mMediaRecorder != null) {
            // Clearing the listener keeps errors raised while stopping out of onError.
            mMediaRecorder.setOnErrorListener(null);
            mMediaRecorder.setPreviewDisplay(null);
            try {
                mMediaRecorder.stop();
            } catch (IllegalStateException e) {
                Logger.error(TAG, e.getMessage(), e);
            } catch (RuntimeException e) {
                Logger.error(TAG, e.getMessage(), e);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
    }

    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.release();
            } catch (IllegalStateException e) {
                Logger.error(TAG, e.getMessage(), e);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        // Cleared even when release threw, so the old recorder is never used again.
        mMediaRecorder = null;
    }

    public interface OnRecordFinishListener {

        /**
         * The length and the seconds are passed as decimal strings.
         */
        void onRecordFinish(String url, String fileLength, String recordTime);

        void onRecordCancel(String recordTime);
    }

    /**
     * Deletes the output file if it exists; the field keeps its File.
     */
    public void clear() {
        if (mTmpVideoFile != null && mTmpVideoFile.exists()) {
            mTmpVideoFile.delete();
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        if (mr != null) {
            try {
                mr.reset();
            } catch (IllegalStateException e) {
                Logger.error(TAG, e.getMessage(), e);
            } catch (Exception e) {
                Logger.error(TAG, e.getMessage(), e);
            }
        }
        if (isRecording) {
            failRecord(mTimeCount);
            clear();
        }
    }
}
