/*
 * Runs the whole effect flow against StubServer. It registers a user and a zipped face effect,
 * logs in, opens the camera tab and its effects menu, and waits for the page listing the effect.
 * It then clicks the effect's cell once to download it and again to apply it. The applied effect
 * is read back from the camera view's tracking processor and checked against the package's
 * config.json, and the menu's last cell must start FaceEntranceActivity. The static helpers build
 * the package, find the effect's page and find the description text.
 */
package org.wysaid.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.network.http.data.result.Filter;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.MainActivity;

import java.io.ByteArrayOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.wysaid.view.CameraRecordGLSurfaceView;

import stubserver.StubServer;

/** A face effect picked in the camera's effects menu is downloaded, shows its description, and is built, with its layer, by EffectFactory; the menu's change-face cell opens change face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceEffectMenuTest {

    /**
     * Builds the effect zip in memory. Its config.json plays fire.mp4 with stepValue 0.6 on
     * mouthOpen, which the test later reads back as strength 0.6 and FireEvent_MouthOpen. The
     * video entry only has to exist, because the media player is shadowed.
     */
    static byte[] effectPackage() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("config.json"));
        zip.write("{\"func\":\"playVideo\",\"blendMode\":\"mask\",\"stepValue\":0.6,\"event\":\"mouthOpen\",\"video\":\"fire.mp4\"}".getBytes("UTF-8"));
        zip.putNextEntry(new ZipEntry("fire.mp4"));
        zip.write(new byte[64]);
        zip.close();
        return bytes.toByteArray();
    }

    /**
     * Returns the pager page whose first item is a Filter with the given id, or null while no such
     * page has been added. Every child is cast to GridView, so a page of another type throws
     * ClassCastException.
     */
    static GridView effectGrid(ViewPager pager, int id) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            GridView grid = (GridView) pager.getChildAt(i);
            if (grid.getCount() > 0 && grid.getItemAtPosition(0) instanceof Filter && ((Filter) grid.getItemAtPosition(0)).id == id) {
                return grid;
            }
        }
        return null;
    }

    @Test
    public void effectPickedInTheCameraMenuIsBuilt() throws Exception {
        // Points the app at a freshly started StubServer before the login and the activity read
        // the server setting.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        StubServer.get().store.addUser("13780000001", "p");
        final int id = StubServer.get().effects.add("fire", effectPackage());
        TextMessageFlowTest.login("13780000001", "p");
        // Every media source reports a 3000 ms duration with no preparation delay, so the shadowed
        // player can prepare the effect's video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_camera).performClick();
        // Runs what the tab click posted, so the camera screen is in place before btn_special is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_special).performClick();
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_filter);
        // The menu fills from the server asynchronously, so the test polls until the effect's page
        // appears.
        TextMessageFlowTest.await(() -> effectGrid(pager, id) != null);

        // The first click on the effect's cell starts its download. The test then waits until the
        // Filter's downloadState reaches 2 before clicking the same cell again to apply the
        // effect.
        effectGrid(pager, id).performItemClick(null, 0, 0);
        TextMessageFlowTest.await(() -> ((Filter) effectGrid(pager, id).getItemAtPosition(0)).downloadState == 2);
        effectGrid(pager, id).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // its description shows over the camera
        assertEquals(View.VISIBLE, description(main.getWindow().getDecorView(), "fire").getVisibility());

        CameraRecordGLSurfaceView camera = (CameraRecordGLSurfaceView) main.findViewById(R.id.camera_view);
        // Reads the effect the camera applied from its tracking processor. Its layer type,
        // strength and fire event must match config.json.
        Effect effect = ((org.wysaid.m.am) camera.getTrackingProc()).getEffect();
        assertTrue(effect instanceof FilteredVideoLayer);
        assertTrue(((FilteredVideoLayer) effect).hasContent());
        assertEquals(0.6f, ((FilteredVideoLayer) effect).strength, 0.001f);
        assertEquals(BaseEffect.FireEvent.FireEvent_MouthOpen, effect.getFireEvent());

        // after the face effects, the change-face cell
        GridView grid = effectGrid(pager, id);
        // The change-face cell comes after the face effects, so it is the grid's last position;
        // for example, a grid holding three effects has count 4 and last 3.
        int last = grid.getCount() - 1;
        // Builds that cell through the adapter instead of reading it from the grid, so the check
        // does not depend on the cell being on screen.
        View cell = grid.getAdapter().getView(last, null, grid);
        assertNotNull(((ImageView) cell).getDrawable());
        grid.performItemClick(cell, last, last);
        // The click must have started FaceEntranceActivity, as recorded by the activity's shadow.
        assertEquals(FaceEntranceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The menu's description of a picked effect: the text view without an id (a cell's name has one). */
    static TextView description(View view, String text) {
        // Checks the view itself first, then each child in order, so the first match found depth
        // first wins; returns null when nothing in the tree matches.
        if (view instanceof TextView && view.getId() == View.NO_ID && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = description(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
