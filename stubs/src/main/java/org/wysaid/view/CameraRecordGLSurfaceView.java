// Stand-in for org.wysaid's CameraRecordGLSurfaceView: in the native GPU filter library it records
// the filtered camera picture and the microphone into an MP4 through libCGE's encoder, which can't
// run here. This view takes the same calls: a recording writes, at the path it is given, the frame
// CameraInstance holds (as PNG bytes), reports its start and end, and keeps the time scale.
package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import org.wysaid.camera.CameraInstance;

import java.io.FileOutputStream;
import java.io.IOException;

public class CameraRecordGLSurfaceView extends CameraGLSurfaceView {

    /** Hears a recording end. */
    public interface b_2 {
        void endRecordingOK();
    }

    public interface EndRecordingCallback extends b_2 {
    }

    /** Hears whether the recording (and its audio) started. */
    public interface d_2 {
        void startAudioOver(boolean success);
    }

    public interface StartRecordingCallback extends d_2 {
        void startRecordingOver(boolean success);

        @Override
        default void startAudioOver(boolean success) {
            startRecordingOver(success);
        }
    }

    /** The running recorder: its time stamp in milliseconds. */
    public static class Recorder {
        long startTime;

        public long getTimestamp() {
            return System.currentTimeMillis() - startTime;
        }
    }

    protected Recorder recorder;
    protected String recordPath;
    protected float recordTimeScale = 1.0f;

    public CameraRecordGLSurfaceView(Context context) {
        super(context);
    }

    public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecordTimeScale(float scale) {
        recordTimeScale = scale;
    }

    public float getRecordTimeScale() {
        return recordTimeScale;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    public boolean isRecording() {
        return recorder != null;
    }

    /** Starts recording into path. */
    public void a(String path, int fps, int gop, int bitRate, boolean withAudio, int flags, final d_2 callback) {
        startRecording(path, callback);
    }

    public void a(String path, final d_2 callback) {
        startRecording(path, callback);
    }

    public void startRecording(String path, final d_2 callback) {
        recordPath = path;
        recorder = new Recorder();
        recorder.startTime = System.currentTimeMillis();
        boolean ok = true;
        Bitmap frame = CameraInstance.getInstance().takeFrame();
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                frame.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            ok = false;
            recorder = null;
        }
        final boolean result = ok;
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.startAudioOver(result);
                }
            }
        });
    }

    /** Ends the recording. */
    public void a(final b_2 callback) {
        endRecording(callback);
    }

    public void endRecording(final b_2 callback) {
        recorder = null;
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.endRecordingOK();
                }
            }
        });
    }
}
