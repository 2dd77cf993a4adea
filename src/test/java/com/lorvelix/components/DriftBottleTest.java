package com.lorvelix.components;

import static com.lorvelix.components.PlayTabTest.await;
import static com.lorvelix.components.PlayTabTest.login;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorvelix.components.drift.db.entity.DriftBottle;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.engine.VideoEngine;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.qdapp.ServerUrls;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A bottle thrown by one account (sign, upload, publish) is fished and downloaded by another. */
@RunWith(RobolectricTestRunner.class)
public class DriftBottleTest {

    @Test
    public void aBottleThrownByOneAccountIsFishedByAnother() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        String thrower = login("13900000011");
        byte[] clip = "a short clip".getBytes("UTF-8");
        File video = new File(VideoEngine.createMediaFileName(thrower, "_mp4"));
        Files.write(video.toPath(), clip);
        final Object[] sent = new Object[1];
        VideoEngine.getInstance().uploadDriftFile(
                VideoEngine.saveDriftMediaFiles(thrower, video.getPath(), null, "" + clip.length, "3"),
                new VideoEngine.SendBottleStatusListener() {
                    public void onFinish(BoxInfo boxInfo) { sent[0] = boxInfo; }
                    public void onFailed(String errorMsg) { sent[0] = errorMsg; }
                });
        await(() -> sent[0] != null);
        assertEquals(thrower, ((BoxInfo) sent[0]).jid);

        login("13900000012");
        final DriftBottle[] got = new DriftBottle[1];
        DriftEngine engine = DriftEngine.getInstance();
        engine.loadTodaySetting();
        engine.setDriftBottleListener(new DriftEngine.DriftBottleListener() {
            public void onGotBottle(int requestCode, DriftBottle bottle) { got[0] = bottle; }
            public void onGotEmpty(int requestCode) { }
            public void onGotNone(int requestCode) { }
            public void onNetworkError(int requestCode) { }
        });
        engine.getBottle(1);
        await(() -> got[0] != null);
        assertEquals(thrower, got[0].jid);

        final String[] path = new String[1];
        new File(VideoEngine.getMediaDir() + got[0].md5 + "_mp4").delete();
        VideoEngine.getInstance().downloadBottleFile(got[0], got[0].jid, got[0].md5, "_mp4", new VideoEngine.DownloadStatusListener() {
            public void onFinish(Object data, String filePath) { path[0] = filePath; }
            public void onFailed(Object data, String err) { path[0] = "failed"; }
        });
        await(() -> path[0] != null);
        assertArrayEquals(clip, Files.readAllBytes(new File(path[0]).toPath()));
    }
}
