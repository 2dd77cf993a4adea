package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.DialogFragment;
import android.graphics.Bitmap;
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
import com.lorvelix.story.ui.fragment.StoryHomeFriendFragment;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.StubServer;

/**
 * A's story, sent from the story editor, in B's friend feed (the main screen's first tab), opened in
 * the viewer, liked and commented on through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest extends StoryTestBase {

    static StoryHomeFriendFragment friendFeed(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.storyPanel.getChildFragmentManager().getFragments()) {
            if (f instanceof StoryHomeFriendFragment) return (StoryHomeFriendFragment) f;
        }
        return null;
    }

    /** B's friend feed; a tap on A's story opens the viewer, whose first page is returned once loaded. */
    StoryFinalFragment openFromFeed(String id) throws Exception {
        login(b);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> friendFeed(host) != null && friendFeed(host).getRecyclerView() != null);
        RecyclerView list = friendFeed(host).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 0);
        StoryInfo shown = ((StoryAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(id, shown.storyId);
        assertEquals(a.jid, shown.jid);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_story).performClick();
        StoryFinalPagerActivity viewer = Robolectric.buildActivity(StoryFinalPagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> !viewer.getSupportFragmentManager().getFragments().isEmpty());
        StoryFinalFragment page = (StoryFinalFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        await(() -> page.storyDetail != null);
        return page;
    }

    /** A shares a clip (a file named name) from the story editor and sends it from the send screen. */
    SendStoryActivity sendFromTheEditor(String name, boolean decoderKnowsIt) throws Exception {
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.jid, "p");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        if (decoderKnowsIt) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getPath()), 0,
                    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        EditStoryActivity edit = Robolectric.buildActivity(EditStoryActivity.class,
                EditStoryActivity.newIntent(RuntimeEnvironment.getApplication(), clip.getPath(), null)).setup().get();
        edit.findViewById(R.id.btn_share).performClick();
        SendStoryActivity send = Robolectric.buildActivity(SendStoryActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        send.findViewById(R.id.btn_confirm).performClick();
        return send;
    }

    /** A shares a clip from the story editor and sends it from the send screen; the story's id. */
    String publishFromTheEditor() throws Exception {
        SendStoryActivity send = sendFromTheEditor("clip.mp4", true);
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
    public void aStoryWhoseThumbnailCannotBeMadeEndsInFailure() throws Exception {
        int stories = StubServer.get().store.stories.size();
        // the host's decoder knows no frame of this clip: the send has no thumbnail to upload
        sendFromTheEditor("noframe.mp4", false);
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(stories, StubServer.get().store.stories.size());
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
}
