/*
 * Drives A's stories from publishing to viewing under Robolectric against the stub server. A logs
 * in and shares a clip through the editor and send screens, or publishes straight through
 * StoryRequestData. The viewing user then logs in, builds MainActivity, waits for the feed to list
 * A's story first, taps it, and builds the viewer activity from the intent that tap started. Each
 * test acts on the returned StoryFinalFragment (like, comment sheet, visitors, splice list,
 * together count, share sheet) and checks the result both on screen and in the stub store's lists,
 * often by opening the viewer again. The login is global state, and every openFromFeed logs out
 * before it logs in, so viewers can be opened for different users one after another.
 */
package com.lorvelix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorvelix.HostMedia;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.story.model.net.StoryRequestData;
import com.lorvelix.components.story.model.net.data.SimpleStoryInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.components.story.model.net.data.StoryPublishData;
import com.lorvelix.components.story.model.net.data.StoryPublishResult;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.adapter.StoryAdapter;
import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.story.ui.fragment.StoryCoverFragment;
import com.lorvelix.story.ui.fragment.StoryHomeFriendFragment;
import com.lorvelix.story.ui.fragment.StoryHomeHotFragment;
import com.lorvelix.story.ui.fragment.StoryTestBase;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A's story, sent from the story editor, in B's friend feed (the main screen's first tab), opened in
 * the viewer, liked and commented on through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest extends StoryTestBase {

    /**
     * Gives the friend-feed fragment inside MainActivity's story panel, or null while it is not
     * attached yet.
     */
    static StoryHomeFriendFragment friendFeed(MainActivity main) {
        return feed(main, StoryHomeFriendFragment.class);
    }

    /**
     * Takes the first child fragment of the story panel that is an instance of type, else null.
     * The fragments attach after setup returns, so callers poll this through await rather than
     * reading it once.
     */
    static <T extends StoryCoverFragment> T feed(MainActivity main, Class<T> type) {
        for (android.support.v4.app.Fragment f : main.storyPanel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * The viewer as B sees it from the friend feed.
     */
    StoryFinalFragment openFromFeed(String id) throws Exception {
        return openFromFeed(b, id);
    }

    /** The friend feed of who; a tap on A's story opens the viewer, whose first page is returned once loaded. */
    StoryFinalFragment openFromFeed(Store.User who, String id) throws Exception {
        return openFromFeed(who, R.id.tv_tab_friend, StoryHomeFriendFragment.class, R.id.image_story, id);
    }

    /** The viewer opened by user from the story tab's feed (its tab, fragment and the story's picture in the row). */
    StoryFinalFragment openFromFeed(Store.User user, int tab, Class<? extends StoryCoverFragment> feed, int picture, String id) throws Exception {
        return openFromFeed(user, tab, feed, picture, id, false);
    }

    /** byClock: the viewer's frames come only as the clock moves, 10 ms a wait (a picture then shows its five seconds). */
    StoryFinalFragment openFromFeed(Store.User user, int tab, Class<? extends StoryCoverFragment> feed, int picture, String id, boolean byClock) throws Exception {
        // Logging out first lets the new user's session replace whatever the previous call left,
        // so A can open her own story after B has opened it.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(user.jid, user.password);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the fragment and its RecyclerView come later than the activity, so each is polled
        // before it is used.
        await(() -> feed(host, feed) != null && feed(host, feed).getRecyclerView() != null);
        RecyclerView list = feed(host, feed).getRecyclerView();
        await(() -> list.getAdapter().getItemCount() > 0);
        // Every caller relies on the story just published being the feed's first row; the two
        // checks fail if an older story sits on top.
        StoryInfo shown = ((StoryAdapter) list.getAdapter()).getItems().get(0);
        assertEquals(id, shown.storyId);
        assertEquals(a.jid, shown.jid);
        // The tab is tapped and the window laid out before the row is read, so shown can check
        // that the picture really is on screen before it gets the tap.
        host.findViewById(tab).performClick();
        CameraTabSendTest.layOut(host);
        View story = list.findViewHolderForAdapterPosition(0).itemView.findViewById(picture);
        assertTrue(CameraTabSendTest.shown(story));
        // In clock mode the choreographer is paused before the tap, so the viewer's frames move
        // only when the loop below idles the main looper 10 ms per poll.
        if (byClock) ShadowChoreographer.setPaused(true);
        story.performClick();
        // The tap only records the intent on the host's shadow; the viewer activity has to be
        // built from that intent by hand.
        StoryFinalPagerActivity viewer = Robolectric.buildActivity(StoryFinalPagerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The pager adds its first page after setup, so the fragment list is polled until it is
        // not empty.
        await(() -> !viewer.getSupportFragmentManager().getFragments().isEmpty());
        StoryFinalFragment page = (StoryFinalFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        // The page counts as loaded once storyDetail is set. In clock mode it also needs
        // currentStory.localResPath, and each poll first moves the clock by 10 ms so the download
        // and the frames can go on.
        await(() -> {
            if (byClock) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return page.storyDetail != null && (!byClock || page.currentStory.localResPath != null);
        });
        return page;
    }

    /** A shares a clip (a file named name) from the story editor and sends it from the send screen. */
    SendStoryActivity sendFromTheEditor(String name, boolean decoderKnowsIt) throws Exception {
        // A publishes this clip, so A's session replaces any earlier one.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login(a.jid, "p");
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Eight bytes beginning with the "ftyp" tag are the clip's whole content.
        FileOutputStream out = new FileOutputStream(clip);
        out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        out.close();
        // Only with decoderKnowsIt does the shadow retriever get a 16x16 frame at time 0 for this
        // path. With false it has no frame to give, which the failing-thumbnail test relies on.
        if (decoderKnowsIt) {
            ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.getPath()), 0,
                    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        }
        EditStoryActivity edit = Robolectric.buildActivity(EditStoryActivity.class,
                EditStoryActivity.newIntent(RuntimeEnvironment.getApplication(), clip.getPath(), null)).setup().get();
        CameraTabSendTest.layOut(edit);
        // Each editor button must be on screen; a failure message names the button's resource
        // entry.
        for (int id : new int[]{R.id.btn_back, R.id.btn_filter, R.id.btn_paster, R.id.btn_text_paster, R.id.btn_share}) {
            assertTrue(edit.getResources().getResourceEntryName(id), CameraTabSendTest.shown(edit.findViewById(id)));
        }
        edit.findViewById(R.id.btn_share).performClick();
        SendStoryActivity send = Robolectric.buildActivity(SendStoryActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        // Returns right after the confirm tap without waiting, so each caller waits for its own
        // outcome: the screen finishing, or the failure toast.
        send.findViewById(R.id.btn_confirm).performClick();
        return send;
    }

    /** A shares a clip from the story editor and sends it from the send screen; the story's id. */
    String publishFromTheEditor() throws Exception {
        // The id is parsed from the store's last story once that JSON names A's jid. For example,
        // a last entry {"jid":"<A>","story_id":"s9",...} gives "s9".
        SendStoryActivity send = sendFromTheEditor("clip.mp4", true);
        await(() -> send.isFinishing());
        List<String> stories = StubServer.get().store.stories;
        // Checking the jid of the last entry keeps a story left by an earlier step or test from
        // being taken for this one.
        await(() -> !stories.isEmpty() && stories.get(stories.size() - 1).contains("\"jid\":\"" + a.jid + "\""));
        return JsonParser.parseString(stories.get(stories.size() - 1)).getAsJsonObject().get("story_id").getAsString();
    }

    /**
     * The id and author that the viewer loads match the story A just published.
     */
    @Test
    public void aBuddysStoryShowsInTheFriendFeedAndOpensInTheViewer() throws Exception {
        String id = publishFromTheEditor();
        StoryFinalFragment page = openFromFeed(id);
        assertEquals(id, page.storyDetail.info.storyId);
        assertEquals(a.jid, page.storyDetail.info.jid);
    }

    /** A's video story plays in B's viewer, the player knowing the video as a phone's would. */
    @Test
    public void aVideoStoryPlaysInTheViewer() throws Exception {
        String id = publishFromTheEditor();
        // Every data source now reports 3000 ms with no preparation delay, so the shadow player
        // can prepare A's fake clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        StoryFinalFragment page = openFromFeed(id);
        // isOnlinePlayReady turns true only once the page's player is ready, which the stub
        // duration makes possible.
        await(() -> page.isOnlinePlayReady);
        assertTrue(page.isOnlinePlayReady);
    }

    @Test
    public void aStoryWhoseThumbnailCannotBeMadeEndsInFailure() throws Exception {
        // Taken before the send, so the last check can show that the failed send stored no story.
        int stories = StubServer.get().store.stories.size();
        // the host's decoder knows no frame of this clip: the send has no thumbnail to upload
        sendFromTheEditor("noframe.mp4", false);
        // The failure toast's text; the send is expected to stop there and not reach the server.
        await(() -> "发送失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // The latest dialog is shut again once the send has failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(stories, StubServer.get().store.stories.size());
    }

    @Test
    public void aLikeCountsOnce() throws Exception {
        // Two taps in a row, the second before any answer is waited for; the count must still end
        // at 1.
        String id = publishAsA();
        StoryFinalFragment page = openFromFeed(id);
        page.likeButton.performClick();
        page.likeButton.performClick();
        // The button being enabled again marks the like request's end.
        await(() -> page.likeButton.isEnabled());
        assertEquals(1, page.storyDetail.info.goodnum);
        // A second opening fetches the story anew, so the count and myGoodValue of 1 come from the
        // server's state, not only from the first page.
        StoryFinalFragment again = openFromFeed(id);
        assertEquals(1, again.storyDetail.info.goodnum);
        assertEquals(1, again.storyDetail.info.myGoodValue);
    }

    /**
     * Taps the comment icon, waits for the StoryCommentFragment tag in the page's child fragment
     * manager, and returns that dialog fragment's view.
     */
    View comments(StoryFinalFragment page) throws Exception {
        page.getView().findViewById(R.id.iv_comment).performClick();
        await(() -> page.getChildFragmentManager().findFragmentByTag("StoryCommentFragment") != null);
        return ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("StoryCommentFragment")).getView();
    }

    /**
     * A ListView's adapter also counts its header and footer views, so those are taken off. For
     * example, 1 header, 1 comment and no footer gives 2 - 1 - 0 = 1.
     */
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
        // The sent comment comes back from the server, so the row count is polled.
        await(() -> rows(list) == 1);
        // Builds the first row after the header views, which is the comment itself.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("nice", ((TextView) row.findViewById(R.id.comment)).getText().toString());
        row.findViewById(R.id.delete).performClick();
        // The first entry in the list dialog confirms the deletion.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        await(() -> rows(list) == 0);
        // Opening the viewer and its sheet again shows that the deletion reached the server.
        assertEquals(0, rows((ListView) comments(openFromFeed(id)).findViewById(R.id.story_comment_list)));
    }

    /** The sheet's view count (its own, not the one in the list's header). */
    static TextView viewCount(View sheet) {
        // Depth-first search in child order for tv_view_num; returns the first match, or null.
        if (sheet.getId() == R.id.tv_view_num) return (TextView) sheet;
        // The loop runs zero times for plain views and for AdapterViews, so the copy inside the
        // comment list's header is never reached.
        for (int i = 0; sheet instanceof ViewGroup && !(sheet instanceof android.widget.AdapterView) && i < ((ViewGroup) sheet).getChildCount(); i++) {
            TextView found = viewCount(((ViewGroup) sheet).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aViewerIsCountedAndListedForTheOwner() throws Exception {
        String id = publishAsA();
        // B's own visit is the one counted: the sheet reads the one-view label.
        assertEquals("1次观看", viewCount(comments(openFromFeed(id))).getText().toString());

        // A, the owner, opens her own story; tapping her view count opens the visitor list.
        StoryFinalFragment own = openFromFeed(a, id);
        viewCount(comments(own)).performClick();
        await(() -> own.getChildFragmentManager().findFragmentByTag("StoryVisitorFragment") != null);
        View visitors = ((DialogFragment) own.getChildFragmentManager().findFragmentByTag("StoryVisitorFragment")).getView();
        ListView list = (ListView) visitors.findViewById(R.id.story_visitor_list);
        // Rows come from the server, so they are polled before they are counted.
        await(() -> rows(list) > 0);
        assertEquals(2, rows(list)); // the friends' title and B
        // The title of the visitor sheet carries the same one-view label as the count.
        assertEquals("1次观看", ((TextView) visitors.findViewById(R.id.tv_visitor_title)).getText().toString());
    }

    @Test
    public void aStorySplicedOntoAnotherIsInItsSpliceList() throws Exception {
        String id = publishAsA();
        // C is a new user of the stub store, who publishes the splice.
        Store.User c = StubServer.get().store.addUser("13900000023", "p");
        login(c);
        // The splice is sent through StoryRequestData itself, with splice_jid and splice_res
        // pointing at A's story, and not through any screen.
        StoryPublishData splice = new StoryPublishData();
        splice.res = "moment_res_splice";
        splice.splice_jid = a.jid;
        splice.splice_res = id;
        // A one-element array lets the anonymous callback hand its result back to the test.
        StoryPublishResult[] sent = {null};
        new StoryRequestData().publishStory(splice, new UICallBack<StoryPublishResult>() {
            public void onUICallBack(StoryPublishResult r) { sent[0] = r; }
        });
        await(() -> sent[0] != null);

        StoryFinalFragment page = openFromFeed(id);
        // B's viewer counts the one story spliced onto A's.
        assertEquals(1, page.storyDetail.info.splicenum);
        // With a splice present, the together count opens the splice list activity, built here
        // from the intent it started.
        page.getView().findViewById(R.id.tv_count_camera).performClick();
        StorySpliceListActivity list = Robolectric.buildActivity(StorySpliceListActivity.class,
                shadowOf(page.getActivity()).getNextStartedActivity()).setup().get();
        await(() -> list.adapter.items.size() > 0);
        assertEquals(1, list.adapter.items.size());
        // The one listed item is C's splice, matched by the id its publish returned.
        assertEquals(sent[0].info.storyId, list.adapter.items.get(0).storyId);
    }

    /** The together count of a story none is spliced onto opens the MV camera with it: a video, which plays, then a picture. */
    @Test
    public void theTogetherCountOpensTheMvCameraWithAVideoOrAPicture() throws Exception {
        // A 16x16 PNG is put into the stub's files under moment_res_1, while holding the store's
        // lock.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        synchronized (StubServer.get().store) {
            StubServer.get().store.files.put("moment_res_1", png.toByteArray());
        }
        try {
            // First a video story from the editor, then a picture story from publishAsA. Clock
            // mode is used for the picture only, so its five-second display advances only as the
            // test moves time.
            for (boolean video : new boolean[]{true, false}) {
                StoryFinalFragment page = openFromFeed(b, R.id.tv_tab_friend, StoryHomeFriendFragment.class, R.id.image_story,
                        video ? publishFromTheEditor() : publishAsA(), !video);
                // a second into the story, a tap on its together count
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Tapped a second into the story, then another second of clock passes.
                page.getView().findViewById(R.id.tv_count_camera).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // Unpaused again for the camera. In the video round it was never paused.
                ShadowChoreographer.setPaused(false);
                Intent started = shadowOf(page.getActivity()).getNextStartedActivity();
                // The camera intent carries the story as a serialized SimpleStoryInfo under
                // "story"; its localPath is the file the viewer holds.
                String path = ((SimpleStoryInfo) started.getSerializableExtra("story")).localPath;
                // For the video only, the file is made known to HostMedia as a 3000 ms clip with a
                // frame, so the camera's player can open it.
                if (video) HostMedia.video(path, Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888), 3000);
                MVCameraActivity camera = Robolectric.buildActivity(MVCameraActivity.class, started).setup().get();
                // the clock moves a little a wait: a frame the paused viewer left due holds the queue till it is drawn
                await(() -> {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                    // Ready when capture is enabled and a video player exists in the video round
                    // and only then; true == true, or false == false.
                    return camera.captureButton.isEnabled() && (camera.videoMediaPlayer != null) == video;
                });
                assertTrue(camera.captureButton.isEnabled());
                // The player must be playing for the video and absent for the picture.
                assertEquals(video, camera.videoMediaPlayer != null && camera.videoMediaPlayer.isPlaying());
            }
        } finally {
            // The picture is taken out of the shared store even when the test fails.
            synchronized (StubServer.get().store) {
                StubServer.get().store.files.remove("moment_res_1");
            }
        }
    }

    @Test
    public void aStorysChannelsAreListedWithTheirCounts() throws Exception {
        // A publishes straight through StoryRequestData with one channel name, then B views the
        // story once.
        login(a);
        StoryPublishData data = new StoryPublishData();
        data.res = "moment_res_channel";
        data.channelNames = java.util.Collections.singletonList("Beach 13900");
        StoryPublishResult[] sent = {null};
        new StoryRequestData().publishStory(data, new UICallBack<StoryPublishResult>() {
            public void onUICallBack(StoryPublishResult r) { sent[0] = r; }
        });
        await(() -> sent[0] != null);
        openFromFeed(sent[0].info.storyId); // b views it

        // Built without an intent; the list fills from the server.
        StoryChannelTypeActivity channels = Robolectric.buildActivity(StoryChannelTypeActivity.class).setup().get();
        ListView list = (ListView) channels.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() > 0);
        View row = null;
        // Keeps the last row whose name matches. row stays null if none does, and then the final
        // check throws.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View r = list.getAdapter().getView(i, null, list);
            if ("Beach 13900".equals(((TextView) r.findViewById(R.id.text_channel_name)).getText().toString())) row = r;
        }
        // The description is the story_channel_counts string filled with "1" and "1", from the
        // single story and B's single visit.
        assertEquals(channels.getString(R.string.story_channel_counts, "1", "1"),
                ((TextView) row.findViewById(R.id.text_channel_des)).getText().toString());
    }

    /** A channel answer with no list (the server's "{}") leaves the channel screen open and empty. */
    @Test
    public void aChannelAnswerWithoutAListShowsNoChannels() throws Exception {
        // A's session is needed for the channel screen to load.
        login(a);
        StoryChannelTypeActivity channels = Robolectric.buildActivity(StoryChannelTypeActivity.class).setup().get();
        // The screen's own load runs first; the test waits until mProgressDialog is null before
        // giving it the empty answer.
        await(() -> channels.mProgressDialog == null);
        // Gson reads "{}" into a ChannelListInfo whose fields stay at their defaults, and hands it
        // straight to the screen's callback.
        new StoryChannelTypeCallBack(channels).onUICallBack(new com.google.gson.Gson().fromJson("{}",
                com.lorvelix.components.story.model.net.data.ChannelListInfo.class));
        assertEquals(0, ((ListView) channels.findViewById(R.id.listview)).getAdapter().getCount());
        // The screen stays open, and its list shows no rows.
        assertFalse(channels.isFinishing());
    }

    /** No screen of this version offers the dislike (the rows that bind it are never made): the call its listeners make. */
    @Test
    public void aDislikedStoryLeavesTheFeed() throws Exception {
        // Two stories by A; B dislikes only the second one.
        String kept = publishAsA();
        String disliked = publishAsA();
        login(b);
        Boolean[] done = {null};
        // The dislike is sent through the request class itself, since no screen offers it.
        new StoryRequestData().dislikeStory(a.jid, disliked, new UICallBack<Boolean>() {
            public void onUICallBack(Boolean r) { done[0] = r; }
        });
        await(() -> done[0] != null);

        // A new MainActivity loads the feed after the dislike, so its list reflects it.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> friendFeed(host) != null && friendFeed(host).getRecyclerView() != null
                && friendFeed(host).getRecyclerView().getAdapter().getItemCount() > 0);
        List<StoryInfo> shown = ((StoryAdapter) friendFeed(host).getRecyclerView().getAdapter()).getItems();
        // Only the kept story remains in B's feed.
        assertEquals(1, shown.size());
        assertEquals(kept, shown.get(0).storyId);
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        String id = publishAsA();
        View sheet = comments(openFromFeed(id));
        ((EditText) sheet.findViewById(R.id.input_edit)).setText("   ");
        sheet.findViewById(R.id.btn_send).performClick();
        // A fixed wait, since no change can be seen when nothing is sent: the condition first
        // holds on the 26th poll, when n reaches 26.
        int[] n = {0};
        await(() -> ++n[0] > 25);
        // A fresh load of the story reads commentnum as the string "0".
        assertEquals("0", openFromFeed(id).storyDetail.info.commentnum);
    }

    /** The share sheet of the viewer's story, once the story is on the phone. */
    static Dialog shareSheet(StoryFinalFragment page) throws Exception {
        // Waits for the story file to be on the phone, taps forward, and returns the last dialog
        // still showing that has the cancel button, or null if none does. The main looper is idled
        // before returning.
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
        // Three users in turn: B forwards the story to A, C reports it, and A deletes it.
        String id = publishFromTheEditor();
        // a buddy sends it to a chat with A
        StoryFinalFragment page = openFromFeed(id);
        // Waits until A is in B's buddy table, so the transit screen can list A.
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
        // Clicks the row built for that position, with the position also used as its id.
        senders.performItemClick(senders.getAdapter().getView(i, null, senders), i, i);
        // The right action bar button, then OK in the dialog it shows, sends the forward.
        transit.findViewById(R.id.actionbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // The stub must hold a message from B to A whose body contains the story id.
        TextMessageFlowTest.await(() -> StubServer.get().store.messages.stream().anyMatch(m -> b.jid.equals(m.from) && a.jid.equals(m.to)
                && new String(m.body).contains(id)));

        // someone who is not A's buddy reports it from the hot feed
        Store.User c = StubServer.get().store.addUser("13900000023", "p");
        // C is not A's buddy, so the story is opened from the hot feed, where its picture is
        // iv_left.
        View report = shareSheet(openFromFeed(c, R.id.tv_tab_hot, StoryHomeHotFragment.class, R.id.iv_left, id)).findViewById(R.id.report);
        assertTrue(CameraTabSendTest.shown(report));
        report.performClick();
        // the reasons' list has no title: none shows
        CameraTabSendTest.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The title view and its divider both stay hidden.
        assertFalse(CameraTabSendTest.shown(ShadowDialog.getLatestDialog().findViewById(R.id.title_dialog)));
        assertFalse(CameraTabSendTest.shown(ShadowDialog.getLatestDialog().findViewById(R.id.divider_title)));
        // The first reason is chosen; the store must get a complaint holding C's jid, the string
        // 20000005 and the story id.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        TextMessageFlowTest.await(() -> StubServer.get().store.complaints.stream().anyMatch(o -> o.contains(c.jid) && o.contains("20000005") && o.contains(id)));

        // A deletes it
        View delete = shareSheet(openFromFeed(a, R.id.tv_tab_friend, StoryHomeFriendFragment.class, R.id.image_story, id)).findViewById(R.id.share_delete_btn);
        // The delete button shows on the owner's sheet.
        assertTrue(CameraTabSendTest.shown(delete));
        delete.performClick();
        // The first entry of the list dialog confirms the deletion.
        shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(0);
        // Done once no story in the store has this id.
        TextMessageFlowTest.await(() -> StubServer.get().store.stories.stream().noneMatch(st -> st.contains("\"story_id\":\"" + id + "\"")));
        // Leaves no session for the next test.
        CurrentUserHolder.logout();
    }
}
