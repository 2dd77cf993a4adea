/*
 * Overrides StoryTestBase's twoBuddies to make a fresh pair of mutual buddies, then publishes a
 * story as a through StoryRequestData, fetches its detail as b and opens StoryFinalActivity with
 * that info and state 8. Both requests report through UICallBack into one-element arrays that the
 * test polls with await. It then waits for the viewer to load the story's resource, presses like
 * and checks the stub's goods set for the story now holds b.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryDetail;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.story.ui.fragment.StoryTestBase;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Set;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The older story viewer, opened (as from a chat's story message, state 8) on A's story from the
 * stub: B's viewer plays it and B's like reaches the stub.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryFinalActivityTest extends StoryTestBase {

    /**
     * The override gives this test its own users in the stub, made buddies both ways before anyone
     * logs in.
     */
    @Override
    public void twoBuddies() {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        a = StubServer.get().store.addUser("13760000001", "p");
        b = StubServer.get().store.addUser("13760000002", "p");
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
    }

    @Test
    public void aStoryFromChatPlaysAndItsLikeReachesTheStub() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The story's resource key must exist in the stub's files for the viewer to fetch and
        // decode it; a 16 by 16 PNG is enough.
        StubServer.get().store.files.put("moment_res_k1", png.toByteArray());
        login(a);
        StoryPublishData data = new StoryPublishData();
        data.res = "moment_res_k1";
        // An anonymous callback can only write to effectively final locals, so a one-element array
        // carries the result out to the await.
        final StoryPublishResult[] sent = new StoryPublishResult[1];
        new StoryRequestData().publishStory(data, new UICallBack<StoryPublishResult>() {
            public void onUICallBack(StoryPublishResult r) { sent[0] = r; }
        });
        await(() -> sent[0] != null);
        String id = sent[0].info.storyId;
        login(b);
        final StoryDetail[] got = new StoryDetail[1];
        new StoryRequestData().getStoryDetailV2(a.jid, id, new UICallBack<StoryDetail>() {
            public void onUICallBack(StoryDetail d) { got[0] = d; }
        });
        await(() -> got[0] != null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoryFinalActivity.class);
        intent.putExtra("extra.story.state", (byte) 8);
        intent.putExtra("extra.story.chat.storyinfo", (java.io.Serializable) got[0].info);
        StoryFinalActivity viewer = Robolectric.buildActivity(StoryFinalActivity.class, intent).setup().get();
        // localResPath being set shows the resource was fetched; the drawable check then shows it
        // was put on screen.
        await(() -> viewer.storyDetail != null && viewer.currentStory.localResPath != null);
        assertEquals(id, viewer.currentStory.storyId);
        assertNotNull(viewer.displayView.getDrawable());

        viewer.findViewById(R.id.layout_like).performClick();
        // priseInProgress clears once the like request has returned.
        await(() -> !viewer.priseInProgress);
        // The stub keys likes by the author's jid, a fixed number and the story id, joined with
        // slashes.
        Set<String> likers = StubServer.get().store.goods.get(a.jid + "/20000005/" + id);
        assertTrue(likers != null && likers.contains(b.jid));
        // The viewer's own like count rises to 1 as well.
        assertEquals(1, viewer.storyDetail.info.goodnum);
    }
}
