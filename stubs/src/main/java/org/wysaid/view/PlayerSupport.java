// Part of the stand-ins for org.wysaid's player views (see SimplePlayerGLSurfaceView.java): the
// shared MediaPlayer opening. The native GPU filter library decodes and draws the video with GL;
// here a MediaPlayer plays the given source and reports its events, and nothing is drawn.
package org.wysaid.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

final class PlayerSupport {

    interface Events {
        void prepared(MediaPlayer mp);

        void completed(MediaPlayer mp);

        boolean failed(MediaPlayer mp, int what, int extra);
    }

    private PlayerSupport() {
    }

    static MediaPlayer open(Context context, Uri uri, boolean loop, final Events events) {
        final MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(context, uri);
            mp.setLooping(loop);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer p) {
                    events.prepared(p);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer p) {
                    events.completed(p);
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer p, int what, int extra) {
                    return events.failed(p, what, extra);
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            events.failed(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        return mp;
    }
}
