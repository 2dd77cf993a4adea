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

import com.lorvelix.chat.ui.ChatScreensTest;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.MainActivity;
import com.lorvelix.ui.activity.UGCSelectActivity;

import java.io.File;
import java.io.FileOutputStream;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        String[] ab = ChatScreensTest.buddies("13920000041", "13920000042");
        Store.User d = StubServer.get().store.users.get(ab[0]);
        MainActivity main = meTab(d);
        change(main, Color.RED);
        await(() -> d.attrs.get("avatar") != null);
        String first = d.attrs.get("avatar").utf8();
        // kept as the name of the picture the servers hold, which other accounts load
        assertNotNull(StubServer.get().store.files.get(first));
        // the buddy B sees it on A's row of his buddy list
        TextMessageFlowTest.login("13920000042", "pb");
        ImageView seen = buddyAvatar(ab[0], first);
        await(() -> shows(seen, Color.RED));

        // changed again: a new picture under a new name, which the me tab shows instead of the cached old one
        TextMessageFlowTest.login("13920000041", "pa");
        MainActivity again = meTab(d);
        await(() -> shows(again.findViewById(R.id.iv_pro_avatar), Color.RED));
        change(again, Color.BLUE);
        await(() -> !first.equals(d.attrs.get("avatar").utf8()));
        assertNotNull(StubServer.get().store.files.get(d.attrs.get("avatar").utf8()));
        MainActivity third = meTab(d);
        await(() -> shows(third.findViewById(R.id.iv_pro_avatar), Color.BLUE));
        // and B, who saw the red one, sees the blue one in its place
        TextMessageFlowTest.login("13920000042", "pb");
        ImageView later = buddyAvatar(ab[0], d.attrs.get("avatar").utf8());
        await(() -> shows(later, Color.BLUE));
    }

    /** Back on the me tab after leaving the app, the header shows the nickname changed meanwhile. */
    @Test
    public void theMeTabShowsANicknameChangedWhileAway() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User d = StubServer.get().store.addUser("13920000043", "pd");
        TextMessageFlowTest.login("13920000043", "pd");
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 4)).setup().visible();
        TextView nick = tab.get().findViewById(R.id.tv_pro_nick);
        await(() -> "13920000043".equals(nick.getText().toString()));
        d.attrs.put("nickname", ByteString.encodeUtf8("Dora"));
        tab.pause().stop().restart().start().resume();
        await(() -> "Dora".equals(nick.getText().toString()));
    }

    /** The avatar on the buddy's row of the chat tab's buddy list, once the row holds that avatar. */
    static ImageView buddyAvatar(String jid, String avatar) throws Exception {
        ListView list = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 1)).setup().get().findViewById(R.id.buddy_list);
        await(() -> ChatScreensTest.buddyRow(list, jid) >= 0 && avatar.equals(((UserInfo) list.getItemAtPosition(ChatScreensTest.buddyRow(list, jid))).avatar));
        return list.getAdapter().getView(ChatScreensTest.buddyRow(list, jid), null, list).findViewById(R.id.avatar);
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

    /** Whether the avatar is drawn in that colour. */
    static boolean shows(ImageView avatar, int color) {
        Drawable d = avatar.getDrawable();
        if (d == null) return false;
        Bitmap shot = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 40, 40);
        d.draw(new Canvas(shot));
        int c = shot.getPixel(20, 20);
        return Math.abs(Color.red(c) - Color.red(color)) < 40 && Math.abs(Color.blue(c) - Color.blue(color)) < 40;
    }
}
