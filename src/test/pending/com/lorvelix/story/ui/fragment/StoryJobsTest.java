package com.lorvelix.story.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentListInfo;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.db.bean.User;
import com.lorvelix.db.dao.UserDAO;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.ServerUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import okio.ByteString;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A buddy's story in the friend feed; a comment listed and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest extends StoryTestBase {

    @Test
    public void aBuddysStoryShowsInTheFriendFeed() throws Exception {
        String id = publishAsA();
        login(b);
        StoryHomeFriendFragment feed = StoryHomeFriendFragment.newInstance(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed).commitNow();
        await(() -> !feed.adapter.getItems().isEmpty());
        StoryInfo shown = feed.adapter.getItems().get(0);
        assertEquals(id, shown.storyId);
        assertEquals(a.jid, shown.jid);
    }

    @Test
    public void aCommentIsListedAndCanBeDeleted() throws Exception {
        String id = publishAsA();
        login(b);
        final CommentResult[] sent = new CommentResult[1];
        new StoryRequestData().comment(id, a.jid, "nice", new ArrayList<String>(), new UICallBack<CommentResult>() {
            public void onUICallBack(CommentResult r) { sent[0] = r; }
        });
        await(() -> sent[0] != null);
        final CommentListInfo[] list = new CommentListInfo[1];
        UICallBack<CommentListInfo> fetch = new UICallBack<CommentListInfo>() {
            public void onUICallBack(CommentListInfo r) { list[0] = r; }
        };
        new StoryRequestData().getCommentList(id, a.jid, null, 20, fetch);
        await(() -> list[0] != null);
        assertEquals("nice", list[0].commentList.get(0).comment);
        final Boolean[] deleted = new Boolean[1];
        new StoryRequestData().deleteComment(id, a.jid, String.valueOf(sent[0].info.commentid), new UICallBack<Boolean>() {
            public void onUICallBack(Boolean r) { deleted[0] = r; }
        });
        await(() -> deleted[0] != null);
        list[0] = null;
        new StoryRequestData().getCommentList(id, a.jid, null, 20, fetch);
        await(() -> list[0] != null);
        assertTrue(list[0].commentList == null || list[0].commentList.isEmpty());
    }
}
