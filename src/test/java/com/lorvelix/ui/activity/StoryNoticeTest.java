package com.lorvelix.ui.activity;

import static org.junit.Assert.assertTrue;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.story.controller.activity.StoryNotifyActivity;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A buddy's comment on a story reaches its author's story notices.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryNoticeTest extends StoryTestBase {

    @Test
    public void aCommentShowsInTheAuthorsNotices() throws Exception {
        String id = publishAsA();
        StoryViewerTest viewer = new StoryViewerTest();
        viewer.a = a;
        viewer.b = b;
        StoryFinalFragment page = viewer.openFromFeed(id);
        android.view.View sheet = viewer.comments(page);
        ((android.widget.EditText) sheet.findViewById(R.id.input_edit)).setText("seen it");
        sheet.findViewById(R.id.btn_send).performClick();
        await(() -> StoryViewerTest.rows((ListView) sheet.findViewById(R.id.story_comment_list)) == 1);
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.jid, "p");
        await(() -> StoryMsgEngine.getInstance().getUnReadNotifyMsgCount() > 0);
        StoryNotifyActivity notices = Robolectric.buildActivity(StoryNotifyActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.lv);
        await(() -> has(list.getAdapter(), id));
        assertTrue(has(list.getAdapter(), id));
    }

    static boolean has(ListAdapter rows, String storyId) {
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            if (row instanceof StoryNotifyMsg && storyId.equals(((StoryNotifyMsg) row).storyInfo.storyId)
                    && "seen it".equals(((StoryNotifyMsg) row).commentInfo.commentContent)) {
                return true;
            }
        }
        return false;
    }
}
