package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.story.ui.fragment.StoryCoverFragment;
import com.lorvelix.story.ui.fragment.StoryHomeFriendFragment;
import com.lorvelix.story.ui.fragment.StoryHomeHotFragment;
import com.lorvelix.story.ui.fragment.StoryTestBase;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A's story, sent from the story editor, in B's friend feed (the main screen's first tab), opened in
 * the viewer, liked and commented on through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest extends StoryTestBase {

    static StoryHomeFriendFragment friendFeed(MainActivity main) {
        return feed(main, StoryHomeFriendFragment.class);
    }

    static <T extends StoryCoverFragment> T feed(MainActivity main, Class<T> type) {
        for (android.support.v4.app.Fragment f : main.storyPanel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** B's friend feed; a tap on A's story opens the viewer, whose first page is returned once loaded. */
    StoryFinalFragment openFromFeed(String id) throws Exception {
        return openFromFeed(b, R.id.tv_tab_friend, StoryHomeFriendFragment.class, R.id.image_story, id);
    }

    /** The viewer opened by user from the story tab's feed (its tab, fragment and the story's picture in the row). */
    StoryFinalFragment openFromFeed(Store.User user, int tab, Class<? extends StoryCoverFragment> feed, int picture, String id) throws Exception {
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(user.jid, user.password);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> feed(host, feed) != null && feed(host, feed).getRecyclerView() != null);
        RecyclerView list = feed(host, feed).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 0);
        StoryInfo shown = ((StoryAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(id, shown.storyId);
        assertEquals(a.jid, shown.jid);
        host.findViewById(tab).performClick();
        CameraTabSendTest.layOut(host);
        View story = list.findViewHolderForAdapterPosition(0).itemView.findViewById(picture);
        assertTrue(CameraTabSendTest.shown(story));
        story.performClick();
        StoryFinalPagerActivity viewer = Robolectric.buildActivity(StoryFinalPagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> !viewer.getSupportFragmentManager().getFragments().isEmpty());
        StoryFinalFragment page = (StoryFinalFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.storyDetail != null);
        return page;
    }

    /** A shares a clip from the story editor and sends it from the send screen; the story's id. */
    String publishFromTheEditor() throws Exception {
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.jid, "p");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getPath()), 0,
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        EditStoryActivity edit = Robolectric.buildActivity(EditStoryActivity.class,
                EditStoryActivity.newIntent(RuntimeEnvironment.getApplication(), clip.getPath(), null)).setup().get();
        edit.findViewById(R.id.btn_share).performClick();
        SendStoryActivity send = Robolectric.buildActivity(SendStoryActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.btn_confirm).performClick();
        await(() -> send.isFinishing());
        List<String> stories = StubServer.get().store.stories;
        await(() -> !stories.isEmpty() && stories.get(stories.size() - 1).contains("\"jid\":\"" + a.jid + "\""));
        return JsonParser.parseString(stories.get(stories.size() - 1)).getAsJsonObject().get("story_id").getAsString();
    }

    @Test
    public void aBuddysStoryShowsInTheFriendFeedAndOpensInTheViewer() throws Exception {
        String id = publishFromTheEditor();
        StoryFinalFragment page = openFromFeed(id);
        assertEquals(id, page.storyDetail.info.storyId);
        assertEquals(a.jid, page.storyDetail.info.jid);
    }

    @Test
    public void aLikeCountsOnce() throws Exception {
        String id = publishAsA();
        StoryFinalFragment page = openFromFeed(id);
        page.likeButton.performClick();
        page.likeButton.performClick();
        await(() -> page.likeButton.isEnabled());
        assertEquals(1, page.storyDetail.info.goodnum);
        StoryFinalFragment again = openFromFeed(id);
        assertEquals(1, again.storyDetail.info.goodnum);
        assertEquals(1, again.storyDetail.info.myGoodValue);
    }

    View comments(StoryFinalFragment page) throws Exception {
        page.getView().findViewById(R.id.iv_comment).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("StoryCommentFragment") != null);
        return ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("StoryCommentFragment")).getView();
    }

    static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @Test
    public void aCommentAddedShowsAndCanBeDeleted() throws Exception {
        String id = publishAsA();
        View sheet = comments(openFromFeed(id));
        ((EditText) sheet.findViewById(R.id.input_edit)).setText("nice");
        sheet.findViewById(R.id.btn_send).performClick();
        ListView list = (ListView) sheet.findViewById(R.id.story_comment_list);
        await(() -> rows(list) == 1);
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("nice", ((TextView) row.findViewById(R.id.comment)).getText().toString());
        row.findViewById(R.id.delete).performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        await(() -> rows(list) == 0);
        assertEquals(0, rows((ListView) comments(openFromFeed(id)).findViewById(R.id.story_comment_list)));
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        String id = publishAsA();
        View sheet = comments(openFromFeed(id));
        ((EditText) sheet.findViewById(R.id.input_edit)).setText("   ");
        sheet.findViewById(R.id.btn_send).performClick();
        int[] n = {0};
        await(() -> ++n[0] > 25);
        assertEquals("0", openFromFeed(id).storyDetail.info.commentnum);
    }

    /** The share sheet of the viewer's story, once the story is on the phone. */
    static Dialog shareSheet(StoryFinalFragment page) throws Exception {
        await(() -> page.currentStory.localResPath != null);
        page.getView().findViewById(R.id.btn_forward).performClick();
        Dialog sheet = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.share_canle_btn) != null) sheet = d;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void theShareSheetSendsToAChatReportsAndDeletes() throws Exception {
        String id = publishFromTheEditor();
        // a buddy sends it to a chat with A
        StoryFinalFragment page = openFromFeed(id);
        await(() -> com.lorvelix.db.dao.UserInfoDAO.querBuddyJids().contains(a.jid));
        View send = shareSheet(page).findViewById(R.id.share_trans_btn);
        assertTrue(CameraTabSendTest.shown(send));
        send.performClick();
        TransitMsgActivity transit = Robolectric.buildActivity(TransitMsgActivity.class,
                shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        ListView senders = transit.findViewById(R.id.buddy_list);
        await(() -> senders.getCount() > 0);
        int i = 0;
        while (!(senders.getItemAtPosition(i) instanceof UGCSender && a.jid.equals(((UGCSender) senders.getItemAtPosition(i)).uid))) i++;
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        transit.findViewById(R.id.actionbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        TextMessageFlowTest.await(() -> StubServer.get().store.messages.stream().anyMatch(m -> b.jid.equals(m.from) && a.jid.equals(m.to)
                && new String(m.body).contains(id)));

        // someone who is not A's buddy reports it from the hot feed
        Store.User c = StubServer.get().store.addUser("13900000023", "p");
        View report = shareSheet(openFromFeed(c, R.id.tv_tab_hot, StoryHomeHotFragment.class, R.id.iv_left, id)).findViewById(R.id.report);
        assertTrue(CameraTabSendTest.shown(report));
        report.performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        TextMessageFlowTest.await(() -> StubServer.get().store.conversationOps.stream().anyMatch(o -> o.contains(c.jid) && o.contains("20000005") && o.contains(id)));

        // A deletes it
        View delete = shareSheet(openFromFeed(a, R.id.tv_tab_friend, StoryHomeFriendFragment.class, R.id.image_story, id)).findViewById(R.id.share_delete_btn);
        assertTrue(CameraTabSendTest.shown(delete));
        delete.performClick();
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        TextMessageFlowTest.await(() -> StubServer.get().store.stories.stream().noneMatch(st -> st.contains("\"story_id\":\"" + id + "\"")));
        CurrentUserHolder.logout();
    }
}
