/*
 * Opens UGCEditActivity straight from an intent like the one that follows a snap's shot, with the
 * choreographer paused so the screen's animations advance only as the clock is moved. One test
 * saves a red PNG as a draft through SaveDraftTask and finds it in the drafts screen. The other
 * attaches a PasterEditController over a fake video, places a paster picked from the stub's icons,
 * sends to B, and checks that the stored message points at the re-encoded output file. The file's
 * own await moves the clock and sleeps, so background work and main-looper tasks both progress,
 * and each test logs out afterwards.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.lorvelix.HostMedia;
import com.lorvelix.db.bean.QdOneMsg;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.NearbySectionAdapter;
import com.lorvelix.ui.controller.PasterEditController;
import com.lorvelix.ui.controller.PasterPlayer;
import com.lorvelix.ui.view.TopViewContainer;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.PrefsUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubserver.StubServer;

/** The edit screen opened after a snap's shot (SnapLauncher, UGCCameraHandler): drafts and timed pasters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UGCEditPasterDraftTest {

    /**
     * The intent carries path, data_type, mode 5 and filter_id -1. A sender is added only when jid
     * is given, together with unselect_other.
     */
    static UGCEditActivity open(String path, byte type, String jid) {
        UGCSender sender = new UGCSender();
        sender.uid = jid;
        sender.uname = "b";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UGCEditActivity.class)
                .putExtra("path", path).putExtra("data_type", type).putExtra("mode", 5).putExtra("filter_id", -1);
        if (jid != null) {
            intent.putExtra("senders", sender).putExtra("unselect_other", true);
        }
        // The send arrows sweep without end: frames come only as the clock moves (await).
        ShadowChoreographer.setPaused(true);
        // Built while the choreographer is paused, then 300 ms of clock lets the work posted
        // during setup run.
        UGCEditActivity edit = Robolectric.buildActivity(UGCEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return edit;
    }

    /**
     * Checks done, then idles the main looper 20 ms and sleeps 20 ms of real time, up to a 30 s
     * wall-clock limit. The last assertion fails if done still does not hold.
     */
    static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end && !done.call(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    @After
    public void logout() {
        // Logs out after each test, so the next one starts without a session.
        CurrentUserHolder.logout();
    }

    @Test
    public void savedDraftShowsInTheDrafts() throws Exception {
        CameraTabSendTest.buddies("13770000001", "13770000002");
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "x_draft.png");
        // A 100x100 red bitmap written as PNG to the cache directory stands in as the shot.
        Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UGCEditActivity edit = open(shot.getPath(), (byte) 0, StubServer.get().store.findUser("13770000002").jid);
        // The draft is saved with SaveDraftTask directly, without the keep button.
        new SaveDraftTask(edit).start();
        await(() -> edit.isFinishing());
        // The screen finishes with result code 3 after saving.
        assertEquals(3, shadowOf(edit).getResultCode());

        UGCDraftActivity drafts = Robolectric.buildActivity(UGCDraftActivity.class).setup().get();
        await(() -> !drafts.drafts.isEmpty());
        UGCDraft draft = drafts.drafts.get(0);
        assertEquals(0, draft.type);
        // The draft's file is the same length as the shot.
        assertTrue(new File(draft.path).length() == shot.length());
    }

    @Test
    public void pasterPlacedOnAVideoGoesIntoTheSentVideo() throws Exception {
        CameraTabSendTest.buddies("13770000003", "13770000004");
        String b = StubServer.get().store.findUser("13770000004").jid;
        // A 4096-byte zero file in the video dir; the shadow player is given a 4000 ms duration
        // for its file URI.
        String video = FileUtils.getVideoDir() + "x_paster.dat";
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse("file://" + video)),
                new ShadowMediaPlayer.MediaInfo(4000, 0));
        // What the send writes out (the paster over the video), as the host's decoder knows it.
        HostMedia.video(FileUtils.getVideoDir() + "x_paster_out.dat", Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), 4000);
        // The time a snap can be seen, as last chosen for videos (a fake file has no duration).
        PrefsUtil.putInt(RuntimeEnvironment.getApplication(), "qdconfig", "camera_destory_time_video", 5);
        UGCEditActivity edit = open(video, (byte) 1, null);
        // The container is added next to the content container, so the paster controls are in the
        // window; the controller then uses the edit screen's paster layer and its processor as the
        // player.
        TopViewContainer top = new TopViewContainer(edit, null);
        ((ViewGroup) edit.contentContainer.getParent()).addView(top);
        PasterEditController controller = new PasterEditController();
        controller.attachTo(edit, top);
        controller.setPasterController(edit.pasterLayer);
        controller.setPlayer((PasterPlayer) edit.processor);
        controller.show();
        // The stub serves one yellow PNG icon in a "stars" section, under the store's lock.
        synchronized (StubServer.get().store) {
            StubServer.get().store.files.put("paster_star", EditScreenTest.png(Color.YELLOW));
            StubServer.get().store.iconSections.put("stars", Arrays.asList("paster_star"));
        }
        top.findViewById(R.id.btn_paster).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The icon picked in the paster dialog's grid, as the stub serves them.
        GridView icons = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv);
        // Waits for more than one entry, then clears the sections so later tests do not see them.
        await(() -> icons.getCount() > 1);
        StubServer.get().store.iconSections.clear();
        int cell = 0;
        // Passes over the positions whose item is null and clicks the first icon.
        while (icons.getItemAtPosition(cell) == null) {
            cell++;
        }
        icons.performItemClick(null, cell, cell);
        top.findViewById(R.id.btn_ok).performClick();
        // Confirming leaves exactly one paster on the layer.
        assertEquals(1, edit.pasterLayer.getPasters().size());

        // The edit buttons hear their press through a touch listener.
        CameraTabSendTest.layOut(edit);
        CameraTabSendTest.tap(edit.findViewById(R.id.camera_btn_send_top));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // In the select fragment's list, ticks the checkbox of the row whose UGCSender is B.
        ListAdapter rows = edit.selectFragment.listView.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof UGCSender && b.equals(((UGCSender) rows.getItem(i)).uid)) {
                View row = rows.getView(i, null, edit.selectFragment.listView);
                ((NearbySectionAdapter.ViewHolder) row.getTag()).checkBox.performClick();
            }
        }
        // Sending finishes the edit screen; the message then has to land in B's chat.
        edit.selectFragment.findViewById(R.id.select_btn_send).performClick();
        await(() -> edit.isFinishing());
        // Only a paster makes this unfiltered, unmuted video be encoded anew (into x_paster_out).
        await(() -> !QdOneMsgDAO.queryMsgList(b, 0, 20).isEmpty());
        QdOneMsg sent = QdOneMsgDAO.queryMsgList(b, 0, 20).get(0);
        // The assertion message is the content itself, so a failure shows what was sent.
        assertTrue(sent.content, sent.content.contains("x_paster_out"));
    }
}
