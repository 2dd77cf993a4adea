/*
 * Builds a list of playable audio tracks from the device's media store, adding to the list the
 * caller passes in. loadMusic walks the audio rows in title order and keeps those whose file
 * exists and whose format AudioFormatUtils accepts. It can also narrow the rows by title and looks
 * up each track's album art path with a second query per album. The context given at construction
 * supplies the content resolver for both queries.
 */
package com.lorvelix.ui.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.lorvelix.entity.MusicInfo;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.audio.AudioFormatUtils;

import java.util.ArrayList;

public class MusicLoader {

    private final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");

    private final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    private Bitmap albumBitmap = null;
    private Context context;

    public String musicPath;

    public MusicLoader(Context context) {
        this.context = context;
    }

    /**
     * Queries the album row for the given id and returns its album-art column from the first row,
     * or null when the cursor has no rows or no columns.
     */
    private String queryAlbumArt(int albumId) {
        String res = null;
        String[] cols = new String[] {
                MediaStore.Audio.Albums.ALBUM_ART
        };
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse("content://media/external/audio/albums/" + Integer.toString(albumId));
        Cursor cur = cr.query(uri, cols, null, null, null);
        if( cur.getCount() > 0 && cur.getColumnCount() > 0 ) {
            cur.moveToNext();
            res = cur.getString(0);
        }
        cur.close();
        return res;
    }

    public void loadMusic(ArrayList<MusicInfo> all, String filter) {
        if (all == null) {
            all = new ArrayList<>();
        }

        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, null, null, MediaStore.Audio.Media.TITLE);
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                do {
                    long len = cursor.getInt(cursor
                            .getColumnIndex(MediaStore.Audio.Media.DURATION));
                    MusicInfo info = new MusicInfo();
                    info.duration = len;
                    String path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA));
                    // Rows whose file is missing on disk or whose format isn't supported are
                    // dropped without notice.
                    if (FileUtils.exists(path) && AudioFormatUtils.isSupported(path)) {
                        info.setPath(path);
                        String name = cursor
                                .getString(cursor
                                        .getColumnIndex(MediaStore.Audio.Media.TITLE));
                        // A non-empty filter keeps only titles that contain it, ignoring case, so
                        // "Rain" keeps "Purple rain" but skips "Sunny day". The continue jumps to
                        // the do-while condition, so moveToNext still advances to the next row.
                        if (!TextUtils.isEmpty(filter)) {
                            if (name.toLowerCase().contains(filter.toLowerCase())) {
                                info.setTitle(name);
                            } else {
                                continue;
                            }
                        } else {
                            info.setTitle(name);
                        }
                        String artist = cursor
                                .getString(cursor
                                        .getColumnIndex(MediaStore.Audio.Media.ARTIST));
                        // A missing artist, or one containing the lowercase text "unknown", is
                        // stored as an empty string.
                        if (artist == null || TextUtils.isEmpty(artist)
                                || artist.contains("unknown"))
                            artist = "";
                        info.setArtist(artist);
                        int albumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                        // Album art is looked up only for non-negative album ids; otherwise the
                        // image path is left unset.
                        if( albumId>=0 ){
                            String albumArt = queryAlbumArt(albumId);
                            info.setImage_path(albumArt);
                        }
                        // contains relies on MusicInfo's equals, and entries it reports as equal
                        // are not added again.
                        if (!all.contains(info)) {
                            all.add(info);
                        }
                    }
                } while (cursor.moveToNext());
            }
        }
        if(cursor != null) {
            cursor.close();
        }
    }

}
