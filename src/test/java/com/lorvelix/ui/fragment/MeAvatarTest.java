package com.lorvelix.ui.fragment;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** The me tab: the header's avatar is picked from the album, cropped and sent to the server, where others find it. */
@RunWith(RobolectricTestRunner.class)
public class MeAvatarTest {

    @Test
    public void theAvatarIsChangedFromTheMeTab() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User d = StubServer.get().store.addUser("13920000041", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000041", "p");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("aim_tab", 4)).setup().visible().get();
        await(() -> main.findViewById(R.id.tv_pro_jid) != null && d.jid.equals(((TextView) main.findViewById(R.id.tv_pro_jid)).getText().toString()));

        main.findViewById(R.id.iv_pro_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 0, 0);
        File png = new File(main.getCacheDir(), "me.png");
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        ShadowActivity shadow = shadowOf(main);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UGCSelectActivity select = Robolectric.buildActivity(UGCSelectActivity.class, crop).setup().visible().get();
        select.findViewById(R.id.selected_avatar).performClick();
        shadow.receiveResult(crop, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        await(() -> d.attrs.get("avatar") != null);
        // kept as the name of the picture the servers hold, which other accounts load
        assertNotNull(StubServer.get().store.files.get(d.attrs.get("avatar").utf8()));
    }
}
