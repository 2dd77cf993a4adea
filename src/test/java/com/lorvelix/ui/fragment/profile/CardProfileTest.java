package com.lorvelix.ui.fragment.profile;

import static com.lorvelix.story.ui.fragment.StoryTestBase.await;
import static com.lorvelix.story.ui.fragment.StoryTestBase.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lorvelix.model.TagGroup;
import com.lorvelix.qdapp.R;
import com.lorvelix.qdapp.ServerUrls;
import com.lorvelix.ui.activity.ProfileBigCardActivity;
import com.lorvelix.ui.activity.TagCreatActivity;
import com.lorvelix.ui.view.tagimage.HGTagPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** A's album picture and a tag A creates on a card show on A's card profile as B opens it. */
@RunWith(RobolectricTestRunner.class)
public class CardProfileTest {

    static <T> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    @Test
    public void theCardProfileShowsTheAlbumAndACreatedTag() throws Exception {
        System.setProperty(ServerUrls.SETTING, StubServer.start());
        Store.User a = StubServer.get().store.addUser("13720000001", "p");
        Store.User b = StubServer.get().store.addUser("13720000002", "p");
        login(a);

        // a tag typed in the card's tag screen goes onto the card
        TagCreatActivity tags = Robolectric.buildActivity(TagCreatActivity.class, new Intent()
                .putExtra("cid", 1).putExtra("rootid", 1).putExtra("cname", "爱好")).setup().get();
        LinearLayout row = (LinearLayout) tags.findViewById(R.id.tag_container);
        row.getChildAt(row.getChildCount() - 1).performClick();
        HGTagPickerView picker = (HGTagPickerView) ShadowDialog.getLatestDialog();
        picker.editText.setText("篮球");
        ((ViewGroup) picker.editText.getParent()).getChildAt(1).performClick();
        await(() -> row.getChildCount() == 2);
        tags.findViewById(R.id.tvRight).performClick();
        await(tags::isFinishing);

        // a picture put in the own album from the album page
        File png = new File(tags.getCacheDir(), "card.png");
        new FileOutputStream(png).write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        FragmentActivity own = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(png.getAbsolutePath());
        page(own, AlbumShowFragment.class).onActivityResult(4097, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imgs", imgs).putExtra("isOriginal", 1));
        await(() -> StubServer.get().cards.moments.size() == 1);

        login(b);
        FragmentActivity card = Robolectric.buildActivity(ProfileBigCardActivity.class,
                new Intent().putExtra("jid", a.jid).putExtra("cur_index", 2)).setup().get();
        await(() -> page(card, AlbumShowFragment.class).pageAdapter.getCount() == 1);
        assertEquals(1, page(card, AlbumShowFragment.class).pageAdapter.getCount());
        assertEquals(1, page(card, AlbumShowFragment.class).gridMoments.size());
        await(() -> page(card, LogoShowFragment.class) != null && !page(card, LogoShowFragment.class).tagGroups.isEmpty());
        TagGroup group = page(card, LogoShowFragment.class).tagGroups.get(0);
        assertTrue(group.getContents().contains("篮球"));
    }
}
