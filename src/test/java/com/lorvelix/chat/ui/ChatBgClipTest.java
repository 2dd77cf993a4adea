/*
 * Makes a and b buddies, then writes a small JPEG and opens ChatBgClipActivity straight from an
 * intent carrying b's jid and the picture's path. It presses the OK button and waits for two
 * things: the screen finishing, and the stub store holding a background under a's and b's jids.
 */
package com.lorvelix.chat.ui;

import static com.lorvelix.chat.ui.TextMessageFlowTest.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.ChatBgClipActivity;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A picture taken as a chat's wallpaper on the clip screen (started with its own extras) is kept under the user. */
@RunWith(RobolectricTestRunner.class)
public class ChatBgClipTest {

    @Test
    public void theWallpaperIsKeptUnderTheUser() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String[] ab = ChatScreensTest.buddies("13620200001", "13620200002");
        File picture = new File(FileUtils.getImageDir(), "bg01.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity clip = Robolectric.buildActivity(ChatBgClipActivity.class,
                new Intent().putExtra("jid", ab[1]).putExtra("path", picture.getPath())).setup().get();
        clip.findViewById(R.id.chat_bg_clip_ok).performClick();
        await(clip::isFinishing);
        // The key is the owner's jid, "|" and the buddy's jid; for a setting b's chat it is "a|b".
        await(() -> StubServer.get().store.backgrounds.containsKey(ab[0] + "|" + ab[1]));
    }
}
