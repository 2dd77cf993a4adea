package com.lorvelix.story.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.network.data.CommentListInfo;
import com.lorvelix.components.common.network.data.CommentResult;
import com.lorvelix.components.story.model.net.StoryRequestData;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A comment on a published story is listed and can be deleted (through the data layer).
 */
@RunWith(RobolectricTestRunner.class)
public class StoryJobsTest extends StoryTestBase {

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
