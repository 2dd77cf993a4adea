/*
 * Two tests of photo-picking screens. The first registers Media as the MediaStore provider, opens
 * PickerAlbumActivity in mode 12 and polls until the grid fills. It then checks the grid and
 * folder list counts and taps the third photo. The second logs a user in and hands
 * ImageBucketChooseActivity two buckets as a Serializable extra. It taps the second bucket and
 * reads the result back after a parcel round trip.
 */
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
import android.os.Parcel;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.model.LocalAlbumGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * The album picker lists the phone's photos by album and hands back the one tapped; the bucket chooser (started
 * with its own Intent) hands back the album picked.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerAlbumTest {

    /**
     * Answers every query the same way, whatever the URI, selection or order.
     */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The caller's projection becomes the columns and each row has three values, so a
            // projection of any other size makes addRow throw.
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
        // Polls up to 100 times, sleeping 20 ms and then idling the main looper, so about two
        // seconds at most, stopping once the grid has items.
        for (int i = 0; i < 100 && grid.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getCount());
        // The folder list is expected to hold three entries, though the rows name only two
        // buckets, Camera and Screenshots.
        assertEquals(3, activity.folderListView.getAdapter().getCount());

        // Position 2 is the third row, c.jpg under Screenshots. No view is passed, and the pick
        // must set RESULT_OK and the path extra at once.
        grid.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("/sdcard/Pictures/c.jpg", shadowOf(activity).getResultIntent().getStringExtra("path"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void anAlbumPickedInTheBucketChooserComesBack() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13620200003", "p");
        TextMessageFlowTest.login("13620200003", "p");
        // Two buckets, Camera and Screenshots, each holding one LocalAlbum whose path is built
        // from the bucket name.
        ArrayList<LocalAlbumGroup> buckets = new ArrayList<>();
        for (String name : new String[]{"Camera", "Screenshots"}) {
            LocalAlbum photo = new LocalAlbum();
            photo.path = "/sdcard/" + name + "/a.jpg";
            LocalAlbumGroup bucket = new LocalAlbumGroup();
            bucket.albumName = name;
            bucket.albums = new ArrayList<>(Arrays.asList(photo));
            buckets.add(bucket);
        }
        Activity chooser = Robolectric.buildActivity(ImageBucketChooseActivity.class,
                new Intent().putExtra("buckets", buckets)).setup().get();
        ListView list = (ListView) chooser.findViewById(R.id.lv_buckets);
        // Position 1 is the second bucket, Screenshots; its view comes fresh from the adapter.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        // the result reaches its caller through a parcel, as on a device
        Parcel parcel = Parcel.obtain();
        shadowOf(chooser).getResultIntent().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent back = Intent.CREATOR.createFromParcel(parcel);
        // The extras are read from the rebuilt intent, so both bucketName and the list of
        // LocalAlbum must survive being written and read back.
        assertEquals("Screenshots", back.getStringExtra("bucketName"));
        assertEquals("/sdcard/Screenshots/a.jpg", ((List<LocalAlbum>) back.getSerializableExtra("list")).get(0).path);
    }
}
