package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
}
