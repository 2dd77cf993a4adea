/*
 * Builds the interact dialog's layout in code, from top to bottom: a title bar, a strip of group
 * members, a pager of action fragments, and a bottom row with the anonymous box and the send
 * button. Clicks go through one shared listener to three listeners set by the host. Member picks
 * are kept as a jid-to-nick map, fed both by the strip adapter's select listener and by
 * updateSelectedMembers. The pager stays empty until setSubFragmentBundle finds the fragment that
 * owns this view.
 */
package com.lorvelix.ui.view.interact;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.listener.InteractActionListener;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.FateTestGroupMemberAdapter;
import com.lorvelix.ui.adapter.FunnyPagerAdapter;
import com.lorvelix.ui.adapter.GroupMemberSelectListener;
import com.lorvelix.ui.fragment.FunnyActionBaseFragment;
import com.lorvelix.ui.fragment.FunnyCustomFragment;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.HorizontalListView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The funny dialog's view: a bar with close and tips, in a group the members the action is done
 * to (and whether it is sent anonymously), the action tabs (sub fragments in a pager) and the
 * send button, enabled while an action is picked.
 */
public class FunnyView extends LinearLayout {
    static final String TAG = FunnyView.class.getSimpleName();

    /**
     * The shared click listener calls these directly, so each must be set before the view can be
     * clicked.
     */
    CommonFragmentListener mCommonFragmentListener;
    InteractActionListener mInteractActionListener;
    BindContextClickListener mBindContextClickEventListener;

    /** The list the member strip's adapter shows, refilled in place. */
    final LinkedList<InteractGroupMember> mCurrentGroupMembers = new LinkedList<InteractGroupMember>();
    /** jid -> nick of the members the action is done to. */
    final HashMap<String, String> mSelectedMembersMap = new HashMap<String, String>();

    private final LinearLayout mGroupLayout;
    private final HorizontalListView mGroupHorizontalListView;
    private final ImageView mBtnSelectGroupMember;
    private final CheckBox mCbAnonymous;
    private final ViewPager mViewPager;
    private final Button mBtnSend;
    private final FateTestGroupMemberAdapter mGroupMemberAdapter;
    /**
     * Null until setSubFragmentBundle finds its host fragment; getCurrentSubFragment depends on
     * it.
     */
    private FunnyPagerAdapter mPagerAdapter;

    /** Tells the send button whether an action is picked. */
    public interface OnUpdateViewStateListener {
        void onUpdateViewState(boolean selected);
    }

    /**
     * Given to the custom action fragment in setSubFragmentBundle; the value it reports becomes
     * the send button's enabled state.
     */
    private final OnUpdateViewStateListener mUpdateViewStateListener = new OnUpdateViewStateListener() {
        @Override
        public void onUpdateViewState(boolean selected) {
            mBtnSend.setEnabled(selected);
        }
    };

