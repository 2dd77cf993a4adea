package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The album picker lists the phone's photos by album and hands back the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class PickerAlbumTest {

    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(projection);
            c.addRow(new Object[]{"/sdcard/DCIM/a.jpg", "Camera", "0"});
            c.addRow(new Object[]{"/sdcard/DCIM/b.jpg", "Camera", "90"});
            c.addRow(new Object[]{"/sdcard/Pictures/c.jpg", "Screenshots", "0"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void listsMediaAndReturnsThePick() throws Exception {
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Intent intent = new Intent().putExtra("mode", 12);
        PickerAlbumActivity activity = Robolectric.buildActivity(PickerAlbumActivity.class, intent).setup().get();
        GridView grid = activity.gridView;
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(3, activity.folderListView.getAdapter().getCount());

        grid.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/Pictures/c.jpg", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }
}
