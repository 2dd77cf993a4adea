/*
 * onCreate reads the extras, wires the views and starts AlbumLoadTask. The task's loadAlbums()
 * reads MediaStore into groups, with the all-photos group first, and onPostRun gives the album
 * list its adapter and the grid group 0. Selection state is split between
 * PhotoAdapter.selectedPaths and selectedCount. PhotoGridItemClickListener keeps both up to date,
 * updateTitle shows the count, and the done button returns the set.
 */
package com.lorvelix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.model.LocalAlbumGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.task.BackgroundTask;
import com.lorvelix.ui.adapter.AlbumBucketAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Picks photos from the phone's albums: a grid of the photos of the chosen album (all photos at
 * first) and, under the title, the list of albums. Extras: "mode" (12: return the tapped photo's
 * "path"; 13: start the Intent under "pending" with it; otherwise several are chosen and come
 * back as "imgs"), "max_count", "isOriginal" (handed back).
 */
public class PickerAlbumActivity extends QDActivity {

    GridView gridView;
    PhotoAdapter albumAdapter;
    ListView folderListView;
    View folderToggle;
    TextView titleView;
    TextView doneButton;
    int pickMode;
    /**
     * Kept equal to selectedPaths.size() by the grid listener, which refuses new picks once it
     * reaches maxCount.
     */
    int selectedCount;
    int maxCount;
    /**
     * Set in onCreate before AlbumLoadTask starts, so loadAlbums can name the first group with it.
     */
    String allAlbumTitle;
    /**
     * Replaced whole in AlbumLoadTask.onPostRun; index 0 is always the all-photos group.
     */
    final List<LocalAlbumGroup> groups = new ArrayList<>();