    private final OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // One listener serves four views: send, the member picker, the help icon (told apart
            // by its id) and, as the fall-through, the close icon, which reports a null action.
            if (v == mBtnSend) {
                mInteractActionListener.onSend();
            } else if (v == mBtnSelectGroupMember) {
                mBindContextClickEventListener.onSelectMembersClick(true);
            } else if (v.getId() == R.id.btn_fate_test_group) {
                mBindContextClickEventListener.onAboutClick();
            } else {
                mCommonFragmentListener.onAction(null);
            }
        }
    };

    private final GroupMemberSelectListener mGroupMemberListener = new GroupMemberSelectListener() {
        @Override
        public void onClick(int position, boolean isSelected) {
            // position indexes the strip's list, so it must match the list the adapter was last
            // notified with.
            InteractGroupMember m = mCurrentGroupMembers.get(position);
            if (isSelected) {
                mSelectedMembersMap.put(m.jid, m.nick);
            } else {
                mSelectedMembersMap.remove(m.jid);
            }
        }
    };

    public FunnyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        // 10 dp converted to pixels for this screen's density, used as padding around the rows.
        int padding = DensityUtils.dp2px(context, 10);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(padding, padding, padding, padding);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.funny_create_btn_back);
        close.setOnClickListener(mClickListener);
        bar.addView(close);
        TextView title = new TextView(context);
        title.setText("趣点");
        title.setGravity(Gravity.CENTER);
        // Zero width with weight 1 lets the title take all the space between the two icons.
        bar.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView tips = new ImageView(context);
        // The click listener tells the help icon apart by this id.
        tips.setId(R.id.btn_fate_test_group);
        tips.setImageResource(android.R.drawable.ic_menu_help);
        tips.setOnClickListener(mClickListener);
        bar.addView(tips);
        addView(bar);

        mGroupLayout = new LinearLayout(context);
        mGroupLayout.setGravity(Gravity.CENTER_VERTICAL);
        mGroupLayout.setPadding(padding, 0, padding, 0);
        mGroupHorizontalListView = new HorizontalListView(context);
        mGroupMemberAdapter = new FateTestGroupMemberAdapter(context, mCurrentGroupMembers);
        mGroupMemberAdapter.setGroupMemberListener(mGroupMemberListener);
        mGroupHorizontalListView.setAdapter(mGroupMemberAdapter);
        mGroupHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InteractGroupMember m = mCurrentGroupMembers.get(position);
                // This handler only flips the member's flag and redraws the strip; it does not
                // touch the jid map.
                m.mSelected = !m.mSelected;
                mGroupMemberAdapter.notifyDataSetChanged();
            }
        });
        mGroupLayout.addView(mGroupHorizontalListView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSelectGroupMember = new ImageView(context);
        mBtnSelectGroupMember.setImageResource(android.R.drawable.ic_menu_more);
        mBtnSelectGroupMember.setOnClickListener(mClickListener);
        mGroupLayout.addView(mBtnSelectGroupMember);
        addView(mGroupLayout);

        mViewPager = new ViewPager(context);
        mViewPager.setId(R.id.funny_default_action_view);
        // Height 0 with weight 1 makes the pager fill whatever space the bar, member strip and
        // bottom row leave.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(padding, padding, padding, padding);
        mCbAnonymous = new CheckBox(context);
        mCbAnonymous.setText("匿名");
        bottom.addView(mCbAnonymous, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mBtnSend = new Button(context);
        mBtnSend.setId(R.id.btn_send);
        mBtnSend.setText("发送");
        // Stays disabled until the action fragment reports a picked action through
        // mUpdateViewStateListener.
        mBtnSend.setEnabled(false);
        mBtnSend.setOnClickListener(mClickListener);
        bottom.addView(mBtnSend);
        addView(bottom);

        // The member strip and anonymous box show only inside GroupMessageActivity; the
        // more-members button stays hidden until setButtonGroupListVisiable is called.
        if (context instanceof GroupMessageActivity) {
            ViewVisibilityUtils.show(mGroupLayout);
            ViewVisibilityUtils.show(mCbAnonymous);
        } else {
            ViewVisibilityUtils.hide(mGroupLayout);
            ViewVisibilityUtils.hide(mCbAnonymous);
        }
        ViewVisibilityUtils.hide(mBtnSelectGroupMember);
    }

    public void setFragmengListener(CommonFragmentListener l) {
        mCommonFragmentListener = l;
    }

    public void setOnInteractActionListener(InteractActionListener l) {
        mInteractActionListener = l;
    }

    public void setOnBindContextClickEventListener(BindContextClickListener l) {
        mBindContextClickEventListener = l;
    }

    /**
     * Puts the action tabs into the pager, each with bundle as its arguments. Their fragments live
     * in the child fragment manager of the dialog fragment this view belongs to, so call this once
     * the view is that fragment's view.
     */
    public void setSubFragmentBundle(Bundle bundle) {
        Fragment host = null;
        // Only the activity's top-level fragments are searched; if several hold this view, the
        // last one found wins.
        List<Fragment> fragments = ((FragmentActivity) getContext()).getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f != null && f.getView() == this) {
                host = f;
            }
        }
        if (host == null) {
            // Without a host, the pager is left as it was, and mPagerAdapter may still be null.
            Logger.error(TAG, "no fragment holds this view");
            return;
        }
        FunnyCustomFragment custom = new FunnyCustomFragment();
        custom.setArguments(bundle);
        custom.setUpdateViewStateListener(mUpdateViewStateListener);
        ArrayList<FunnyActionBaseFragment> tabs = new ArrayList<FunnyActionBaseFragment>();
        tabs.add(custom);
        // The pages live in the host's child fragment manager, so they follow that fragment's
        // lifecycle rather than the activity's.
        mPagerAdapter = new FunnyPagerAdapter(host.getChildFragmentManager(), tabs);
        mViewPager.setAdapter(mPagerAdapter);
    }

    public FunnyActionBaseFragment getCurrentSubFragment() {
        // Throws a NullPointerException if called before setSubFragmentBundle has set the pager
        // adapter.
        return mPagerAdapter.getFragment(mViewPager.getCurrentItem());
    }

    public boolean getIsAnonymous() {
        return mCbAnonymous.isChecked();
    }

    /** jid -> nick of the members the action is done to. */
    public Map<String, String> getSelectedMembers() {
        // Returns the live map, so later picks show through to callers that hold it.
        return mSelectedMembersMap;
    }

    /** The members picked from the full list become the ones the action is done to. */
    public void updateSelectedMembers(List<InteractGroupMember> members) {
        // Replaces all earlier picks, and each listed member is also flagged selected for the
        // strip. For example, two listed members with the same jid leave a single entry carrying
        // the second nick.
        mSelectedMembersMap.clear();
        for (InteractGroupMember m : members) {
            m.mSelected = true;
            mSelectedMembersMap.put(m.jid, m.nick);
        }
    }

    /** Refilled in place for the member strip; follow with notifyGroupMemberDataSetChanged. */
    public void setCurrentGroupMembersData(LinkedList<InteractGroupMember> members) {
        // The list is cleared and refilled rather than replaced, because the adapter was handed
        // this list object when it was built.
        mCurrentGroupMembers.clear();
        mCurrentGroupMembers.addAll(members);
        Logger.debug(TAG, "mCurrentGroupMembers:" + mCurrentGroupMembers.size());
    }

    public void notifyGroupMemberDataSetChanged() {
        mGroupMemberAdapter.notifyDataSetChanged();
    }

    public void setButtonGroupListVisiable() {
        // Shows the button that opens the full member list through onSelectMembersClick(true).
        ViewVisibilityUtils.show(mBtnSelectGroupMember);
    }

    public void setButtonGroupListGone() {
        ViewVisibilityUtils.hide(mBtnSelectGroupMember);
    }
}
