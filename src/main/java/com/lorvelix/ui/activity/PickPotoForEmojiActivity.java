/*
 * Builds a three-column GridView in code and fills it from a background task. The task's run()
 * queries MediaStore for image file paths into its own list, and onPostRun copies them into paths
 * and notifies the adapter. Each cell gets an EmojiBgClickListener bound to its path.
 * onActivityResult passes the crop result on and closes.
 */
package com.lorvelix.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.DensityUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a photo of the phone for an emoji background: a tap crops it (CropEmojiBgActivity), and
 * the cropped picture goes back to the caller under "path" with result code 11011.
 */
public class PickPotoForEmojiActivity extends QDActivity {

    final List<String> paths = new ArrayList<String>();
    PhotoGridAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        setContentView(gridView);
        adapter = new PhotoGridAdapter(this);
        gridView.setAdapter(adapter);
        new BackgroundTask() {
            // run() fills this separate list, and the shared paths list changes only in onPostRun,
            // so the adapter never sees a half-filled list.
            final List<String> loaded = new ArrayList<String>();

            @Override
            protected void run() {
                // Only the DATA column is requested, sorted by DATE_MODIFIED descending, so the
                // newest photo comes first; a null cursor leaves the grid empty.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            // Column 0 is DATA, the only projected column.
                            loaded.add(cursor.getString(0));
                        }
                    } finally {
                        // The finally block closes the cursor even if reading a row throws.
                        cursor.close();
                    }
                }
            }

            @Override
            protected void onPostRun() {
                paths.addAll(loaded);
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code, result code and a non-null Intent must all match. Any other result, such
        // as a cancelled crop, leaves the grid open.
        if (requestCode == 11011 && resultCode == 11011 && data != null) {
            // The crop's own Intent is passed on as this activity's result, so its extras reach
            // the caller.
            setResult(11011, data);
            finish();
        }
    }

    class PhotoGridAdapter extends BaseAdapter {
        final Context context;

        PhotoGridAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return paths.size();
        }

        @Override
        public Object getItem(int position) {
            return paths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells arrive as convertView. A new cell is created only when none is given:
            // it fills the column width, is 110 dp high and uses CENTER_CROP.
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        DensityUtils.dip2px(context, 110.0f)));
            }
            String path = paths.get(position);
            ImageLoader.getInstance().displayImage("file://" + path, imageView);
            // A new listener is set at every bind, so a recycled cell clicks through to its
            // current path, not a stale one.
            imageView.setOnClickListener(new EmojiBgClickListener(this, path));
            return imageView;
        }
    }
}
