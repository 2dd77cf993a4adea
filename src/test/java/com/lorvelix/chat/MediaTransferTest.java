/*
 * Sends one file through ImageUrlBuilder to the stub server and back. The file is uploaded under
 * the name u1_snap.jpg, then downloaded under that name for user u2, and its bytes must match.
 * Both calls report through one callback that puts results on a queue. The test polls that queue
 * for up to 10 seconds after each call, so the asynchronous replies are taken in order.
 */
package com.lorvelix.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.utils.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** A media message's file goes up to the box and comes down into the receiver's message folder. */
@RunWith(RobolectricTestRunner.class)
public class MediaTransferTest {
    /**
     * Holds at most 4 results; add throws if the queue is full. Errors arrive as "error …"
     * strings, so a failure shows as a mismatched value rather than only as a timeout.
     */
    final BlockingQueue<Object> results = new ArrayBlockingQueue<Object>(4);
    final ResultCallback callback = new ResultCallback() {
        public void onResp(Object r) { results.add(r); }
        public void onError(Object e) { results.add("error " + e); }
        public void onCancel() { }
    };

    @Test
    public void uploadedPictureDownloadsIntoTheMessageFolder() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        File picture = new File(FileUtils.getImageDir(), "snap.jpg");
        byte[] bytes = "picture bytes".getBytes("UTF-8");
        Files.write(picture.toPath(), bytes);

        ImageUrlBuilder.getInstance().uploadImage("u1_snap.jpg", picture.getPath(), "message", null, null, callback, null);
        // poll gives null after 10 seconds with no result, which fails this equality.
        assertEquals("u1_snap.jpg", results.poll(10, TimeUnit.SECONDS));
        ImageUrlBuilder.getInstance().download(0, "u2", "u1_snap.jpg", "message", callback, null);
        assertEquals("u1_snap.jpg", results.poll(10, TimeUnit.SECONDS));
        // The message folder's path is joined to the file name with no separator added.
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileUtils.getMessageDir(0, "u2") + "u1_snap.jpg").toPath()));
    }
}
