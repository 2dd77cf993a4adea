// Stand-in for org.wysaid's SimplePlayerGLSurfaceView: in the native GPU filter library it plays a
// video through GL, which can't run here. This view plays the source with a MediaPlayer (sound and
// events only; nothing is drawn), reports itself created on resume, and keeps its settings.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class SimplePlayerGLSurfaceView extends GLSurfaceView {

    /** Hears the view created. */
    public interface a_2 {
        void createOK();
    }

    public interface OnCreateCallback extends a_2 {
    }

    /** Hears the play end or fail. */
    public interface b_2 {
        void playComplete(MediaPlayer player);

        boolean playFailed(MediaPlayer player, int what, int extra);
    }

    public interface PlayCompletionCallback extends b_2 {
    }

    /** Hears player information. */
    public interface c_2 {
        boolean onInfo(MediaPlayer player, int what, int extra);
    }

    /** Hears the player ready. */
    public interface d_2 {
        void playPrepared(MediaPlayer player);
    }

    public interface PlayPreparedCallback extends d_2 {
    }

    protected MediaPlayer player;
    protected a_2 createCallback;
    protected boolean fitFullView;
    protected String filterConfig;
    protected android.graphics.Bitmap maskBitmap;

    public SimplePlayerGLSurfaceView(Context context) {
        this(context, null);
    }

    public SimplePlayerGLSurfaceView(Context context, AttributeSet attrs) {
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
                    createCallback.createOK();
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

    public void setVideoUri(Uri uri, d_2 prepared, b_2 completion) {
        setVideoUri(uri, prepared, completion, (c_2) null);
    }

    public void setVideoUri(Uri uri, final d_2 prepared, final b_2 completion, final c_2 info) {
        release();
        player = PlayerSupport.open(getContext(), uri, false, new PlayerSupport.Events() {
            @Override
            public void prepared(MediaPlayer mp) {
                mp.start();
                if (prepared != null) {
                    prepared.playPrepared(mp);
                }
            }

            @Override
            public void completed(MediaPlayer mp) {
                if (completion != null) {
                    completion.playComplete(mp);
                }
            }

            @Override
            public boolean failed(MediaPlayer mp, int what, int extra) {
                return completion != null && completion.playFailed(mp, what, extra);
            }
        });
        if (info != null) {
            player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    return info.onInfo(mp, what, extra);
                }
            });
        }
    }

    /** Plays uri, telling both prepared listeners when it is ready. */
    public void setVideoUri(Uri uri, final d_2 prepared, final d_2 ready, c_2 info) {
        setVideoUri(uri, new d_2() {
            @Override
            public void playPrepared(MediaPlayer player) {
                if (prepared != null) {
                    prepared.playPrepared(player);
                }
                if (ready != null) {
                    ready.playPrepared(player);
                }
            }
        }, (b_2) null, info);
    }

    /** Resumes a paused playback. */
    public void a() {
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    /** Pauses the playback. */
    public void b() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    /** The mask the video would be drawn through (kept; nothing is drawn here). */
    public void setMaskBitmap(android.graphics.Bitmap mask, boolean useMaskColor) {
        maskBitmap = mask;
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

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
