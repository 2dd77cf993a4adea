package com.lorvelix.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;

import com.lorvelix.components.changeface.controller.activity.FaceEntranceActivity;
import com.lorvelix.components.changeface.controller.activity.FriendSelectActivity;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.PickerAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** The camera's change-face entrance opens the friend-photo swap, whose first tile opens the album picker. */
@RunWith(RobolectricTestRunner.class)
public class ChangeFaceTest {

    /**
     * A picture with a face in each rect (a skin-toned oval with two eyes and a mouth) on a blue
     * ground.
     */
    static Bitmap picture(int width, int height, RectF... faces) {
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 70, 140));
        Canvas canvas = new Canvas(picture);
        Paint paint = new Paint();
        for (RectF face : faces) {
            paint.setColor(Color.rgb(230, 190, 160));
            canvas.drawOval(face, paint);
            paint.setColor(Color.rgb(50, 35, 30));
            float eye = face.width() / 12;
            canvas.drawCircle(face.left + face.width() / 3, face.top + face.height() * 0.38f, eye, paint);
            canvas.drawCircle(face.right - face.width() / 3, face.top + face.height() * 0.38f, eye, paint);
            canvas.drawRect(face.centerX() - face.width() / 6, face.top + face.height() * 0.72f,
                    face.centerX() + face.width() / 6, face.top + face.height() * 0.76f, paint);
        }
        return picture;
    }

    @Test
    public void theEntranceOpensTheFriendSwapAndItsPicker() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        DriftBottleTest.account("13900000091");
        Activity entrance = Robolectric.buildActivity(FaceEntranceActivity.class, new Intent()).setup().get();
        entrance.findViewById(R.id.layout_friend).performClick();
        Intent started = shadowOf(entrance).getNextStartedActivity();
        assertEquals(FriendSelectActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<FriendSelectActivity> controller = Robolectric.buildActivity(FriendSelectActivity.class, started).setup();
        Activity friends = controller.get();
        RecyclerView album = (RecyclerView) friends.findViewById(R.id.recycler_friend_album);
        album.measure(0, 0);
        album.layout(0, 0, 480, 800);
        album.getChildAt(0).findViewById(R.id.select_album_view).performClick();
        Intent picker = shadowOf(friends).getNextStartedActivity();
        assertEquals(PickerAlbumActivity.class.getName(), picker.getComponent().getClassName());
        controller.destroy();
    }
}
