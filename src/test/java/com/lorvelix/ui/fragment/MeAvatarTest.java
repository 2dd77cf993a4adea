package com.lorvelix.ui.fragment;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.UGCSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** The me tab: the header's avatar is picked from the album, cropped and sent to the server, where others find it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeAvatarTest {

    @Test
    public void theAvatarIsChangedFromTheMeTab() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User d = StubServer.get().store.addUser("13920000041", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000041", "p");
        MainActivity main = meTab(d);
        change(main, Color.RED);
        await(() -> d.attrs.get("avatar") != null);
        String first = d.attrs.get("avatar").utf8();
        // kept as the name of the picture the servers hold, which other accounts load
        assertNotNull(StubServer.get().store.files.get(first));

        // changed again: a new picture under a new name, which the me tab shows instead of the cached old one
        MainActivity again = meTab(d);
        await(() -> shows(again, Color.RED));
        change(again, Color.BLUE);
        await(() -> !first.equals(d.attrs.get("avatar").utf8()));
        assertNotNull(StubServer.get().store.files.get(d.attrs.get("avatar").utf8()));
        MainActivity third = meTab(d);
        await(() -> shows(third, Color.BLUE));
    }

    static MainActivity meTab(Store.User d) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 4)).setup().visible().get();
        await(() -> main.findViewById(R.id.tv_pro_jid) != null && d.jid.equals(((TextView) main.findViewById(R.id.tv_pro_jid)).getText().toString()));
        return main;
    }

    /** Picks a picture of one colour from the album for the header's avatar and crops it. */
    static void change(MainActivity main, int color) throws Exception {
        main.findViewById(R.id.iv_pro_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 0, 0);
        File png = new File(main.getCacheDir(), "me" + color + ".png");
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        picture.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UGCSelectActivity select = Robolectric.buildActivity(UGCSelectActivity.class, crop).setup().visible().get();
        select.findViewById(R.id.selected_avatar).performClick();
        shadow.receiveResult(crop, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Whether the header's avatar is drawn in that colour. */
    static boolean shows(MainActivity main, int color) {
        Drawable d = ((ImageView) main.findViewById(R.id.iv_pro_avatar)).getDrawable();
        if (d == null) return false;
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 40, 40);
        d.draw(new Canvas(shot));
        int c = shot.getPixel(20, 20);
        return Math.abs(Color.red(c) - Color.red(color)) < 40 && Math.abs(Color.blue(c) - Color.blue(color)) < 40;
    }
}
