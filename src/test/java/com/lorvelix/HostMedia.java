package com.lorvelix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.lorvelix.qdapp.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * What a device's media player and video decoder know, handed to the host: under Robolectric they
 * know only the media a run tells them of (its media shadows). The app's own sounds (res/raw), each
 * as long as its WAV data plays; a piece of music with its length; and a video the camera stand-in
 * made, whose every moment is the one picture it holds.
 */
public final class HostMedia {

    private HostMedia() {
    }

    /** The sounds packed with the app, as MediaPlayer.create(context, R.raw.x) opens them. */
    public static void sounds() throws IOException, IllegalAccessException {
        Context app = RuntimeEnvironment.getApplication();
        for (Field f : R.raw.class.getFields()) {
            int id = f.getInt(null);
            byte[] wav;
            try (InputStream in = app.getResources().openRawResource(id)) {
                wav = read(in);
            }
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(wavMillis(wav), 0));
        }
    }

    /** A video of the camera stand-in at path, lasting millis, to the decoder and the player. */
    public static void video(String path, int millis) {
        video(path, BitmapFactory.decodeFile(path), millis);
    }

    /** A video at path (made now or later) showing frame for millis, to the decoder and the player. */
    public static void video(String path, Bitmap frame, int millis) {
        DataSource source = DataSource.toDataSource(path);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(frame.getWidth()));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(frame.getHeight()));
        // Thumbnails take the first moment or the middle one.
        ShadowMediaMetadataRetriever.addFrame(source, 0, frame);
        ShadowMediaMetadataRetriever.addFrame(source, millis * 1000L / 2, frame);
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(millis, 0);
        ShadowMediaPlayer.addMediaInfo(source, info);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("file://" + path)), info);
    }

    /** A piece of music at path, lasting millis, to the decoder and the player. */
    public static void audio(String path, int millis) {
        // As the path is written and as the file system names it (a doubled "/" taken out).
        for (String name : new String[]{path, new File(path).getAbsolutePath()}) {
            DataSource source = DataSource.toDataSource(name);
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(millis));
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
    }

    /** The length of a PCM WAV: its data chunk's size over its bytes per second. */
    static int wavMillis(byte[] wav) {
        int byteRate = le(wav, 28);
        for (int i = 12; i + 8 <= wav.length; i += 8 + le(wav, i + 4)) {
            if (wav[i] == 'd' && wav[i + 1] == 'a' && wav[i + 2] == 't' && wav[i + 3] == 'a') {
                return (int) (le(wav, i + 4) * 1000L / byteRate);
            }
        }
        return 0;
    }

    private static int le(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8 | (b[at + 2] & 0xff) << 16 | (b[at + 3] & 0xff) << 24;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
