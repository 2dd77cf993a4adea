package com.lorvelix.ui.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvelix.model.FilterManager;
import com.lorvelix.ui.view.EditTextViewLayout;
import com.lorvelix.ui.view.doodle.DoodleOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.wysaid.view.ImageGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;

/** Edit a shot: a filter chosen is applied, and a doodle and a text are kept in the saved image. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditTest {

    @Test
    public void filterDoodleAndTextAreKeptInTheSavedImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File shot = new File(activity.getCacheDir(), "shot.png");
        Bitmap blue = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        FileOutputStream out = new FileOutputStream(shot);
        blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        FrameLayout root = new FrameLayout(activity);
        FrameLayout layers = new FrameLayout(activity);
        DoodleOverlay doodle = new DoodleOverlay(activity);
        EditTextViewLayout words = new EditTextViewLayout(activity);
        layers.addView(doodle);
        layers.addView(words);
        GlFilterController editor = new GlFilterController();
        root.addView(editor.createView(activity));
        root.addView(layers);
        View palette = new View(activity);
        View wordButton = new View(activity);
        root.addView(palette);
        root.addView(wordButton);
        activity.setContentView(root);

        editor.loadFilters();
        editor.loadImage(shot.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        String filter = FilterManager.getInstance().getRecommendedFilterNames().get(1);
        editor.onResult(2, filter, 0);
        assertEquals(FilterManager.getInstance().getFilterParam(filter),
                ((ImageGLSurfaceView) editor.createView(activity)).getFilterConfig());

        DoodleController doodles = new DoodleController(new ColorSelectorController(palette, 2), doodle, new View(activity), new View(activity));
        doodles.enableDoodle();
        long t = SystemClock.uptimeMillis();
        float y = doodle.getHeight() * 0.75f;
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, doodle.getWidth() - 10, y, 0));
        doodle.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, doodle.getWidth() - 10, y, 0));
        assertTrue(doodles.hasDoodles());

        TextOverlayEditor text = new TextOverlayEditor(wordButton, words, new ColorSelectorController(new View(activity), 2), wordButton);
        text.startEditing();
        text.inputField.setText("hello");
        text.closeEditor();
        assertTrue(text.hasTextView());
        shadowOf(Looper.getMainLooper()).idle();

        final String[] saved = new String[1];
        editor.saveResult(layers, new FilterController.ResultCallback() {
            @Override
            public void onSuccess(String imagePath) {
                saved[0] = imagePath;
            }

            @Override
            public void onError(String msg) {
            }
        }, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(saved[0]);
        Bitmap result = BitmapFactory.decodeFile(saved[0]);
        int red = 0;
        for (int y2 = 140; y2 < 160; y2++) {
            red = Math.max(red, Color.red(result.getPixel(100, y2)));
        }
        assertTrue(red > 100);
        int picture = result.getPixel(100, 100);
        assertTrue(Color.blue(picture) > 200 && Color.red(picture) < 20);
        assertTrue(Color.blue(result.getPixel(100, 2)) < 180);
    }
}
