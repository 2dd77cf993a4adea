package com.lorvelix.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.components.common.widget.FragmentAdapter;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.Logger;

/**
 * Two-page chat tab: messages on page 0 and buddies on page 1, with unread-message and fans badges
 * on the tabs.
 */
public class ChatFragment extends LazyFragment {
    private static final String TAG = ChatFragment.class.getSimpleName();

    @AndroidView(R.id.viewpager_chat)
    ViewPager viewPager;

    @AndroidView(R.id.tv_tab_message)
    TextView messageTab;
    @AndroidView(R.id.tv_tab_buddy)
    TextView buddyTab;

    @AndroidView(R.id.layout_red_line)
    FrameLayout redLine;

    @AndroidView(R.id.image_add_friend)
    ImageView addFriendImage;

    @AndroidView(R.id.image_camera)
    ImageView cameraImage;

    @AndroidView(R.id.text_unread_msg_tips)
    private TextView unreadMsgTips;

    @AndroidView(R.id.text_fans_count_tips)
    private TextView fansCountTips;

    @AndroidView(R.id.text_fans_count_layout)
    private LinearLayout fansCountLayout;

    @AndroidView(R.id.text_unread_msg_layout)
    private LinearLayout unreadMsgLayout;

    private FragmentAdapter adapter;
    private MessageFragment messageFragment;
    BuddyFragment buddyFragment;

    private int unreadMsgCount;
    private int fansCount;

    public static ChatFragment newInstance(boolean lazyLoad) {
        ChatFragment fragment = new ChatFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_boolean_lazyLoad", lazyLoad);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreateViewLazy(Bundle arg0) {
        View view = inflater.inflate(R.layout.fragment_chat, null, false);
        setContentView(view);
        // Fills the @AndroidView fields from the inflated view. It must run before setupViews,
        // which uses them.
        AndroidAutowire.autowireFragment(this, getClass(), view, getActivity());
        setupViews();
    }

    private void setupViews() {
        messageTab.setSelected(true);
        buddyTab.setSelected(false);

        messageTab.setOnClickListener(tabClickListener);
        buddyTab.setOnClickListener(tabClickListener);

        adapter = new FragmentAdapter(getChildFragmentManager());
        messageFragment = MessageFragment.newInstance(true);
        // Order of addFragment fixes the page indexes: 0 is messages and 1 is buddies.
        // setBindTipsCount and resetTab rely on index 1 being buddies.
        adapter.addFragment(messageFragment);
        buddyFragment = BuddyFragment.newInstance(false);
        adapter.addFragment(buddyFragment);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        addFriendImage.setOnClickListener(tabClickListener);
        cameraImage.setOnClickListener(tabClickListener);
    }

    /**
     * One listener is shared by both tabs and both header icons. It is created with the fragment,
     * before any view exists.
     */
    private View.OnClickListener tabClickListener = new ChatClickListener(this);

    /**
     * Index of the page whose child is refreshed. It starts at the messages page.
     */
    int currentPage = 0;

    private ViewPager.OnPageChangeListener pageChangeListener = new ChatPageChangeListener(this);

    public void refreshCurrentTab() {
        // Returns when the fragment is detached or its activity is finishing. It also returns
        // before the lazy view is created, since adapter is still null then.
        if (!isAdded() || getActivity().isFinishing() || null == adapter) {
            return;
        }
        if (adapter.getItem(currentPage) instanceof MessageFragment) {
            ((MessageFragment) adapter.getItem(currentPage)).refreshData();
        }
        if (adapter.getItem(currentPage) instanceof BuddyFragment) {
            ((BuddyFragment) adapter.getItem(currentPage)).refreshData();
        }
    }

    public void forwardBuddyUpdate(int state, boolean show) {
        // buddyFragment is null until setupViews has run.
        if (!isAdded() || getActivity().isFinishing() || null == buddyFragment) {
            return;
        }
        buddyFragment.updateBuddy(state, show);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the buddy child explicitly.
        if (null != buddyFragment) {
            buddyFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the first count update may switch the page on its own.
     */
    private boolean firstLoad = true;

    public void setBindTipsCount(int unReadMsgNum, int fansCount) {
        Logger.log(TAG, "setBindTipsCount");

        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        this.unreadMsgCount = unReadMsgNum;
        this.fansCount = fansCount;
        if (firstLoad) {
            firstLoad = false;
            // On the first update only, jump to buddies when there are no unread messages but fans
            // are waiting. Passing false skips the scroll animation.
            if (this.unreadMsgCount == 0 && fansCount > 0) {
                viewPager.setCurrentItem(1, false);
            }
        }
        // Both badges are hidden first and shown again only for positive counts. Zero or negative
        // counts leave them hidden.
        ViewVisibilityUtils.hide(unreadMsgLayout);
        ViewVisibilityUtils.hide(fansCountLayout);

        if (unReadMsgNum > 0) {
            Logger.log(TAG, "unReadMsgNum >>> " + unReadMsgNum);
            ViewVisibilityUtils.show(unreadMsgLayout);
            unreadMsgTips.setText(String.valueOf(unReadMsgNum));
        }

        if (fansCount > 0) {
            ViewVisibilityUtils.show(fansCountLayout);
            fansCountTips.setText(String.valueOf(fansCount));
        }
    }

    public void resetTab() {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }
        // Applies the same rule as the first load, on demand. Otherwise it returns to messages.
        if (this.unreadMsgCount == 0 && fansCount > 0) {
            viewPager.setCurrentItem(1, false);
        } else {
            viewPager.setCurrentItem(0, false);
        }
    }
}
