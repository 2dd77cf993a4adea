package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.message.model.content.ImageContent;
import com.lorvelix.model.FilterManager;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/** The edit screen as the camera tab opens it on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditScreenTest {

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
    public void doodleAndTextAreKeptInTheSentImage() throws Exception {
        CameraTabSendTest.buddies("13920000003", "13920000004");
        String b = StubServer.get().store.findUser("13920000004").jid;
        NewUGCEditActivity edit = openOnPhoto();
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
