// Stand-in for org.wysaid.d.a_2, the (obfuscated) extra render layer of the native GPU filter
// library: it draws an image or plays a video beside the camera picture. Here it draws nothing; it
// plays the video's sound through a MediaPlayer and reports ready, done and errors to the given
// listeners, and keeps the image it was given (a source no player opens: no player is reported).
package org.wysaid.d;

import android.media.MediaPlayer;
import android.net.Uri;

import org.wysaid.j.e;

public class a_2 {

    protected MediaPlayer player;
    protected Uri source;
    /** Where the layer is drawn, in fractions of the view: left, top, and its width and height. */
    protected android.graphics.RectF c = new android.graphics.RectF(0f, 0f, 1f, 1f);

    /** Sets the layer up (its GL program in the library; nothing to set up here). */
    public void init(android.content.Context context) {
    }

    public void playVideo(Uri uri, final e.b_2 prepared, final e.a_2 events) {
        play(uri, prepared, events, false);
    }

    /** Shows a story: a video plays as in playVideo, a picture is kept and no player reported. */
    public void loadImage(Uri uri, e.b_2 prepared, e.a_2 events) {
        play(uri, prepared, events, true);
    }

    private void play(Uri uri, final e.b_2 prepared, final e.a_2 events, final boolean orImage) {
        a();
        source = uri;
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setDataSource(uri.toString());
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    if (prepared != null) {
                        prepared.a(p);
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    if (events != null) {
                        events.a(p);
                    }
                }
            });
            if (orImage) {
                mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer p, int what, int extra) {
                        a();
                        return true;
                    }
                });
            }
            mp.setLooping(true);
            mp.prepareAsync();
        } catch (Exception ex) {
            if (orImage) {
                a();
            } else if (events != null) {
                events.a(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            }
        }
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    /** Releases the layer. */
    public void a() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
