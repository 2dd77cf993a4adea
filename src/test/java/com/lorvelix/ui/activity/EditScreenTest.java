/*
 * Opens the photo edit screen on a solid blue 200x200 PNG. It checks that filter swipes, a picked
 * place, a picked paster, a doodle and text reach either the GL preview or the sent image. Sending
 * goes through the camera-tab test's helpers, which also create the buddy pair in the stub server.
 * The sent image is read back from the newest message for the buddy and judged by sampling pixel
 * colours. Native graphics mode gives bitmaps real pixels for these checks.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.group.LocationCache;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import stubserver.StubServer;

/** The edit screen as the camera tab opens it on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenTest {

    /**
     * Writes the blue picture to the app cache dir and starts the screen with its path, data type
     * 0 as a byte and mode 0. The looper is then idled so work posted during setup has run before
     * the caller touches the screen. Later checks rely on the centre pixel of the photo being pure
     * blue.
     */
    static NewUGCEditActivity openOnPhoto() throws Exception {
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "edit_shot.png");
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUGCEditActivity.class)
                .putExtra("data_path", shot.getPath()).putExtra("data_type", (byte) 0).putExtra("mode", 0);
        NewUGCEditActivity edit = Robolectric.buildActivity(NewUGCEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return edit;
    }

    /**
     * Sends down, one move at the midpoint, and up, 20 ms apart on one y. For example, 600 to 100
     * moves through 350, a leftward swipe of 500 px. Equal from and to values give a gesture with
     * no travel.
     */
    static void swipe(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void swipedFilterIsTheOneApplied() throws Exception {
        NewUGCEditActivity edit = openOnPhoto();
        View editor = edit.findViewById(R.id.layout_editor);
        ImageGLSurfaceView picture = (ImageGLSurfaceView) ((android.view.ViewGroup) editor).getChildAt(0);
        // The first gesture goes nowhere (300 to 300). Each leftward swipe after it must land on a
        // filter whose parameters match the GL view's config, and the second must differ from the
        // first.
        swipe(editor, 300, 300, 300);
        swipe(editor, 600, 100, 300);
        String first = edit.editor.getCurrentFilter();
        assertNotNull(first);
        assertEquals(FilterManager.getInstance().getFilterParam(first), picture.getFilterConfig());
        swipe(editor, 600, 100, 300);
        String second = edit.editor.getCurrentFilter();
        assertNotEquals(first, second);
        assertNotNull(picture.getFilterConfig());
        assertEquals(FilterManager.getInstance().getFilterParam(second), picture.getFilterConfig());
    }

    @Test
    public void placePickedWithTheMapButtonIsInTheSentImage() throws Exception {
        // The permission and a simulated GPS fix are set before the screen opens, so the map
        // button has a location to look up. The three names asserted below are expected for this
        // point.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5165);
        fix.setLongitude(113.9505);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        CameraTabSendTest.buddies("13920000009", "13920000010");
        String b = StubServer.get().store.findUser("13920000010").jid;
        NewUGCEditActivity edit = openOnPhoto();
        edit.findViewById(R.id.action_btn_map).performClick();
        ListView places = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        TextMessageFlowTest.await(() -> places.getCount() == 3);
        assertEquals(Arrays.asList("深圳", "南山区", "深圳湾公园"),
                Arrays.asList(places.getItemAtPosition(0), places.getItemAtPosition(1), places.getItemAtPosition(2)));
        places.performItemClick(null, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("深圳湾公园", edit.placeLabel.getText().toString());

        CameraTabSendTest.sendTo(edit, b);
        Bitmap result = BitmapFactory.decodeFile(ImageContent.parse(QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).content).imgPath);
        // Counts pixels on the middle row (y = 100) that are mid blue with little red, darker than
        // the pure blue photo. More than 20 of the 200 counts as the place label drawn into the
        // sent image.
        int shaded = 0;
        for (int x = 0; x < 200; x++) {
            int c = result.getPixel(x, 100);
            shaded += Color.blue(c) > 60 && Color.blue(c) < 160 && Color.red(c) < 60 ? 1 : 0;
        }
        assertTrue(shaded > 20);
        // LocationCache is a shared instance, so its fields are cleared to keep this fix out of
        // later tests.
        LocationCache.getInstance().latitude = LocationCache.getInstance().longitude = null;
        LocationCache.getInstance().lat = LocationCache.getInstance().lng = null;
        LocationCache.getInstance().city = LocationCache.getInstance().location = null;
    }

    /** A picture in colour, as PNG bytes. */
    static byte[] png(int color) {
        // A 40x40 bitmap filled with the colour; PNG is lossless, so the quality of 100 has no
        // effect on the bytes.
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void pasterPickedInThePanelIsInTheSentImage() throws Exception {
        CameraTabSendTest.buddies("13920000013", "13920000014");
        String b = StubServer.get().store.findUser("13920000014").jid;
        // Both entries go in under the store's lock, so the "mood" section never lists a file the
        // store does not hold.
        synchronized (StubServer.get().store) {
            StubServer.get().store.files.put("paster_red", png(Color.RED));
            StubServer.get().store.iconSections.put("mood", Arrays.asList("paster_red"));
        }
        NewUGCEditActivity edit = openOnPhoto();
        edit.findViewById(R.id.action_btn_paster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) edit.pasterPanel.getView().findViewById(R.id.gv);
        TextMessageFlowTest.await(() -> grid.getCount() > 1);
        int cell = 0;
        // Cells whose item is null are skipped; the first non-null cell is the paster that gets
        // clicked.
        while (grid.getItemAtPosition(cell) == null) {
            cell++;
        }
        grid.performItemClick(null, cell, cell);
        TextMessageFlowTest.await(() -> edit.editLayout.getChildCount() == 1
                && ((ImageView) edit.editLayout.getChildAt(0)).getDrawable() != null);
        StubServer.get().store.iconSections.clear();

        CameraTabSendTest.sendTo(edit, b);
        Bitmap result = BitmapFactory.decodeFile(ImageContent.parse(QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).content).imgPath);
        // The paster sits over the centre, so the pixel at (100, 100) must have turned from the
        // blue photo to red.
        int center = result.getPixel(100, 100);
        assertTrue(Color.red(center) > 200 && Color.blue(center) < 50);
    }

    /** The edit screen turned while the panel its button opens is open: the old panel, which could tell no one of a pick, is closed. */
    static NewUGCEditActivity turnedWithPanelOpen(int button) throws Exception {
        NewUGCEditActivity edit = openOnPhoto();
        edit.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        // Saves state as a rotation would, then builds a fresh screen from the same intent and
        // bundle. No fragments means the old panel was not brought back.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(edit, state);
        NewUGCEditActivity turned = Robolectric.buildActivity(NewUGCEditActivity.class, edit.getIntent()).setup(state).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(turned.getSupportFragmentManager().getFragments().isEmpty());
        return turned;
    }

    @Test
    public void pasterPanelOpenWhenTheScreenTurnsLeavesTheTurnedScreenAddingPasters() throws Exception {
        CameraTabSendTest.buddies("13920000017", "13920000018");
        synchronized (StubServer.get().store) {
            StubServer.get().store.iconSections.put("mood", Arrays.asList("paster_red"));
        }
        NewUGCEditActivity turned = turnedWithPanelOpen(R.id.action_btn_paster);
        // On the turned screen the button must open a new panel whose grid loads and whose pick
        // adds a view. The section is cleared once the grid has loaded.
        turned.findViewById(R.id.action_btn_paster).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = (GridView) turned.pasterPanel.getView().findViewById(R.id.gv);
        TextMessageFlowTest.await(() -> grid.getCount() > 1);
        StubServer.get().store.iconSections.clear();
        int cell = 0;
        while (grid.getItemAtPosition(cell) == null) {
            cell++;
        }
        grid.performItemClick(null, cell, cell);
        TextMessageFlowTest.await(() -> turned.editLayout.getChildCount() == 1);
    }

    @Test
    public void sendPanelOpenWhenTheScreenTurnsLeavesTheTurnedScreenSending() throws Exception {
        CameraTabSendTest.buddies("13920000019", "13920000020");
        // Passes if a send from the turned screen completes through the shared helper.
        CameraTabSendTest.sendTo(turnedWithPanelOpen(R.id.camera_btn_send_top), StubServer.get().store.findUser("13920000020").jid);
    }

    @Test
    public void doodleAndTextAreKeptInTheSentImage() throws Exception {
        CameraTabSendTest.buddies("13920000003", "13920000004");
        String b = StubServer.get().store.findUser("13920000004").jid;
        NewUGCEditActivity edit = openOnPhoto();
        // The first click starts drawing, and a swipe across the overlay at three quarters of its
        // height draws a line. The second click ends drawing; text mode is entered and left the
        // same way around typing "hello".
        edit.findViewById(R.id.action_btn_graffiti).performClick();
        View doodle = edit.previewLayout.getDoodleOverlay();
        float y = doodle.getHeight() * 0.75f;
        swipe(doodle, 10, doodle.getWidth() - 10, y);
        edit.findViewById(R.id.action_btn_graffiti).performClick();
        edit.findViewById(R.id.action_btn_word).performClick();
        edit.wordEditor.inputField.setText("hello");
        edit.findViewById(R.id.action_btn_word).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CameraTabSendTest.sendTo(edit, b);
        String sent = ImageContent.parse(QdOneMsgDAO.queryMsgList(b, 0, 20).get(0).content).imgPath;
        Bitmap result = BitmapFactory.decodeFile(sent);
        // Counts reddish pixels in the lower half (the doodle) and near-white pixels in the top 20
        // rows (the text). The centre must stay blue, so the photo itself is kept under both.
        int doodled = 0;
        int white = 0;
        for (int x = 0; x < 200; x++) {
            for (int y2 = 0; y2 < 200; y2++) {
                int c = result.getPixel(x, y2);
                doodled += Color.red(c) > 100 && y2 > 100 ? 1 : 0;
                white += Color.red(c) > 200 && Color.green(c) > 200 && y2 < 20 ? 1 : 0;
            }
        }
        assertTrue(doodled > 50);
        assertTrue(white > 5);
        assertTrue(Color.blue(result.getPixel(100, 100)) > 200 && Color.red(result.getPixel(100, 100)) < 30);
    }
}
