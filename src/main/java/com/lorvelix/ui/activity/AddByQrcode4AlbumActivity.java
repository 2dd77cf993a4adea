/*
 * Shows the phone's pictures in a grid, with an album list that the title toggles. AlbumLoadTask
 * reads MediaStore off the main thread, then fills the album list and gives the grid the first
 * group, which holds all pictures. The grid's BaseController adapter reports each decoded QR text
 * to onResult. onResult checks the gid, plays a sound, shows a progress dialog and asks
 * GroupEngine to join; AddByQrcodeJoinListener handles the answer.
 */
package com.lorvelix.ui.activity;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.group.GroupEngine;
import com.lorvelix.model.LocalAlbumGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.adapter.AlbumBucketAdapter;
import com.lorvelix.ui.adapter.BaseController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins a group from a QR code in one of the phone's pictures: a tapped picture is scanned
 * (BaseController) and the code read as ScanQrCodeActivity reads a camera's:
 * ...?gid=..&icode=..&inviter=..; the group chat opens on success (AddByQrcodeJoinListener).
 */
public class AddByQrcode4AlbumActivity extends QDActivity implements BaseController.ResultListener {

    ListView albumList;
    BaseController albumAdapter;
    TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_by_qrcode4album);
        findViewById(R.id.action_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView = (TextView) findViewById(R.id.tv_title);
        // The fixed title matches the all-pictures group that the grid shows first.
        titleView.setText("相机胶卷");
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each title tap flips the album list between shown and gone.
                albumList.setVisibility(albumList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        albumList = (ListView) findViewById(R.id.lv_folders);
        albumList.setOnItemClickListener(new AlbumQrcodeItemClickListener(this));
        albumAdapter = new BaseController(this);
        // Scan results from the adapter come back to this activity's onResult.
        albumAdapter.resultListener = this;
        ((GridView) findViewById(R.id.gv_photos)).setAdapter(albumAdapter);
        // The grid stays empty until the background load reaches onPostRun.
        new AlbumLoadTask().start();
    }

    /**
     * Hides only the album list; the grid's contents stay as they are.
     */
    void hideAlbumList() {
        albumList.setVisibility(View.GONE);
    }

    /**
     * The success flag is not checked; the text itself must parse to a hierarchical URI with a
     * numeric gid. For example, "...?gid=123&icode=ab&inviter=45" leads to joinGroup("ab", "45",
     * 123, ...).
     */
    @Override
    public void onResult(boolean success, String text) {
        Uri uri = Uri.parse(text);
        // Opaque URIs such as "mailto:x" cannot carry query parameters, so they count as having no
        // gid.
        String gid = uri.isHierarchical() ? uri.getQueryParameter("gid") : null;
        // An empty gid or one with any non-digit, such as "12a", shows the failure dialog; a
        // digits-only gid can be given to parseLong below.
        if (TextUtils.isEmpty(gid) || !TextUtils.isDigitsOnly(gid)) {
            showAlertDialog(R.string.operate_failed);
            return;
        }
        // MediaPlayer.create returns null when the sound cannot be prepared; the join then goes
        // ahead silently.
        MediaPlayer player = MediaPlayer.create(this, R.raw.send_success);
        if (player != null) {
            player.setOnCompletionListener(new AlbumVideoCompletionListener(this, player));
            player.start();
        }
        // The progress dialog stays up until AddByQrcodeJoinListener handles the join result.
        showProgressDialog(R.string.load_url_process);
        GroupEngine.getInstance().joinGroup(uri.getQueryParameter("icode"), uri.getQueryParameter("inviter"),
                Long.parseLong(gid), new AddByQrcodeJoinListener(this));
    }

    /** The phone's pictures, newest first: all of them, then one group per album. */
    class AlbumLoadTask extends BackgroundTask {
        final List<LocalAlbumGroup> groups = new ArrayList<>();

        @Override
        protected void run() {
            // Group 0 is always the all-pictures group, even when the query returns no rows or a
            // null cursor, so groups.get(0) in onPostRun always exists.
            LocalAlbumGroup all = new LocalAlbumGroup();
            all.albums = new ArrayList<>();
            groups.add(all);
            // A LinkedHashMap keeps the albums in the order of each one's first, and so newest,
            // picture.
            Map<String, LocalAlbumGroup> buckets = new LinkedHashMap<>();
            Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                    null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor != null) {
                try {
                    while (cursor.moveToNext()) {
                        LocalAlbum album = new LocalAlbum();
                        // Column 0 is the file path (DATA) and column 1 the bucket name, following
                        // the projection order.
                        album.path = cursor.getString(0);
                        all.albums.add(album);
                        // The same LocalAlbum object goes into both the all group and its bucket
                        // group.
                        LocalAlbumGroup group = buckets.get(cursor.getString(1));
                        if (group == null) {
                            group = new LocalAlbumGroup();
                            group.albumName = cursor.getString(1);
                            group.albums = new ArrayList<>();
                            buckets.put(group.albumName, group);
                        }
                        group.albums.add(album);
                    }
                } finally {
                    // The cursor is closed even if reading a row throws.
                    cursor.close();
                }
            }
            // Album groups follow the all group. For example, pictures in Camera, Screenshots and
            // Camera, newest first, give [all(3), Camera(2), Screenshots(1)].
            groups.addAll(buckets.values());
        }

        @Override
        protected void onPostRun() {
            // Runs on the main thread, where the adapters may be set.
            albumList.setAdapter(new AlbumBucketAdapter(AddByQrcode4AlbumActivity.this, groups));
            albumAdapter.setAlbums(groups.get(0).albums);
        }
    }
}
