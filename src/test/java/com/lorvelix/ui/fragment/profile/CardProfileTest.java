/*
 * Exercises the card profile screens under Robolectric, with native graphics, against the stub
 * server. Each test starts a fresh stub server, adds users to its store and logs in.
 * ProfileBigCardActivity is built with a jid and a cur_index, and page takes the wanted fragment
 * from the children of its first fragment. The first test creates a tag, adds an album picture and
 * opens the blackboard writer, then checks the album and tag as B. The second checks both
 * blackboard lists. The third has B comment on A's picture and A edit a tag description.
 */
package com.lorvelix.ui.fragment.profile;

import static com.lorvelix.story.ui.fragment.StoryTestBase.await;
import static com.lorvelix.story.ui.fragment.StoryTestBase.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.model.TagGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.BlackActivity;
import com.lorvelix.ui.activity.CameraTabSendTest;
import com.lorvelix.ui.activity.EditTagDepictActivity;
import com.lorvelix.ui.activity.ImageCommentActivity;
import com.lorvelix.ui.activity.ImagePagerActivity;
import com.lorvelix.ui.activity.LogoDetailShowActivity;
import com.lorvelix.ui.activity.ProfileBigCardActivity;
import com.lorvelix.ui.activity.TagCreatActivity;
import com.lorvelix.ui.view.QdMovedEditView;
import com.lorvelix.ui.view.tagimage.HGTagPickerView;
import com.lorvelix.utils.FileUtils;
import com.lorvelix.utils.image.BitmapHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/**
 * A's album picture and a tag A creates on a card show on A's card profile as B opens it; B's
 * comment on the picture reaches A, and a tag's description A edits is kept.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardProfileTest {

    /**
     * Searches only the direct children of the activity's first fragment and returns the first of
     * the asked type. It returns null while none is attached, so callers poll it.
     */
    static <T> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void theCardProfileShowsTheAlbumAndACreatedTag() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        // addUser returns the store's user with its jid, which later opens the card.
        Store.User a = StubServer.get().store.addUser("13720000001", "p");
        Store.User b = StubServer.get().store.addUser("13720000002", "p");
        login(a);

        // a tag typed in the card's tag screen goes onto the card
        TagCreatActivity tags = Robolectric.buildActivity(TagCreatActivity.class, new Intent()
                .putExtra("cid", 1).putExtra("rootid", 1).putExtra("cname", "爱好")).setup().get();
        LinearLayout row = (LinearLayout) tags.findViewById(R.id.tag_container);
        // The last child of tag_container opens the picker. The row starts with one child, so two
        // children after the add means the new tag is in place.
        row.getChildAt(row.getChildCount() - 1).performClick();
        // The picker is a dialog, taken as the latest one shown.
        HGTagPickerView picker = (HGTagPickerView) ShadowDialog.getLatestDialog();
        picker.editText.setText("篮球");
        ((ViewGroup) picker.editText.getParent()).getChildAt(1).performClick();
        await(() -> row.getChildCount() == 2);
        // tvRight ends the tag screen; the wait needs it finishing.
        tags.findViewById(R.id.tvRight).performClick();
        await(tags::isFinishing);

        // a picture put in the own album from the album page
        File png = new File(tags.getCacheDir(), "card.png");
        // The file must exist at this path before the album page is given the path.
        new FileOutputStream(png).write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        FragmentActivity own = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(png.getAbsolutePath());
        // The picker is skipped: the album fragment's onActivityResult is called directly with
        // request code 4097, RESULT_OK, the path list under imgs and isOriginal 1.
        page(own, AlbumShowFragment.class).onActivityResult(4097, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", imgs).putExtra("isOriginal", 1));
        // The upload is done when the stub server holds exactly one card moment.
        await(() -> StubServer.get().cards.moments.size() == 1);

        // the blackboard page's write button opens the writing screen: cancel, submit and field show
        FragmentActivity board = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 0)).setup().get();
        await(() -> page(board, BlackShowFragment.class) != null && page(board, BlackShowFragment.class).getView() != null);
        page(board, BlackShowFragment.class).getView().findViewById(R.id.show_pick_btn).performClick();
        // The writer is built from the intent the write button started.
        Activity write = Robolectric.buildActivity(BlackActivity.class, shadowOf(board).getNextStartedActivity()).setup().get();
        CameraTabSendTest.layOut(write);
        for (int id : new int[]{R.id.top_btn_back, R.id.top_btn_right_text, R.id.blackboard_content}) {
            assertTrue(write.getResources().getResourceEntryName(id), CameraTabSendTest.shown(write.findViewById(id)));
        }
        ((EditText) write.findViewById(R.id.blackboard_content)).setText("hi 13720");
        // With text in the field, the submit button must be enabled; back is then pressed instead
        // and must finish the writer.
        assertTrue(write.findViewById(R.id.top_btn_right_text).isEnabled());
        write.findViewById(R.id.top_btn_back).performClick();
        assertTrue(write.isFinishing());

        // B logs in and opens A's card on index 2.
        login(b);
        FragmentActivity card = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        // The adapter count is polled until the one picture arrives, then asserted together with
        // gridMoments.
        await(() -> page(card, AlbumShowFragment.class).pageAdapter.getCount() == 1);
        assertEquals(1, page(card, AlbumShowFragment.class).pageAdapter.getCount());
        assertEquals(1, page(card, AlbumShowFragment.class).gridMoments.size());
        // LogoShowFragment is polled until it has tag groups. The first group must contain the tag
        // created above.
        await(() -> page(card, LogoShowFragment.class) != null && !page(card, LogoShowFragment.class).tagGroups.isEmpty());
        TagGroup group = page(card, LogoShowFragment.class).tagGroups.get(0);
        assertTrue(group.getContents().contains("篮球"));

        // the tag row opens the tag's page: its name under the title bar, back closes it
        ListView tagList = (ListView) page(card, LogoShowFragment.class).getView().findViewById(R.id.logo_show_tag_list);
        // performItemClick with a null view at position 0 starts the tag's page, which is built
        // from the recorded intent.
        tagList.performItemClick(null, 0, 0);
        Activity detail = Robolectric.buildActivity(LogoDetailShowActivity.class, shadowOf(card).getNextStartedActivity()).setup().get();
        CameraTabSendTest.layOut(detail);
        assertTrue(CameraTabSendTest.shown(detail.findViewById(R.id.list_view)));
        TextView name = (TextView) detail.findViewById(R.id.tv_logo_name);
        // The name must both show and equal the created tag.
        assertTrue(CameraTabSendTest.shown(name) && "篮球".contentEquals(name.getText()));
        assertTrue(CameraTabSendTest.shown(detail.findViewById(R.id.back)));
        detail.findViewById(R.id.back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** One's own blackboard page lays out its two lists, each closed by a spacer of its own. */
    @Test
    public void theOwnBlackboardPageLaysOutBothLists() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13722000001", "p");
        login(a);
        FragmentActivity board = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 0)).setup().get();
        await(() -> page(board, BlackShowFragment.class) != null && page(board, BlackShowFragment.class).getView() != null);
        // Laying out the whole board gives both lists their children.
        CameraTabSendTest.layOut(board);
        BlackShowFragment black = page(board, BlackShowFragment.class);
        // Each list's first child must have that list as its parent. This also needs each list to
        // have at least one child, or getChildAt(0) returns null.
        assertEquals(black.blackListView, black.blackListView.getChildAt(0).getParent());
        assertEquals(black.blackGridView, black.blackGridView.getChildAt(0).getParent());
    }

    /** B comments on A's album picture through the picture viewer; A edits a tag's description. */
    @Test
    public void aPictureCommentReachesTheOwnerAndATagDescriptionIsKept() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13721000001", "p");
        Store.User b = StubServer.get().store.addUser("13721000002", "p");
        // A and B are put in each other's buddy maps in the store before anyone logs in.
        a.buddies.put(b.jid, new LinkedHashMap<>());
        b.buddies.put(a.jid, new LinkedHashMap<>());
        login(a);
        String path = FileUtils.getImageDir() + "card_13721.jpg";
        // A 64 by 48 bitmap is saved to the image directory so the album gets a real file to
        // upload.
        BitmapHelper.saveBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), path);
        // The count is taken first, so the wait below looks for exactly one new moment whatever
        // the store already held.
        int before = StubServer.get().cards.moments.size();
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(path);
        FragmentActivity own = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        page(own, AlbumShowFragment.class).onActivityResult(4097, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", imgs).putExtra("isOriginal", 1));
        await(() -> StubServer.get().cards.moments.size() == before + 1);

        // B logs in, and B's view of A's card is loaded on index 2.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13721000002", "p");
        FragmentActivity card = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        await(() -> page(card, AlbumShowFragment.class).gridMoments.size() == 1);
        // Item 0 of the moment grid starts ImagePagerActivity, built here from the recorded
        // intent.
        page(card, AlbumShowFragment.class).momentGridView.performItemClick(null, 0, 0);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(card).getNextStartedActivity()).setup().get();
        ViewGroup shown = (ViewGroup) pager.findViewById(R.id.image_pager);
        // The pager's first page has an ImageView as its first child. The wait ends once that view
        // has a drawable.
        await(() -> ((ImageView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        pager.findViewById(R.id.iv_comment).performClick();
        ImageCommentActivity comment = Robolectric.buildActivity(ImageCommentActivity.class,
                shadowOf(pager).getNextStartedActivity()).setup().get();
        await(() -> ((ImageView) comment.findViewById(R.id.image_view)).getDrawable() != null);
        ((QdMovedEditView) comment.findViewById(R.id.qvm_view)).getEditView().setText("nice 13721");
        comment.findViewById(R.id.title_right_text).performClick();
        // The comment counts as delivered when any stored message addressed to A's jid has a UTF-8
        // body containing the comment text. The check is waited on and then asserted.
        Callable<Boolean> commented = () -> StubServer.get().store.messages.stream()
                .anyMatch(m -> a.jid.equals(m.to) && new String(m.body, StandardCharsets.UTF_8).contains("nice 13721"));
        await(commented);
        assertTrue(commented.call());

        // A logs in again and edits the description of the tag with root_tag_id 1.
        login(a);
        EditTagDepictActivity depict = Robolectric.buildActivity(EditTagDepictActivity.class,
                new Intent().putExtra("tag", "篮球").putExtra("root_tag_id", 1)).setup().get();
        ((EditText) depict.findViewById(R.id.depict_input)).setText("打了十年");
        depict.findViewById(R.id.right_text_button).performClick();
        await(depict::isFinishing);
        // The second screen is opened with the tag_id the first returned in its result intent, or
        // 0 if that is absent. The kept description must therefore come back through that id.
        EditTagDepictActivity again = Robolectric.buildActivity(EditTagDepictActivity.class,
                new Intent().putExtra("tag", "篮球").putExtra("tag_id", shadowOf(depict).getResultIntent().getLongExtra("tag_id", 0))).setup().get();
        assertEquals("打了十年", ((EditText) again.findViewById(R.id.depict_input)).getText().toString());
    }
}
