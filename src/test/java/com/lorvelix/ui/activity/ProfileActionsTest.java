/*
 * Drives ProfileActivity and EditInfoListActivity under Robolectric against a stub server whose
 * Store holds users, buddies, requests, complaints, dislikes, files and attributes, and the tests
 * read those back as proof of each action. Each test points ServerUrls.SETTING at the stub, adds
 * users, logs out any earlier account and logs one in through TextMessageFlowTest.login before
 * opening a screen. The helper open turns a user into a loaded profile, menu picks an item from
 * the profile's right-hand popup, and addTag types a tag into the add-tag popup and confirms it.
 * The app answers asynchronously, so every check on the stub or a toast first waits through await.
 */
package com.lorvelix.ui.activity;

import static com.lorvelix.story.ui.fragment.StoryTestBase.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.lorvelix.group.LoginEngine;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.chat.ui.TextMessageFlowTest;
import com.lorvelix.service.IMService;
import com.lorvelix.session.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;

import okio.ByteString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** A profile: another account's (add as a friend, the avatar in the image pager, the menu's unfollow, complain and block) and one's own (its avatar change, its tags). */
@RunWith(RobolectricTestRunner.class)
public class ProfileActionsTest {

    /**
     * Starts a ProfileActivity for the user's jid and returns only once its user field is set, so
     * callers can use the header and menu without racing the profile load.
     */
    static ProfileActivity open(Store.User u) throws Exception {
        ProfileActivity p = Robolectric.buildActivity(ProfileActivity.class, new Intent().putExtra("jid", u.jid)).setup().get();
        await(() -> p.user != null);
        return p;
    }

