// Stand-in for org.wysaid's VideoPlayerGLSurfaceView: in the native GPU filter library it plays a
// video through libCGE's filters with GL, which can't run here. This view plays the source with a
// MediaPlayer (sound and events only; nothing is drawn), reports itself created on resume, and
// keeps the filter config it is given.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * Unlike the library view, no video frames are drawn and the filter config is only kept. A
 * MediaPlayer plays the source for sound and events, and the create callback fires after each
 * onResume rather than when a GL surface is made.
 */
public class VideoPlayerGLSurfaceView extends GLSurfaceView {

    /** Hears the view created. */
    public interface a_2 {
        void a();
    }

    /** Hears the play end (a(mp)) or fail. */
    public interface b_2 {
        void a(MediaPlayer player);

        boolean a(MediaPlayer player, int what, int extra);
    }

    public interface PlayCompletionCallback extends b_2 {
        void playComplete(MediaPlayer player);

        default boolean playFailed(MediaPlayer player, int what, int extra) {
            return false;
        }

        @Override
        default void a(MediaPlayer player) {
            playComplete(player);
        }

        @Override
        default boolean a(MediaPlayer player, int what, int extra) {
            return playFailed(player, what, extra);
        }
    }

    /** Hears the player ready. */
    public interface c_2 {
        void a(MediaPlayer player);
    }

    public interface PlayPreparedCallback extends c_2 {
        void playPrepared(MediaPlayer player);

        @Override
        default void a(MediaPlayer player) {
            playPrepared(player);
        }
    }

    protected MediaPlayer player;
    protected a_2 createCallback;
    protected boolean fitFullView;
    protected String filterConfig;

    public VideoPlayerGLSurfaceView(Context context) {
        this(context, null);
    }

    public VideoPlayerGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCreateCallback(a_2 callback) {
        createCallback = callback;
    }

    @Override
    public void onResume() {
        post(new Runnable() {
            @Override
            public void run() {
                if (createCallback != null) {
                    createCallback.a();
                }
            }
        });
    }

    @Override
    public void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void queueEvent(Runnable r) {
        post(r);
    }

    @Override
    public void requestRender() {
    }

    public void setVideoUri(Uri uri, final c_2 prepared, final b_2 completion) {
        release();
        player = PlayerSupport.open(getContext(), uri, false, new PlayerSupport.Events() {
            @Override
            public void prepared(MediaPlayer mp) {
                if (prepared != null) {
                    prepared.a(mp);
                }
            }

            @Override
            public void completed(MediaPlayer mp) {
                if (completion != null) {
                    completion.a(mp);
                }
            }

            @Override
            public boolean failed(MediaPlayer mp, int what, int extra) {
                return completion != null && completion.a(mp, what, extra);
            }
        });
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void setFitFullView(boolean fit) {
        fitFullView = fit;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public String getFilterConfig() {
        return filterConfig;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
