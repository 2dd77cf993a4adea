/*
 * Runs the trim screen on a temp file with fake metadata: a 15000 ms duration and one frame per
 * second. A video group row is stored first, and the clip is attached to it. After confirm, the
 * test pumps the main looper until the screen finishes. It then checks the OK result, exactly one
 * clip row pointing at an existing file, a group count of 1, and that the intermediate files are
 * gone.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.qdapp.R;
import com.lorvelix.utils.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.List;

/** Trimming a video for a group: the cut is stored in the group and the screen returns OK. */
@RunWith(RobolectricTestRunner.class)
public class CutVideoTest {

    @Test
    public void cutClipJoinsTheGroup() throws Exception {
        // The database is set up under its own name, so the clip and group rows counted below come
        // only from this test.
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "cutvideo");
        File video = File.createTempFile("clip", ".mp4");
        // The shadow retriever answers only for paths registered with it. A 15000 ms duration with
        // frames at 0, 1 000 000 … 14 000 000 microseconds (one per second) gives the 15
        // thumbnails asserted below.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 15; i++) {
            ShadowMediaMetadataRetriever.addFrame(video.getPath(), i * 1000000L, frame);
        }
        VideoGroup group = new VideoGroup();
        group.title = "trip";
        group.rowid = VideoGroupDAO.insertVideoGroup(group);

        Intent intent = new Intent().putExtra("path", video.getPath()).putExtra("data", group);
        CutVideoActivity activity = Robolectric.buildActivity(CutVideoActivity.class, intent).setup().get();
        assertEquals(15, activity.thumbnailList.getAdapter().getItemCount());
        // The cut file's name comes from the activity, so its frame can only be registered after
        // setup.
        String cut = FileUtils.getVideoDir() + activity.fileName + ".dat";
        ShadowMediaMetadataRetriever.addFrame(cut, 0, frame);
        CameraTabSendTest.layOut(activity);
        assertTrue(CameraTabSendTest.shown(activity.thumbnailList.getChildAt(0)));
        assertTrue(CameraTabSendTest.shown(activity.findViewById(R.id.btn_confirm)));
        activity.findViewById(R.id.btn_confirm).performClick();
        // Confirm does not finish the screen at once. The loop sleeps 20 ms and idles the main
        // looper so posted work runs, up to 200 times (about 4 seconds), and stops as soon as the
        // screen is finishing.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.thumbPaths.isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<VideoInfo> clips = VideoInfoDAO.queryVideoInfo("groupId=?", new String[]{String.valueOf(group.rowid)});
        assertEquals(1, clips.size());
        assertTrue(new File(clips.get(0).path).exists());
        assertEquals(1, VideoGroupDAO.getVideoGroupByRid(group.rowid).count);
        // the intermediate cut and audio files are gone once the clip is stored
        assertFalse(new File(FileUtils.getVideoDir() + activity.fileName + "_pre.dat").exists());
        assertFalse(new File(FileUtils.getCacheDir("a") + activity.fileName + ".dat").exists());
    }
}
