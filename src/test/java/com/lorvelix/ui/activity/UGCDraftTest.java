/*
 * Two tests take a shot from the camera tab, keep it as a draft from the edit screen, open the
 * drafts screen with the main screen's draft button, and reopen the kept item from the grid. The
 * first uses a yellow still whose filter is changed by a swipe; the second uses a magenta
 * recording that HostMedia registers as a 3000 ms video. Each one waits for a positive draftId,
 * checks that the first draft listed is the one kept, taps grid cell 1 (the cell after the
 * new-shot one), and builds the edit activity from the started intent to compare its data path,
 * and its filter or data type, with the first edit.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.GridView;

import com.lorvelix.HostMedia;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.UGCDraft;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** A shot or a video kept as a draft on the edit screen shows in the camera tab's drafts and reopens as it was kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UGCDraftTest {

    @Test
    public void keptDraftIsListedAndReopens() throws Exception {
        CameraTabSendTest.buddies("13920000005", "13920000006");
        // The audio and storage permissions are granted before MainActivity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The edit screen is built from the intent that the yellow shot starts.
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, CameraTabSendTest.shoot(main, Color.YELLOW)).setup().get();
        // The filter that is current after the swipe is recorded, to be compared after the reopen.
        EditScreenTest.swipe(edit.findViewById(R.id.layout_editor), 600, 100, 300);
        String filter = edit.editor.getCurrentFilter();
        edit.findViewById(R.id.camera_btn_keep).performClick();
        // The keep finishes on another thread, so draftId is polled until positive.
        TextMessageFlowTest.await(() -> edit.draftId > 0);

        main.findViewById(R.id.btn_draft).performClick();
        UGCDraftActivity drafts = Robolectric.buildActivity(UGCDraftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextMessageFlowTest.await(() -> !drafts.drafts.isEmpty());
        // The first listed draft has the same rowid as the one just kept.
        assertEquals(edit.draftId, drafts.drafts.get(0).rowid);
        // the draft's cell, after the new-shot one, as the grid shows it
        CameraTabSendTest.layOut(drafts);
        GridView grid = (GridView) drafts.findViewById(R.id.gv_draft);
        assertTrue(CameraTabSendTest.shown(drafts.findViewById(R.id.btn_edit)));
        // Cell 0 is the new-shot cell, so the kept draft is child 1.
        assertTrue(CameraTabSendTest.shown(grid.getChildAt(1)));
        // Position 1, with id 1.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // Peek waits without taking the intent; get then takes it.
        TextMessageFlowTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewUGCEditActivity.class.getName(), next.getComponent().getClassName());
        NewUGCEditActivity reopened = Robolectric.buildActivity(NewUGCEditActivity.class, next).setup().get();
        assertEquals(edit.dataPath, reopened.dataPath);
        // The reopened editor has the kept file and the swiped filter.
        assertEquals(filter, reopened.editor.getCurrentFilter());
    }

    @Test
    public void keptVideoIsListedAndReopens() throws Exception {
        CameraTabSendTest.buddies("13920000007", "13920000008");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        // The recorded path is read from the intent's data_path extra.
        Intent shot = CameraTabSendTest.record(main, Color.MAGENTA);
        // Registers that path with HostMedia as a 3000 ms video, so the edit screen and the
        // thumbnail have something to read.
        HostMedia.video(shot.getStringExtra("data_path"), 3000);
        // The main screen is paused and stopped while the edit screen is in front, and is
        // restarted and resumed once the edit screen has finished.
        screen.pause().stop();
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, shot).setup().get();
        edit.findViewById(R.id.camera_btn_keep).performClick();
        TextMessageFlowTest.await(() -> edit.draftId > 0);
        edit.finish();
        screen.restart().resume();

        main.findViewById(R.id.btn_draft).performClick();
        UGCDraftActivity drafts = Robolectric.buildActivity(UGCDraftActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextMessageFlowTest.await(() -> !drafts.drafts.isEmpty());
        UGCDraft kept = drafts.drafts.get(0);
        assertEquals(edit.draftId, kept.rowid);
        // The video draft has type 1, and dataType 1 when reopened.
        assertEquals(1, kept.type);
        // Magenta is full red plus full blue, so a red channel above 200 at (5, 5) shows that the
        // thumbnail came from the recorded frame and not from a blank one.
        assertTrue(Color.red(BitmapFactory.decodeFile(kept.thumbnal_path).getPixel(5, 5)) > 200);
        // the draft's cell, after the new-shot one, as the grid shows it
        CameraTabSendTest.layOut(drafts);
        GridView grid = (GridView) drafts.findViewById(R.id.gv_draft);
        assertTrue(CameraTabSendTest.shown(drafts.findViewById(R.id.btn_edit)));
        assertTrue(CameraTabSendTest.shown(grid.getChildAt(1)));
        // Cell 1 is the kept draft, as in the still test.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        TextMessageFlowTest.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        NewUGCEditActivity reopened = Robolectric.buildActivity(NewUGCEditActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(1, reopened.dataType);
        assertEquals(edit.dataPath, reopened.dataPath);
    }
}
