/*
 * Has b comment on a's story through StoryViewerTest's helpers, moves the stub's stored notices
 * for those comments into the past, and logs a in to read them in StoryNotifyActivity. shownTime
 * finds the row for a story and comment text and returns its time label, which the test compares
 * with the date formatted the same way. A second pass adds a new comment and checks only the
 * unread notice shows until the list's footer is clicked. A separate test checks the empty list's
 * one row opens no dialog on a long press.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.story.controller.activity.StoryNotifyActivity;
import com.lorvelix.components.story.model.StoryMsgEngine;
import com.lorvelix.components.story.model.data.StoryNotifyMsg;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryTestBase;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A buddy's comments on a story reach its author's story notices, each shown with its own date.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryNoticeTest extends StoryTestBase {

    @Test
    public void commentsShowInTheAuthorsNoticesEachWithItsDate() throws Exception {
        String id = publishAsA();
        // A StoryViewerTest instance is borrowed for its feed and comment helpers and given this
        // test's a and b.
        StoryViewerTest viewer = new StoryViewerTest();
        viewer.a = a;
        viewer.b = b;
        StoryFinalFragment page = viewer.openFromFeed(id);
        android.view.View sheet = viewer.comments(page);
        for (String words : new String[]{"seen it", "seen it again"}) {
            ((android.widget.EditText) sheet.findViewById(R.id.input_edit)).setText(words);
            sheet.findViewById(R.id.btn_send).performClick();
        }
        // Both comments must be listed before the stub's messages are rewritten.
        await(() -> StoryViewerTest.rows((ListView) sheet.findViewById(R.id.story_comment_list)) == 2);
        // the two comments' notices as made on two days: five and four days ago (times in seconds)
        long now = System.currentTimeMillis() / 1000;
        Store store = StubServer.get().store;
        // Messages are rewritten under the store's lock; only those of the type matched here and
        // addressed to a change, the second comment's going back four days and the first's five,
        // for example now minus 432000 seconds.
        synchronized (store) {
            for (Store.Message m : store.messages) {
                if (m.type == 1005002 && a.jid.equals(m.to)) {
                    m.time = (int) (now - (new String(m.body, "UTF-8").contains("seen it again") ? 4 : 5) * 24 * 3600);
                }
            }
        }
        CurrentUserHolder.logout();
        // Logging a in again makes the app fetch the notices; more than one unread means both
        // arrived.
        TextMessageFlowTest.login(a.jid, "p");
        await(() -> StoryMsgEngine.getInstance().getUnReadNotifyMsgCount() > 1);
        StoryNotifyActivity notices = Robolectric.buildActivity(StoryNotifyActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.lv);
        // The expected labels use the MM-dd HH:mm pattern in the default time zone, the form the
        // rows are awaited to show.
        SimpleDateFormat day = new SimpleDateFormat("MM-dd HH:mm");
        String fiveDaysAgo = day.format(new Date((now - 5 * 24 * 3600) * 1000));
        String fourDaysAgo = day.format(new Date((now - 4 * 24 * 3600) * 1000));
        await(() -> fiveDaysAgo.equals(shownTime(list, id, "seen it")) && fourDaysAgo.equals(shownTime(list, id, "seen it again")));
        // a new comment comes unread: it shows alone, and the footer brings back the read ones
        View again = viewer.comments(viewer.openFromFeed(id));
        ((android.widget.EditText) again.findViewById(R.id.input_edit)).setText("seen it once more");
        again.findViewById(R.id.btn_send).performClick();
        await(() -> StoryViewerTest.rows((ListView) again.findViewById(R.id.story_comment_list)) == 3);
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.jid, "p");
        // One unread notice is enough this time; the new comment shows while the older, already
        // read ones do not.
        await(() -> StoryMsgEngine.getInstance().getUnReadNotifyMsgCount() > 0);
        ListView later = (ListView) Robolectric.buildActivity(StoryNotifyActivity.class).setup().get().findViewById(R.id.lv);
        await(() -> shownTime(later, id, "seen it once more") != null);
        assertNull(shownTime(later, id, "seen it"));
        assertEquals(1, later.getFooterViewsCount());
        // The footer is the adapter's last position; clicking it brings the read notices back into
        // the list.
        int footer = later.getAdapter().getCount() - 1;
        later.performItemClick(later.getAdapter().getView(footer, null, later), footer, footer);
        await(() -> shownTime(later, id, "seen it") != null && shownTime(later, id, "seen it again") != null);
    }

    @Test
    public void aLongPressOnTheEmptyNoticesOpensNothing() throws Exception {
        login(a);
        StoryNotifyActivity notices = Robolectric.buildActivity(StoryNotifyActivity.class).setup().get();
        ListView list = (ListView) notices.findViewById(R.id.lv);
        // Waiting for a count of 1 lets the list finish loading before the long press.
        await(() -> list.getAdapter().getCount() == 1);
        // the one row is the empty view
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        // No dialog was made at all, so the long press on the empty row did nothing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** The time shown on the notice row of the comment words on the story, or null without one. */
    static String shownTime(ListView list, String storyId, String words) {
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            Object row = rows.getItem(i);
            // Rows that are not StoryNotifyMsg, such as a footer or the empty view, are skipped.
            if (row instanceof StoryNotifyMsg && storyId.equals(((StoryNotifyMsg) row).storyInfo.storyId)
                    && words.equals(((StoryNotifyMsg) row).commentInfo.commentContent)) {
                // The row's view is built fresh from the adapter, so the label is as the adapter
                // binds it, with no layout needed.
                View shown = rows.getView(i, null, list);
                return ((TextView) shown.findViewById(R.id.story_notify_time)).getText().toString();
            }
        }
        return null;
    }
}
