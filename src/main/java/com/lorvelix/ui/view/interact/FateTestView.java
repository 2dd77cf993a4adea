/*
 * Shows a panel of test types and, inside a group chat, a horizontal strip of members from which
 * two are picked. The hosting activity type decides during construction which layout section is
 * visible and whether the member adapter exists at all. Callers inject three listeners, fill the
 * data through setCurrentData and setCurrentGroupMembersData, then call the notify methods. Both
 * adapters are built around the same list instances this view holds, so those lists are refilled
 * in place. The selection lives in mSelectedMembersMap (jid to nick) and is changed by strip taps,
 * by the adapter's callback, or wholesale by updateSelectedMembers.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.R;
import com.lorvelix.entity.InteractGroupMember;
import com.lorvelix.entity.interact.FateTestListModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.listener.CommonFragmentListener;
import com.lorvelix.listener.ItemClickHandler;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.chat.ui.SingleMessageActivity;
import com.lorvelix.ui.adapter.FateTestGroupMemberAdapter;
import com.lorvelix.ui.adapter.FateTestTypeAdapter;
import com.lorvelix.ui.adapter.GroupMemberSelectListener;
import com.lorvelix.ui.adapter.GroupMemberViewHolder;
import com.lorvelix.ui.adapter.TestTypeViewHolder;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class FateTestView extends RelativeLayout {

    static final String TAG = FateTestView.class.getSimpleName();

    /**
     * These three listeners stay null until their setters run, and the click handlers call them
     * without checks, so the host must set them before the user can interact.
     */
    CommonFragmentListener mCommonFragmentListener;
    BindContextClickListener mBindContextClickEventListener;
    ItemClickHandler mOnHandleItemClickListener;

    /**
     * Handed to FateTestTypeAdapter in initContentView, so it must never be reassigned;
     * setCurrentData clears and refills it so the adapter sees the new rows.
     */
    ArrayList<FateTestListModel.FateTestTypeModel> mCurrentTestTypeData = new ArrayList<FateTestListModel.FateTestTypeModel>();
    /**
     * Shared with FateTestGroupMemberAdapter in the same way, and indexed by list position in both
     * member click paths.
     */
    LinkedList<InteractGroupMember> mCurrentGroupMembers = new LinkedList<InteractGroupMember>();
    /**
     * Keyed by jid, so one member can appear only once. Only the strip-tap path stops adding at
     * two entries; the adapter callback and updateSelectedMembers add without that check.
     */
    HashMap<String, String> mSelectedMembersMap = new HashMap<String, String>();

    @AndroidView(R.id.btn_fate_left)
    private ImageView mBtnFateTestLeft;
    @AndroidView(R.id.btn_fate_right)
    private Button mBtnFateTestRight;
    @AndroidView(R.id.fate_test_list_view)
    private ListView mFateTestListView;

    @AndroidView(R.id.btn_fate_test_group)
    private ImageView mIvGroupAbout;
    @AndroidView(R.id.tv_fate_title)
    private TextView mTvFateTestTitle;
    @AndroidView(R.id.tv_fate_sub_title)
    private TextView mTvFateTestSubTitle;
    @AndroidView(R.id.btn_fate_select_group_member)
    private ImageView mBtnSelectGroupMemberByList;

    @AndroidView(R.id.fate_test_progress) ProgressBar mPbTestedIndex;
    @AndroidView(R.id.tv_tested_index) private TextView mTvTestedIndex;

    @AndroidView(R.id.fate_test_group_layout)
    private LinearLayout mGroupTestLayout;
    @AndroidView(R.id.fate_test_group_members_horizontal_list_view)
    private HorizontalListView mGroupHorizontalListView;

    @AndroidView(R.id.fate_test_single_layout)
    private RelativeLayout mSingleTestLayout;
    @AndroidView(R.id.tested_friend_number)
    TextView mTvTestedFriendNum;

    private FateTestTypeAdapter mFateTestTypeAdapter;
    private FateTestGroupMemberAdapter mFateTestGroupMemberAdapter;

    /**
     * One-shot flags: each count-up animation runs at most once per view, and later calls write
     * the values directly or skip the bar.
     */
    boolean hasAnimatedNum = false;
    boolean hasAnimated = false;

    /**
     * Shared by the top-bar buttons, the member-list button and the about icon. The right button
     * is hidden and has no case here, so its clicks fall through to default.
     */
    private View.OnClickListener mFateTestViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_fate_test_group:
                    mBindContextClickEventListener.onAboutClick();
                    break;

                case R.id.btn_fate_left:
                    mCommonFragmentListener.onAction(null);
                    break;

                case R.id.btn_fate_select_group_member:
                    mBindContextClickEventListener.onSelectMembersClick(false);
                    break;

                default:
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener mFateTestTypeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // In a group chat a test can start only when exactly two members are picked; otherwise
            // the handler gets null instead of a type, and no lock animation runs.
            if ((getContext() instanceof GroupMessageActivity) && mSelectedMembersMap.size() != 2) {
                mOnHandleItemClickListener.onHandleItemClick(null);
                return;
            }

            // A nonzero islocked plays the lock animation, but the type is still forwarded to the
            // handler below either way.
            if (mCurrentTestTypeData.get(position).islocked != 0){
                // Relies on the type adapter tagging each row view with a TestTypeViewHolder.
                TestTypeViewHolder holder = (TestTypeViewHolder) view.getTag();
                //展示加锁动画
                AlphaAnimation alphaAnimation = new AlphaAnimation(0,1);
                alphaAnimation.setDuration(100);
                holder.lockMask.startAnimation(alphaAnimation);
                AnimationSet set = new AnimationSet(true);
                Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.fate_hit);
                animation1.setStartOffset(100);
                set.addAnimation(animation1);
                // Offsets with time = 120: the hit starts at 100 ms, the 13 escapes at 220, 340, …
                // 1660 ms, the shake at 120*14+100 = 1780 ms, and the mask fade-out at 120*15+100
                // = 1900 ms.
                int time = 120;
                for (int i=0;i<13;i++){
                    Animation escape1 = AnimationUtils.loadAnimation(getContext(), R.anim.fate_escape);
                    escape1.setStartOffset(time*(i+1) + 100);
                    set.addAnimation(escape1);
                }
                Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.fate_shake);
                animation2.setStartOffset(time * 14 + 100);
                set.addAnimation(animation2);
                holder.lockIcon.startAnimation(set);
                AlphaAnimation animation = new AlphaAnimation(1, 0);
                animation.setDuration(100);
                animation.setStartOffset(time * 15 + 100);
                holder.lockMask.startAnimation(animation);
            }
            mOnHandleItemClickListener.onHandleItemClick(mCurrentTestTypeData.get(position));
        }
    };

    private AdapterView.OnItemClickListener mGroupMembersItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position maps straight into mCurrentGroupMembers, which is valid because it is the
            // adapter's own list.
            InteractGroupMember m = mCurrentGroupMembers.get(position);
            String jid = m.jid;
            String nick = m.nick;

            Logger.debug(TAG, "selected jid:" + jid);
            GroupMemberViewHolder holder = (GroupMemberViewHolder) view.getTag();

            // The visibility of the row's mark decides the toggle. Tapping a marked member
            // deselects it. Tapping an unmarked one selects it only while fewer than two are
            // picked: with A and B picked, tapping C does nothing until A or B is tapped off.
            if (ViewVisibilityUtils.isVisible(holder.selectedMark)) {
                m.mSelected = false;
                ViewVisibilityUtils.hide(holder.selectedMark);
                if (mSelectedMembersMap.get(jid) != null) {
                    mSelectedMembersMap.remove(jid);
                }
            } else {
                if (mSelectedMembersMap.size() < 2) {
                    ViewVisibilityUtils.show(holder.selectedMark);
                    m.mSelected = true;
                    if (mSelectedMembersMap.get(jid) == null) {
                        mSelectedMembersMap.put(jid, nick);
                    }
                }
            }
        }
    };

    /**
     * Adapter-driven selection with an explicit state. Unlike the tap path, it does not touch
     * m.mSelected or the mark, and it does not enforce the limit of two.
     */
    private GroupMemberSelectListener mGroupMemberListener = new GroupMemberSelectListener() {
        @Override
        public void onClick(int position, boolean isSelected) {
            InteractGroupMember m = mCurrentGroupMembers.get(position);
            String jid = m.jid;
            String nick = m.nick;

            if (isSelected) {
                if (!mSelectedMembersMap.containsKey(jid)) {
                    mSelectedMembersMap.put(jid, nick);
                }
            } else {
                if (mSelectedMembersMap.containsKey(jid)) {
                    mSelectedMembersMap.remove(jid);
                }
            }
        }
    };

    public FateTestView(Context context) {
        super(context);
        init();
    }

    public FateTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FateTestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFragmentListener(CommonFragmentListener l) {
        mCommonFragmentListener = l;
    }

    public void setOnBindContextClickEventListener(BindContextClickListener l) {
        mBindContextClickEventListener = l;
    }

    public void setOnHandleItemClickListener(ItemClickHandler l) {
        mOnHandleItemClickListener = l;
    }

    public void setCurrentData(ArrayList<FateTestListModel.FateTestTypeModel> e) {
        mCurrentTestTypeData.clear();
        mCurrentTestTypeData.addAll(e);
        Logger.debug(TAG, "mCurrentTestTypeData:"+mCurrentTestTypeData.size());
    }

    public void setCurrentFinishedTypeId(int typeId) {
        mFateTestTypeAdapter.setFinishedTypeId(typeId);
    }

    /**
     * The first call with num > 0 counts the label from 0 to num linearly over 800 ms after a 500
     * ms delay; for num = 30 the text climbs 0…30. A num of zero or less before that is ignored,
     * leaving the text as it was. After the animation has been started, every call sets the text
     * directly.
     */
    public void setTestedFriendNum(int num){
        if (hasAnimatedNum){
            mTvTestedFriendNum.setText(String.valueOf(num));
            return;
        }
        if (num<=0){
            return;
        }

        hasAnimatedNum = true;
        ValueAnimator animator = ValueAnimator.ofInt(0,num);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer)valueAnimator.getAnimatedValue();
                mTvTestedFriendNum.setText(String.valueOf(value));
            }
        });
        animator.setDuration(800);
        animator.setInterpolator(new LinearInterpolator());
        animator.setStartDelay(500);
        animator.start();
    }

    public void setCurrentGroupMembersData(LinkedList<InteractGroupMember> e) {
        mCurrentGroupMembers.clear();
        mCurrentGroupMembers.addAll(e);
        Logger.debug(TAG, "mCurrentGroupMembers:" + mCurrentGroupMembers.size());
    }

    /**
     * The maximum and the "progress/total" label are set on every call, for example "4/10". The
     * bar's progress is only animated, from 0 to progress, on the first call with progress > 0;
     * later calls change the label and maximum but not the bar's progress.
     */
    public void setTestedIndex(int total,int progress){
        mPbTestedIndex.setMax(total);
        mTvTestedIndex.setText((progress) + "/" + total);
        if (!hasAnimated){
            if (progress > 0){
                hasAnimated = true;
                ValueAnimator animator = ValueAnimator.ofInt(0,progress);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int value = (Integer)valueAnimator.getAnimatedValue();
                        mPbTestedIndex.setProgress(value);
                    }
                });
                animator.setDuration(800);
                animator.setInterpolator(new LinearInterpolator());
                animator.setStartDelay(500);
                animator.start();
            }
        }
    }

    /**
     * Order matters: the layout must be inflated and autowired before the setup steps touch any
     * annotated field.
     */
    private void init() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.fate_test_view, this);

        AndroidAutowire.autowireView(this, this.getClass(), this.getContext());

        initTopBar();
        initContentView();
        setListeners();
    }

    private void initTopBar() {
        setTopBarViewVisibility();
        initTopViewValue();
    }

    /**
     * The type adapter is always created, so notifyTestTypeDataSetChanged and
     * setCurrentFinishedTypeId work under either activity.
     */
    private void initContentView() {
        mFateTestTypeAdapter = new FateTestTypeAdapter(getContext(), mCurrentTestTypeData);
        mFateTestListView.setAdapter(mFateTestTypeAdapter);
        mFateTestListView.setOnItemClickListener(mFateTestTypeItemClickListener);

        //取决于是否为群组
        if (getContext() instanceof GroupMessageActivity) {
            // The member adapter and its listeners exist only under GroupMessageActivity.
            mFateTestGroupMemberAdapter = new FateTestGroupMemberAdapter(getContext(), mCurrentGroupMembers);
            mGroupHorizontalListView.setAdapter(mFateTestGroupMemberAdapter);
            mFateTestGroupMemberAdapter.setGroupMemberListener(mGroupMemberListener);
            mGroupHorizontalListView.setOnItemClickListener(mGroupMembersItemClickListener);
        }

        // Runs after the adapters are wired; under any activity other than the two chat screens,
        // both sections keep their layout-defined visibility.
        setContentViewVisibility();
    }

    /**
     * The list is shown only after the adapter has been notified, so it first appears with the
     * current rows.
     */
    public void notifyTestTypeDataSetChanged() {
        mFateTestTypeAdapter.notifyDataSetChanged();
        ViewVisibilityUtils.show(mFateTestListView);
    }

    /**
     * Only valid under GroupMessageActivity; elsewhere the adapter is null.
     */
    public void notifyGroupMemberDataSetChanged() {
        mFateTestGroupMemberAdapter.notifyDataSetChanged();
    }

    public void setButtonGroupListVisiable() {
        ViewVisibilityUtils.show(mBtnSelectGroupMemberByList);
    }

    public void setButtonGroupListGone() {
        ViewVisibilityUtils.hide(mBtnSelectGroupMemberByList);
    }

    /**
     * Fills the subtitle with the group description before showing it.
     */
    public void setSubTitleVisible(){
        mTvFateTestSubTitle.setText(this.getContext().getString(R.string.fate_test_description_group));
        ViewVisibilityUtils.show(mTvFateTestSubTitle);
    }


    /**
     * The about icon gets its click listener only here, not in setListeners, so it stays inert
     * until this is called.
     */
    public void setRightImageViewVisibleByGroup() {
        mIvGroupAbout.setOnClickListener(mFateTestViewClickListener);
        ViewVisibilityUtils.show(mIvGroupAbout);
    }

    private void setTopBarViewVisibility() {
        ViewVisibilityUtils.show(mBtnFateTestLeft);
        ViewVisibilityUtils.show(mTvFateTestTitle);
        ViewVisibilityUtils.hide(mBtnFateTestRight);
    }

    private void setContentViewVisibility() {
        // The two checks are independent; the context matches at most one of them, which decides
        // whether the single-chat or the group section is shown.
        if (getContext() instanceof SingleMessageActivity) {
            ViewVisibilityUtils.show(mSingleTestLayout);
            ViewVisibilityUtils.hide(mGroupTestLayout);
        }

        if (getContext() instanceof GroupMessageActivity) {
            ViewVisibilityUtils.hide(mSingleTestLayout);
            ViewVisibilityUtils.show(mGroupTestLayout);
        }
    }

    private void initTopViewValue() {
        //初始化标题
        mTvFateTestTitle.setText(R.string.fate_test_title);
    }

    /**
     * The about icon is left out here; setRightImageViewVisibleByGroup attaches it.
     */
    private void setListeners() {
        mBtnFateTestLeft.setOnClickListener(mFateTestViewClickListener);
        mBtnFateTestRight.setOnClickListener(mFateTestViewClickListener);
        mBtnSelectGroupMemberByList.setOnClickListener(mFateTestViewClickListener);
    }

    /**
     * Returns the live map, not a copy, so a caller's changes alter the view's selection directly.
     */
    public HashMap<String, String> getSelectedMembers() {
        return mSelectedMembersMap;
    }

    /**
     * The order is HashMap iteration order, not the order in which members were picked.
     */
    public String[] getSelectedMembersJid() {
        return mSelectedMembersMap.keySet().toArray(new String[mSelectedMembersMap.size()]);
    }

    public String[] getSelectedMembersName() {
        return mSelectedMembersMap.values().toArray(new String[mSelectedMembersMap.size()]);
    }

    /**
     * Replaces the selection wholesale; a repeated jid keeps the last nick. It does not update
     * m.mSelected or the row marks in the strip.
     */
    public void updateSelectedMembers(List<InteractGroupMember> fromUsers) {
        mSelectedMembersMap.clear();
        for (int i = 0; i < fromUsers.size(); i++) {
            mSelectedMembersMap.put(fromUsers.get(i).jid, fromUsers.get(i).nick);
        }
    }

    /** The picked members, in the strip's order. */
    public LinkedList<InteractGroupMember> getSelectMember() {
        // Filters the strip list by the selected jids, so a selected jid that is not in the
        // current strip is left out of the result.
        LinkedList<InteractGroupMember> picked = new LinkedList<InteractGroupMember>();
        for (InteractGroupMember m : mCurrentGroupMembers) {
            if (mSelectedMembersMap.containsKey(m.jid)) {
                picked.add(m);
            }
        }
        return picked;
    }
}