    /**
     * Clicks the right-hand button, then the given position in the latest popup window's list;
     * this relies on that popup being the menu just opened, with positions counted from its first
     * item.
     */
    static void menu(ProfileActivity p, int item) {
        p.findViewById(R.id.iv_right).performClick();
        ((ListView) shadowOf(p.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, item, item);
    }

    @Test
    public void theHeaderAndTheMenuActOnTheRelation() throws Exception {
        // The stub's address goes into the system property before any login, so the app's requests
        // in this test reach this stub.
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13920000031", "p");
        Store.User b = StubServer.get().store.addUser("13920000032", "p");
        Store.User c = StubServer.get().store.addUser("13920000033", "p");
        // a and b are made buddies on both sides, so b sees a's profile as a buddy's, while c
        // stays a stranger to b.
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
        a.attrs.put("avatar", ByteString.encodeUtf8("avatar_a"));
        // Any account left over from an earlier test is dropped before logging in as b.
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000032", "p");

        // On the stranger c's profile the add-buddy button sends a request, which the stub records
        // in c's requests under b's jid.
        open(c).findViewById(R.id.tv_pro_add_buddy).performClick();
        await(() -> c.requests.contains(b.jid));
        assertTrue(c.requests.contains(b.jid));

        ProfileActivity p = open(a);
        // The avatar click starts ImagePagerActivity; building it from that intent shows its first
        // page's url is the avatar attribute stored for a.
        p.headerView.findViewById(R.id.iv_pro_avatar).performClick();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals("avatar_a", pager.pages.get(0).url);
        // On a buddy's menu item 2 is unfollow; after the dialog's ok the profile finishes and a
        // is gone from b's buddies in the stub.
        menu(p, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> p.isFinishing());
        assertTrue(!b.buddies.containsKey(a.jid));

        // A fresh profile of a, no longer b's buddy, offers the complaint list at item 2; its
        // first entry files the complaint and a success toast follows.
        ProfileActivity q = open(a);
        menu(q, 2);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 0, 0);
        await(() -> q.getString(R.string.complain_succ).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(q.getString(R.string.complain_succ), ShadowToast.getTextOfLatestToast());
        // The store's complaints are read while holding its lock, and a complaint counts only if
        // its JSON text names b as ujid and a as ojid.
        synchronized (StubServer.get().store) {
            assertTrue(StubServer.get().store.complaints.stream().anyMatch(
                    k -> k.contains("\"ujid\":\"" + b.jid + "\"") && k.contains("\"ojid\":\"" + a.jid + "\"")));
        }
        // Item 1 with the dialog's ok blocks a: the profile finishes and the stub records a in b's
        // dislikes.
        menu(q, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> q.isFinishing());
        assertTrue(b.dislikes.contains(a.jid));
    }

    /** Pressing on another account's avatar in the pager offers forwarding only, no delete. */
    @Test
    public void anotherAccountsAvatarOffersNoDelete() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13920000036", "p");
        StubServer.get().store.addUser("13920000037", "p");
        a.attrs.put("avatar", ByteString.encodeUtf8("avatar_a"));
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000037", "p");
        ProfileActivity p = open(a);
        p.headerView.findViewById(R.id.iv_pro_avatar).performClick();
        // The pager is made visible so its ViewPager lays out a first page; the long press goes to
        // that page's first child view.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, shadowOf(p).getNextStartedActivity()).setup().visible().get();
        ((ViewGroup) pager.viewPager.getChildAt(0)).getChildAt(0).performLongClick();
        ListView items = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog);
        // A count of one means the dialog lists a single entry, the forward one.
        assertEquals(1, items.getAdapter().getCount());
    }

    @Test
    public void ownProfileChangesItsAvatarShownBlurredBehindTheHeader() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User d = StubServer.get().store.addUser("13920000034", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000034", "p");
        ProfileActivity p = open(d);

        // On one's own profile the avatar click opens a list dialog instead of the pager; its
        // first entry starts an activity for a result, which the test answers itself below.
        p.headerView.findViewById(R.id.iv_pro_avatar).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_dialog)).performItemClick(null, 0, 0);
        File png = new File(p.getCacheDir(), "own.png");
        // A blank 200 by 200 PNG is written to the cache directory and its path sent back as the
        // picked image.
        Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        ShadowActivity shadow = shadowOf(p);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("path", png.getPath()));
        // The profile then starts a crop screen for a result; UGCSelectActivity is built from that
        // same intent, its selected_avatar clicked, and its result code and intent handed back to
        // the profile.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UGCSelectActivity select = Robolectric.buildActivity(UGCSelectActivity.class, crop).setup().visible().get();
        select.findViewById(R.id.selected_avatar).performClick();
        shadow.receiveResult(crop, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        // Both conditions are awaited together: the stub holds an avatar attribute for d, and the
        // header's background has become a BitmapDrawable.
        await(() -> d.attrs.get("avatar") != null && p.headerView.getBackground() instanceof BitmapDrawable);
        // The avatar attribute names a key in the stub's file store, so the image bytes themselves
        // were uploaded.
        assertTrue(StubServer.get().store.files.containsKey(d.attrs.get("avatar").utf8()));
    }

    /** A tag whose removal fails (the link is down) is still sent with the next tag added once the link is back. */
    @Test
    public void aTagWhoseRemovalFailsStaysWithTheNextTagAdded() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User e = StubServer.get().store.addUser("13920000038", "p");
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000038", "p");
        EditInfoListActivity s = Robolectric.buildActivity(EditInfoListActivity.class).setup().get();
        addTag(s, "a");
        // The tag container holds one view besides the tags, so a single tag gives a child count
        // of 2.
        await(() -> s.tagContainer.getChildCount() == 2);

        // Closing the session's connection makes the next request fail; clicking the first tag, to
        // remove it, then shows the default error toast.
        SessionManager.getInstance().connection.close();
        s.tagContainer.getChildAt(0).performClick();
        await(() -> s.getString(R.string.error_default).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(s.getString(R.string.error_default), ShadowToast.getTextOfLatestToast());
        // Starting IMService with the reconnection action brings the link back; b is added only
        // after LoginEngine reports the login done.
        Robolectric.buildService(IMService.class, new Intent("com.lorvelix.ACTION_RECONNECTION")).create().startCommand(0, 1);
        await(() -> LoginEngine.getInstance().loginDone);
        addTag(s, "b");
        await(() -> e.attrs.get("labels") != null && e.attrs.get("labels").utf8().contains("\"b\""));
        // The stored labels still hold a, before b, since its removal never reached the stub.
        assertEquals("[{\"name\":\"a\"},{\"name\":\"b\"}]", e.attrs.get("labels").utf8());
    }

    /** The tags already stored show on the screen and are kept when a new one is added. */
    @Test
    public void storedTagsAreKeptWhenATagIsAdded() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User e = StubServer.get().store.addUser("13920000039", "p");
        // The labels attribute is seeded as JSON before login, so the screen loads it at setup:
        // one stored tag plus the other view gives 2 children.
        e.attrs.put("labels", ByteString.encodeUtf8("[{\"name\":\"a\"}]"));
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000039", "p");
        EditInfoListActivity s = Robolectric.buildActivity(EditInfoListActivity.class).setup().get();
        assertEquals(2, s.tagContainer.getChildCount());
        addTag(s, "b");
        await(() -> e.attrs.get("labels").utf8().contains("\"b\""));
        assertEquals("[{\"name\":\"a\"},{\"name\":\"b\"}]", e.attrs.get("labels").utf8());
    }

    /**
     * Clicks the add-tag button, writes the tag into the latest popup's text field and presses its
     * ok; the result reaches the stub later, so callers await it.
     */
    static void addTag(EditInfoListActivity s, String tag) {
        s.findViewById(R.id.btn_add_tag).performClick();
        View popup = shadowOf(s.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.et_content)).setText(tag);
        popup.findViewById(R.id.btn_ok).performClick();
    }

    /** A buddy's menu reads remark, recommend, unfollow, block, as its items act; block puts the buddy in the blacklist. */
    @Test
    public void aBuddysMenuBlocksTheBuddy() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13920000134", "p");
        Store.User b = StubServer.get().store.addUser("13920000135", "p");
        a.buddies.put(b.jid, new LinkedHashMap<String, ByteString>());
        b.buddies.put(a.jid, new LinkedHashMap<String, ByteString>());
        CurrentUserHolder.logout();
        TextMessageFlowTest.login("13920000135", "p");

        ProfileActivity p = open(a);
        // The menu's entries follow the relation, so the test waits for a nonzero is_relation
        // before opening it.
        await(() -> p.user.is_relation != 0);
        p.findViewById(R.id.iv_right).performClick();
        ListView items = (ListView) shadowOf(p.getApplication()).getLatestPopupWindow().getContentView();
        String[] labels = p.getResources().getStringArray(R.array.profile_buddy_arr);
        // The menu must match R.array.profile_buddy_arr: four entries, checked at positions 0, 2
        // and 3.
        assertEquals(4, items.getAdapter().getCount());
        assertEquals(labels[0], items.getAdapter().getItem(0));
        assertEquals(labels[2], items.getAdapter().getItem(2));
        assertEquals(labels[3], items.getAdapter().getItem(3));
        // Position 3 is block; its confirm dialog is laid out first so the title's visibility can
        // be judged.
        items.performItemClick(null, 3, 3);
        // the confirm has no title: none shows
        CameraTabSendTest.layOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertFalse(CameraTabSendTest.shown(ShadowDialog.getLatestDialog().findViewById(R.id.alert_title)));
        // Ok confirms the block, and the stub then lists a in b's dislikes.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(() -> b.dislikes.contains(a.jid));
        assertTrue(b.dislikes.contains(a.jid));
        // Logging out at the end leaves no account logged in for whatever test runs next.
        CurrentUserHolder.logout();
    }
}
