package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorvelix.db.IMDBHelper;
import com.lorvelix.db.dao.UGCDraftDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A draft saved shows in the drafts list, and tapping it reopens it in the editor. */
@RunWith(RobolectricTestRunner.class)
public class UGCDraftTest {

    @Test
    public void savedDraftIsListedAndReopens() throws Exception {
        IMDBHelper.init(RuntimeEnvironment.getApplication(), "drafts");
        UGCDraftDAO.save("/sdcard/qd/photo.jpg", "/sdcard/qd/photo_t.jpg", System.currentTimeMillis(), 0);
        UGCDraftActivity activity = Robolectric.buildActivity(UGCDraftActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.drafts.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, activity.drafts.size());
        assertEquals(2, activity.adapter.getCount());

        new UGCDraftItemClickListener(activity).onItemClick(null, null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewUGCEditActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/qd/photo.jpg", next.getStringExtra("path"));
    }
}
