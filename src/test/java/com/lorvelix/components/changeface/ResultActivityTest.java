package com.lorvelix.components.changeface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.changeface.controller.activity.ResultActivity;
import com.lorvelix.qdapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** A generated photo passed as "path" is shown beneath the bottom bar, with its send button. */
@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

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
        assertNotSame(bar, screen.getChildAt(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_send).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_change).getVisibility());
    }
}
