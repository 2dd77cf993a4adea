/*
 * Drives the story editing activity from an intent the way a caller would launch it, then checks
 * two interactions on the built screen. The test first writes a real PNG into the app cache so the
 * path extra names a readable file. It attaches one channel as a parcelable extra and lets
 * Robolectric run the activity through setup before reading its fields directly.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.lorvelix.components.story.model.net.data.StoryChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UGCEditStoryTest {

    /** A story picture opened for editing with a channel; its chip, tapped, takes the channel off; a swipe up opens the pasters. */
    @Test
    public void channelChipRemovesChannel() throws Exception {
        File pic = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.png");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            // A 32x32 ARGB bitmap is compressed as PNG at quality 100; the try-with-resources
            // closes the stream before the activity reads the file.
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StoryChannel channel = new StoryChannel();
        channel.title = "city";
        // The channel is cast to Parcelable so putExtra picks the Parcelable overload, and
        // data_type is passed as a byte rather than an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCEditStoryActivity.class)
                .putExtra("data_type", (byte) 0).putExtra("data_path", pic.getPath()).putExtra("channel", (android.os.Parcelable) channel);
        UGCEditStoryActivity a = Robolectric.buildActivity(UGCEditStoryActivity.class, intent).setup().get();
        // Setup alone must turn the channel extra into exactly one entry in channels.
        assertEquals(1, a.channels.size());
        // The first child of channelContainer is the channel chip, and clicking it must leave
        // channels empty.
        a.channelContainer.getChildAt(0).performClick();
        assertEquals(0, a.channels.size());
        // An upward swipe over the picture opens the pasters.
        long t = android.os.SystemClock.uptimeMillis();
        // Y falls from 600 to 400 to 100 at a fixed x of 100 over 20 ms of event time, a 500-pixel
        // upward drag delivered straight to editorContainer.
        a.editorContainer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        a.editorContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        a.editorContainer.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertTrue(a.pasterDialog.isShowing());
    }
}