    /**
     * None of these starters sets "max_count", so the limit falls back to 9.
     */
    public static void startForResult(Activity activity, int requestCode, int mode) {
        Intent intent = new Intent(activity, PickerAlbumActivity.class);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * barColor is a color resource id, resolved in onCreate through getResources().getColor; 0
     * keeps the layout's own color.
     */
    public static void startForResult(Activity activity, int requestCode, int mode, int barColor) {
        Intent intent = new Intent(activity, PickerAlbumActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("bar_color", barColor);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starting from the Fragment makes Android deliver the result to that fragment's
     * onActivityResult.
     */
    public static void startForResult(Fragment fragment, int requestCode, int mode) {
        Intent intent = new Intent(fragment.getActivity(), PickerAlbumActivity.class);
        intent.putExtra("mode", mode);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picker_album);
        // A missing "mode" gives 0, which is the multi-pick path.
        pickMode = getIntent().getIntExtra("mode", 0);
        maxCount = getIntent().getIntExtra("max_count", 9);
        allAlbumTitle = getString(R.string.picker_all_photos);
        int barColor = getIntent().getIntExtra("bar_color", 0);
        if (barColor != 0) {
            findViewById(R.id.layout_title).setBackgroundColor(getResources().getColor(barColor));
        }
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(allAlbumTitle);
        folderToggle = findViewById(R.id.iv_folder_toggle);
        doneButton = (TextView) findViewById(R.id.btn_done);
        gridView = (GridView) findViewById(R.id.gv_photos);
        folderListView = (ListView) findViewById(R.id.lv_folders);
        albumAdapter = new PhotoAdapter();
        gridView.setAdapter(albumAdapter);
        gridView.setOnItemClickListener(new PhotoGridItemClickListener(this));
        folderListView.setOnItemClickListener(new AlbumItemClickListener(this));
        // The title and the arrow share this one listener, so either opens or closes the album
        // list.
        View.OnClickListener toggle = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAlbumList();
            }
        };
        titleView.setOnClickListener(toggle);
        folderToggle.setOnClickListener(toggle);
        findViewById(R.id.action_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns RESULT_CANCELED with no data Intent.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        // In modes 12 and 13 a single tap in the grid ends the pick, so there is no done button.
        if (pickMode == 12 || pickMode == 13) {
            doneButton.setVisibility(View.GONE);
        } else {
            // The button starts disabled, and updateTitle(0) shows a zero count until the first
            // pick.
            doneButton.setEnabled(false);
            updateTitle(0);
            doneButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent data = new Intent();
                    // The set is copied into an ArrayList, so "imgs" comes back in HashSet order,
                    // not the order of the taps.
                    data.putStringArrayListExtra("imgs", new ArrayList<>(albumAdapter.selectedPaths));
                    // "isOriginal" is read from the incoming Intent with a default of 0 and handed
                    // back unchanged.
                    data.putExtra("isOriginal", getIntent().getIntExtra("isOriginal", 0));
                    setResult(RESULT_OK, data);
                    finish();
                }
            });
        }
        // Started last, after the grid adapter is attached; the grid stays empty until onPostRun
        // calls setPhotos.
        new AlbumLoadTask().start();
    }

    /** Shows how many photos are chosen. */
    void updateTitle(int count) {
        // The format string gets two arguments, for example count 3 and maxCount 9.
        doneButton.setText(getString(R.string.picker_done, count, maxCount));
    }

    /** Opens or closes the album list; ToggleAnimationListener flips it as the arrow turns. */
    void hideAlbumList() {
        // All deltas are zero, so nothing moves; the animation only serves as a 200 ms run that
        // fires ToggleAnimationListener's callbacks.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new ToggleAnimationListener(this));
        // Starting is posted to folderToggle's queue through StartAnimationRunnable rather than
        // done inline.
        folderToggle.post(new StartAnimationRunnable(this, animation));
    }

    /** Reads the phone's photos, newest first, and groups them by album. */
    List<LocalAlbumGroup> loadAlbums() {
        // all collects every photo for the first group. buckets is a LinkedHashMap keyed by album
        // name, so it keeps the order in which albums first appear; because rows come newest
        // first, albums end up ordered by their newest photo.
        List<LocalAlbum> all = new ArrayList<>();
        Map<String, LocalAlbumGroup> buckets = new LinkedHashMap<>();
        String[] projection = new String[]{MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    LocalAlbum album = new LocalAlbum();
                    album.path = cursor.getString(0);
                    // The orientation is kept as text; PhotoAdapter compares it with "90".
                    album.rotate = cursor.getString(2);
                    all.add(album);
                    String name = cursor.getString(1);
                    // LinkedHashMap accepts a null key, so photos with no album name are grouped
                    // together under a null name.
                    LocalAlbumGroup group = buckets.get(name);
                    if (group == null) {
                        group = new LocalAlbumGroup();
                        group.albumName = name;
                        group.albums = new ArrayList<>();
                        buckets.put(name, group);
                    }
                    group.albums.add(album);
                    // This is rewritten after each add, so it ends as the group's photo count; for
                    // example, an album with 3 photos ends at 3.
                    group.selectedIndex = group.albums.size();
                }
            } finally {
                cursor.close();
            }
        }
        // The result always holds the all-photos group, even when the cursor is null or empty, so
        // groups.get(0) in onPostRun has an entry to read.
        List<LocalAlbumGroup> result = new ArrayList<>();
        LocalAlbumGroup allGroup = new LocalAlbumGroup();
        allGroup.albumName = allAlbumTitle;
        allGroup.albums = all;
        allGroup.selectedIndex = all.size();
        result.add(allGroup);
        // The albums follow the all-photos group in the map's insertion order.
        result.addAll(buckets.values());
        return result;
    }

    class AlbumLoadTask extends BackgroundTask {
        List<LocalAlbumGroup> loaded;

        @Override
        protected void run() {
            // loaded is set in run() and read in onPostRun.
            loaded = loadAlbums();
        }

        @Override
        protected void onPostRun() {
            // Clearing before addAll replaces the old groups instead of appending to them.
            groups.clear();
            groups.addAll(loaded);
            folderListView.setAdapter(new AlbumBucketAdapter(PickerAlbumActivity.this, groups));
            // The grid opens on group 0, the all-photos list.
            albumAdapter.setPhotos(groups.get(0).albums);
        }
    }

    /** The photos of one album; selectedPaths holds the chosen ones. */
    class PhotoAdapter extends BaseAdapter {
        /**
         * Choices are keyed by path, so they survive switching albums, and a photo picked in one
         * album shows as checked in another.
         */
        final Set<String> selectedPaths = new HashSet<>();
        /**
         * setPhotos stores the list it is given, not a copy of it.
         */
        private List<LocalAlbum> photos = new ArrayList<>();
        /**
         * The RotateBitmapProcessor pre-processor is used only for photos whose orientation is
         * "90".
         */
        private final DisplayImageOptions rotatedOptions = new DisplayImageOptions.Builder()
                .preProcessor(new RotateBitmapProcessor(PickerAlbumActivity.this)).build();

        void setPhotos(List<LocalAlbum> photos) {
            // A null list becomes an empty one, so getCount returns 0 instead of throwing.
            this.photos = photos == null ? new ArrayList<LocalAlbum>() : photos;
            notifyDataSetChanged();
        }

        LocalAlbum getAlbum(int position) {
            return photos.get(position);
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Passing parent with attachToRoot false lets the item layout's own layout params
                // apply.
                convertView = LayoutInflater.from(PickerAlbumActivity.this).inflate(R.layout.item_picker_photo, parent, false);
            }
            LocalAlbum album = photos.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            // Only an exact "90" gets rotatedOptions; every other orientation value, null
            // included, loads plainly.
            if ("90".equals(album.rotate)) {
                ImageLoader.getInstance().displayImage("file://" + album.path, imageView, rotatedOptions);
            } else {
                ImageLoader.getInstance().displayImage("file://" + album.path, imageView);
            }
            // INVISIBLE keeps the check mark's space, so cells do not shift when a photo is picked
            // or unpicked.
            convertView.findViewById(R.id.iv_check).setVisibility(
                    selectedPaths.contains(album.path) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }
}
