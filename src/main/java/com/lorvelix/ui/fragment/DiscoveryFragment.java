/*
 * Lazily builds a two-page discovery screen. After the layout is inflated and the @AndroidView
 * fields are injected, it wires the tabs, a find-buddy icon and a ViewPager holding the story page
 * at index 0 and the play page at index 1. The refresh and badge methods read currentPage to act
 * on the visible page. They return early until the fragment is added and the adapter exists.
 */
package com.lorvelix.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.widget.FragmentAdapter;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryDiscoveryFragment;
import com.lorvelix.ui.tools.ViewVisibilityUtils;

public class DiscoveryFragment extends LazyFragment {
    private static final String TAG = DiscoveryFragment.class.getSimpleName();
    private View rootView;

    @AndroidView(R.id.viewpager_discovery)
    ViewPager viewPager;

    @AndroidView(R.id.tv_tab_friend)
    View friendTab;
    @AndroidView(R.id.tv_tab_hot)
    View hotTab;

    @AndroidView(R.id.layout_red_line)
    View redLine;
    @AndroidView(R.id.image_play_dot)
    private View playDot;

    @AndroidView(R.id.layout_new_play_msg)
    private View newPlayMsgLayout;

    @AndroidView(R.id.text_new_play_msg)
    private TextView newPlayMsgText;

    @AndroidView(R.id.iv_find_buddy)
    private ImageView findBuddyIcon;

    private FragmentAdapter adapter;

    public static DiscoveryFragment newInstance(boolean lazyLoad) {
        DiscoveryFragment f = new DiscoveryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreateViewLazy(Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discovery, null, false);
        setContentView(rootView);
        // Injection must run after setContentView and before the setup calls, because those calls
        // use the injected views.
        AndroidAutowire.autowireFragment(this, getClass(), rootView,
                getActivity());
        setupFindBuddy();
        setupViews();

    }

    private void setupViews() {
        // The friend tab starts selected, matching page 0.
        friendTab.setSelected(true);
        hotTab.setSelected(false);

        friendTab.setOnClickListener(tabClickListener);
        hotTab.setOnClickListener(tabClickListener);

        adapter = new FragmentAdapter(getChildFragmentManager());

        // Pages are added in order, so this one is index 0 and the play page is index 1.
        StoryDiscoveryFragment storyDiscoveryFragment = StoryDiscoveryFragment.newInstance(false);
        adapter.addFragment(storyDiscoveryFragment);

        PlayFragment playFragment = PlayFragment.newInstance(false);
        adapter.addFragment(playFragment);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

    }

    private void setupFindBuddy() {
        // Guests do not get the find-buddy icon.
        findBuddyIcon.setVisibility(CurrentUserHolder.isGuest() ? View.GONE : View.VISIBLE);
        findBuddyIcon.setOnClickListener(new DiscoveryAddBuddyClickListener(this));
    }

    /**
     * Field initializers run at construction, so these listeners already exist when setupViews
     * attaches them.
     */
    private View.OnClickListener tabClickListener = new DiscoveryClickListener(DiscoveryFragment.this);

    /**
     * Index of the visible page in adapter order; it starts on the story page.
     */
    int currentPage = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new DiscoveryPageChangeListener(this);

    public void refreshPlayFragment() {
        // Before lazy view creation the adapter is null, so the call is ignored.
        if (!isAdded() || null == adapter) {
            return;
        }
        // Scrolls only when the visible page is the play page.
        if (adapter.getItem(currentPage) instanceof PlayFragment) {
            ((PlayFragment) adapter.getItem(currentPage)).scrollToTopDelayed();
        }
    }

    public void refreshCurrentFragment() {
        if (!isAdded() || null == adapter) {
            return;
        }
        // The story page scrolls to its top, while the play page reloads its list.
        if (adapter.getItem(currentPage) instanceof StoryDiscoveryFragment) {
            ((StoryDiscoveryFragment) adapter.getItem(currentPage)).scrollToTop();
        }
        if (adapter.getItem(currentPage) instanceof PlayFragment) {
            ((PlayFragment) adapter.getItem(currentPage)).refreshListLater();
        }
    }

    void setPlayDotVisible(boolean visible) {
        if (visible) {
            ViewVisibilityUtils.show(playDot);
        } else {
            ViewVisibilityUtils.hide(playDot);
        }
    }

    public void updatePlayDot() {
        if (isAdded()) {
            // The dot shows on any page except the play page.
            if (currentPage != 1) {
                setPlayDotVisible(true);
            } else {
                setPlayDotVisible(false);
            }
        }
    }

    public void setUnreadPlayCount(int count) {
        if (isAdded()) {
            // Guests never see the unread badge.
            boolean isShow = !CurrentUserHolder.isGuest();
            updateNewPlayMsg(isShow, count);
        }
    }

    private void updateNewPlayMsg(boolean isShow, int newMessageCount) {
        if (isShow) {
            if (newMessageCount > 0) {
                // Counts above 99 show as 99, e.g. 150 gives "99". A zero or negative count hides
                // the badge.
                newPlayMsgText.setText(newMessageCount > 99 ? "99" : Integer.toString(newMessageCount));
                newPlayMsgLayout.setVisibility(View.VISIBLE);
            } else {
                newPlayMsgLayout.setVisibility(View.GONE);
            }
        } else {
            newPlayMsgLayout.setVisibility(View.GONE);
        }
    }
}
