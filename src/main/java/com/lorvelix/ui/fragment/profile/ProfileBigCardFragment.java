/*
 * Hosts a ViewPager of profile pages for the user named by the "jid" argument, falling back to the
 * signed-in user. The first three pages are fixed (BlackShowFragment, AboutMeFragment,
 * AlbumShowFragment) and share one bundle; after them comes one LogoShowFragment per shown card,
 * each given that card's index in the sorted card list. Album request codes are forwarded to the
 * album page, and CardProfileLoader is started once per fragment instance.
 */
package com.lorvelix.ui.fragment.profile;

import com.lorvelix.utils.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.entity.QdCard;
import com.lorvelix.model.BitmapCache;
import com.lorvelix.model.CardStore;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.adapter.MainPagerAdapter;
import com.lorvelix.ui.fragment.QDFragment;
import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * profile
 */
public class ProfileBigCardFragment extends QDFragment {

    private static final String TAG = ProfileBigCardFragment.class.getSimpleName();
    /**
     * Null means the signed-in user; setupPages fills it in.
     */
    String jid = null;
    List<QdCard> cards;
    /**
     * Page opened first: 0 to 2 are the fixed pages, 3 and above the card pages.
     */
    int curIndex = 0;
    private AlbumShowFragment albumFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            jid = getArguments().getString("jid");
            curIndex = getArguments().getInt("cur_index", 0);
        }
        Logger.debug(TAG, "mJid - " + jid);
        Logger.debug(TAG, "mCurIndex - " + curIndex);
    }

    public static ProfileBigCardFragment newInstance(Bundle args) {
        ProfileBigCardFragment f = new ProfileBigCardFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(2130903416, container, false);
        // setupPages uses viewPager, so it must be found first.
        viewPager = (ViewPager) rootView.findViewById(2131165254);
        setupPages();
        return rootView;
    }

    /**
     * Does nothing before onCreateView; jumps without animation.
     */
    public void setCurrentPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index, false);
        }
    }

    void setupPages() {
        viewPager.setPageMargin(getResources().getDimensionPixelOffset(2131099666));
        pages = new ArrayList<Fragment>();

        boolean isMyself = false;
        if (CurrentUserHolder.getCurUser().jid.equals(jid)) {
            isMyself = true;
        }

        if (jid == null) {
            jid = CurrentUserHolder.getCurUser().jid;
        }

        // One bundle shared by the three fixed pages.
        Bundle bundle = new Bundle();
        bundle.putString("jid", jid);
        bundle.putBoolean("ismyself", isMyself);

        pages.add(BlackShowFragment.newInstance(bundle));

        pages.add(AboutMeFragment.newInstance(bundle));

        albumFragment = AlbumShowFragment.newInstance(bundle);
        pages.add(albumFragment);

        // Same source choice and in-place sort as LogoShowFragment, so the index i passed below
        // picks the same card there.
        cards = isMyself ? BitmapCache.getInstance().getCards() : CardStore.getInstance().getCards();

        Collections.sort(cards);
        if (cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                // Hidden cards get no page, and another user's card also needs at least one tag. i
                // is the card's index in the full sorted list, not its page index: with sorted
                // cards [hidden, c1, c2] on one's own profile, pages 3 and 4 carry positions 1 and
                // 2.
                if (cards.get(i).hidden != 1) {
                    if (isMyself || (cards.get(i).tags != null && cards.get(i).tags.length() != 0)) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("position", i);
                        bundle1.putBoolean("ismyself", isMyself);
                        pages.add(LogoShowFragment.newInstance(bundle1));
                    }
                }
            }
        }

        viewPager.setAdapter(new MainPagerAdapter(getChildFragmentManager(), pages));
        viewPager.setCurrentItem(curIndex);
        // The card profile is fetched once; its answers refresh the pages.
        if (!loading) {
            loading = true;
            CardProfileLoader.load(this, jid, isMyself);
        }
    }

    private boolean loading;

    private ArrayList<Fragment> pages;
    private ViewPager viewPager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 4096 and 4097 go to the album page as well as to the default handling below.
        if(requestCode == 4096 || requestCode == 4097) {
            if(albumFragment != null) {
                albumFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "on destroy.");
        if (pages != null) {
            pages.clear();
            pages = null;
        }

        if (viewPager != null) {
            viewPager.removeAllViews();
        }
        super.onDestroy();
        DensityUtils.log("scale card to small ");
    }
}
