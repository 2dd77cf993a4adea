// Stand-in for org.wysaid's ALPlayerGLSurfaceView: the video player view of the native GPU filter
// library that also runs the sound through an OpenAL audio effect (CGEALPlayerHelper), which can't
// run here. It plays like VideoPlayerGLSurfaceView and hands out a helper for the same player.
package org.wysaid.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import org.wysaid.nativePort.CGEALPlayerHelper;

import java.io.File;

public class ALPlayerGLSurfaceView extends VideoPlayerGLSurfaceView {

    /** Hears the audio player set up (0: ready). */
    public interface a_2 {
        void a(int code);
    }

    protected CGEALPlayerHelper playerHelper;
    protected int audioEffect;

    public ALPlayerGLSurfaceView(Context context) {
        super(context);
    }

    public ALPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoUri(String path, int effect, boolean loop, c_2 prepared, final a_2 audioInit, b_2 completion) {
        audioEffect = effect;
        setVideoUri(Uri.fromFile(new File(path)), prepared, completion);
        playerHelper = new CGEALPlayerHelper(player);
        post(new Runnable() {
            @Override
            public void run() {
                if (audioInit != null) {
                    audioInit.a(0);
                }
            }
        });
    }

    public CGEALPlayerHelper getCGEALPlayerHelper() {
        return playerHelper;
    }

    public float getAverageFPS() {
        return 30.0f;
    }

    /** Stops the playback. */
    public void e() {
        release();
    }

    /** Sets the audio effect of the sound (kept; the sound plays plain here). */
    public void setAudioEffect(int effect) {
        audioEffect = effect;
    }

    /** Plays the video again from its start. */
    public void b() {
        if (player != null) {
            player.seekTo(0);
            player.start();
        }
    }

    /** Mutes the video's own sound. */
    public void a() {
        if (player != null) {
            player.setVolume(0f, 0f);
        }
    }

    /** Releases the audio effect player. */
    public void d() {
        playerHelper = null;
    }
}
