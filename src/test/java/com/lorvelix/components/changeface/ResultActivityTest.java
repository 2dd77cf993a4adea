/*
 * Exercises the change-face result screen with an 8×8 JPEG, written to the cache dir and passed in
 * the "path" extra with data_type 0. The first test checks where the bottom bar sits and which
 * buttons show. The second signs in two buddies on the stub server and sends the photo through the
 * send panel. It ticks only the second buddy's row, then waits for the screen to finish and for
 * the stub's message count from the first buddy to the second to grow. The sent helper counts
 * those messages under the store's lock.
 */
package com.lorvelix.components.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.changeface.controller.activity.ResultActivity;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.dialog.UgcSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** A generated photo passed as "path" is shown beneath the bottom bar, with its send button. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /**
     * Checks the layout and buttons for a result opened with data_type 0.
     */
    @Test
    public void theResultPhotoIsShownUnderTheBar() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "result.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("data_type", 0);
        ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        View bar = activity.findViewById(R.id.bc);
        ViewGroup screen = (ViewGroup) bar.getParent();
        // ViewGroup draws its children in index order, so a bar that is not the first child is
        // drawn over the view placed before it.
        assertNotSame(bar, screen.getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_send).getVisibility());
        // With data_type 0 the send button shows and the change button stays gone.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_change).getVisibility());
    }

    /** The result sent to one buddy picked in the send panel reaches that buddy (it has no time limit). */
    @Test
    public void theResultSentToOneBuddyReachesThem() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        final String[] ab = ChatScreensTest.buddies("13930000071", "13930000072");
        // The stub store may already hold messages between these two buddies, so the test compares
        // against this count, not against zero.
        final long before = sent(ab[0], ab[1]);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "result.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
                .putExtra("path", photo.getAbsolutePath()).putExtra("data_type", 0);
        final ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_send).performClick();
        // Idling lets the fragment transaction started by the send tap commit, so the select panel
        // is in the fragment manager.
        shadowOf(Looper.getMainLooper()).idle();
        UgcSelectFragment select = null;
        // If more than one UgcSelectFragment is present, the last one in the list is used.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UgcSelectFragment) {
                select = (UgcSelectFragment) f;
            }
        }
        ListAdapter rows = select.listView.getAdapter();
        // Only a UGCSender row whose uid is the second buddy's is ticked, through the checkbox its
        // view holder keeps in the row's tag.
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof UGCSender && ab[1].equals(((UGCSender) rows.getItem(i)).uid)) {
                View row = rows.getView(i, null, select.listView);
                ((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox.performClick();
            }
        }
        select.findViewById(R.id.select_btn_send).performClick();
        // The screen finishing only shows the send was handed off; the next wait proves the
        // message reached the stub.
        TextMessageFlowTest.await(() -> activity.isFinishing());
        TextMessageFlowTest.await(() -> sent(ab[0], ab[1]) > before);
    }

    /**
     * The stub's server threads add messages to the store, so reading is done under the store's
     * lock. It counts every stored message from the first jid to the second.
     */
    static long sent(String from, String to) {
        synchronized (StubServer.get().store) {
            return StubServer.get().store.messages.stream().filter(m -> from.equals(m.from) && to.equals(m.to)).count();
        }
    }
}
