// Stand-in for org.wysaid's GLVideoView: in the native GPU filter library it decodes a video and
// draws it with GL, which can't run here. This view plays the source with a MediaPlayer (sound and
// events only; nothing is drawn) and reports prepared, completion, errors, information and seeks.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Plays the source with a MediaPlayer: setParams drops any earlier player, builds a new one with
 * the looping flag, wires the five listeners and prepares it asynchronously; the prepared callback
 * then applies mute, starts playback when autoPlay is set and notifies preparedListener.
 */
public class GLVideoView extends GLSurfaceView {

    /** Hears the play end. */
    public interface a_2 {
        void a();
    }

    /** Hears an error; true when handled. */
    public interface b_2 {
        boolean a(int what, int extra);
    }

    /** Hears player information. */
    public interface c_2 {
        void a(int what, int extra);
    }

    /** Hears the player ready. */
    public interface d_2 {
        void a();
    }

    /** Hears a seek done, at the given millisecond. */
    public interface e {
        void a(int milSec);
    }

    private MediaPlayer player;
    private Uri source;
    private boolean looping;
    private boolean mute;
    private boolean autoPlay;
    private boolean fitView;
    private d_2 preparedListener;
    private a_2 completionListener;
    private b_2 errorListener;
    private c_2 infoListener;
    private e seekListener;

    public GLVideoView(Context context) {
        this(context, null);
    }

    public GLVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Unlike GLSurfaceView.onResume, which resumes the render thread, this does nothing.
     */
    @Override
    public void onResume() {
    }

    /**
     * Only pauses playback; GLSurfaceView.onPause, which would pause the render thread, is not
     * called.
     */
    @Override
    public void onPause() {
        d();
    }

    /**
     * Runs r on the UI thread through post, whereas GLSurfaceView runs queued events on its render
     * thread.
     */
    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }

    @Override
    public void requestRender() {
    }

    public void setPreparedListener(d_2 l) {
        preparedListener = l;
    }

    public void setCompletionListener(a_2 l) {
        completionListener = l;
    }

    public void setErrorListener(b_2 l) {
        errorListener = l;
    }

    public void setInfoListener(c_2 l) {
        infoListener = l;
    }

    public void setSeekCompletionListener(e l) {
        seekListener = l;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            player.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setFitView(boolean fit) {
        fitView = fit;
    }

    /** Opens uri. */
    public void setParams(Uri uri, int flags) {
        a((Uri) null);
        source = uri;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(getContext(), uri);
            mp.setLooping(looping);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    setMute(mute);
                    if (autoPlay) {
                        p.start();
                    }
                    if (preparedListener != null) {
                        preparedListener.a();
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (completionListener != null) {
                        completionListener.a();
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    return errorListener != null && errorListener.a(what, extra);
                }
            });
            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer p, int what, int extra) {
                    if (infoListener != null) {
                        infoListener.a(what, extra);
                    }
                    return false;
                }
            });
            mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer p) {
                    if (seekListener != null) {
                        seekListener.a(p.getCurrentPosition());
                    }
                }
            });
            mp.prepareAsync();
        } catch (Exception ex) {
            if (errorListener != null) {
                errorListener.a(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    /** Releases the player. */
    public void a() {
        a((Uri) null);
    }

    /** Clears the video (null) and releases the player. */
    public void a(Uri uri) {
        if (player != null) {
            player.release();
            player = null;
        }
        source = uri;
    }

    /** Loops the video or not. */
    public void a(boolean loop) {
        looping = loop;
        if (player != null) {
            player.setLooping(loop);
        }
    }

    /** Seeks to the given millisecond. */
    public void a(int milSec) {
        if (player != null) {
            player.seekTo(milSec);
        }
    }

    /** Plays. */
    public void c() {
        if (player != null) {
            player.start();
        }
    }

    /** Pauses. */
    public void d() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** Whether it plays. */
    public boolean e() {
        return player != null && player.isPlaying();
    }

    /** Stops. */
    public void f() {
        if (player != null) {
            player.stop();
        }
    }

    public int getCurrentPosition() {
        return player == null ? 0 : player.getCurrentPosition();
    }

    public int getDuration() {
        return player == null ? 0 : player.getDuration();
    }
}
