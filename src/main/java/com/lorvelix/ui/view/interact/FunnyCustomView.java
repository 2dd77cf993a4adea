/*
 * Lets the user pick an action from an EmoCustomActionView that holds default emoticon pages and
 * custom flow items, and stores the pick in mActionId, mAction and mAction2. mIsCustomAction
 * records which source the pick came from. Two anonymous listeners write those fields: clicks on
 * default pages mark the pick as non-custom, and clicks on custom items toggle a highlight and
 * mark it custom. Highlighted custom views are tracked in mSelectedViewMap, which
 * setGlobalSelectedViewMap hands to the inner view, so both sides work on one map instance.
 * Callers load items with setActionSourceData, read the pick through the getters, and must
 * register the update-state and bind-context listeners before clicks reach the code that calls
 * them.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;


import com.lorvelix.qdapp.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.cardinalsolutions.android.arch.autowire.AndroidAutowire;
import com.cardinalsolutions.android.arch.autowire.AndroidView;
import com.lorvelix.entity.GroupMember;
import com.lorvelix.entity.interact.CustomActionModel;
import com.lorvelix.listener.BindContextClickListener;
import com.lorvelix.ui.adapter.EmoticonGridAdapter;
import com.lorvelix.ui.adapter.FateTestGroupMemberAdapter;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 多彩表情自定义
 */
public class FunnyCustomView extends RelativeLayout {
    static final String TAG = FunnyCustomView.class.getSimpleName();
    private FateTestGroupMemberAdapter mFunnyCustomGroupMemberAdapter;
    private ArrayList<GroupMember> mCurrentGroupMembers = new ArrayList<>();
    @AndroidView(R.id.gallery)
    EmoCustomActionView mEmoCustomActionView;
    private LinkedList<CustomActionModel.ActionEntity> mCustomActionList = new LinkedList<>();
    /**
     * Keys are item positions and values the highlighted views; this class clears the map before
     * each put, so its own clicks leave at most one entry.
     */
    HashMap<Integer, View> mSelectedViewMap = new HashMap<>();
    /**
     * False after a pick from a default page; true after any custom-item click, including a
     * deselect that nulls the three action fields.
     */
    boolean mIsCustomAction;
    FunnyView.OnUpdateViewStateListener mOnUpdateViewStateListener;

    public FunnyCustomView(Context context) {
        super(context);
        init();
    }

    public FunnyCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FunnyCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hold the last recorded pick: null until the first one, and unchanged by a click that only
     * shows the first-time tip.
     */
    String mActionId;
    String mAction;
    String mAction2;

    private void init() {
        LayoutInflater.from(getContext()).inflate(2130903253, this);
        AndroidAutowire.autowireView(this, getClass(), getContext());
        initContentView();
        setContentViewVisibility();
    }

    /**
     * FunnyDefaultView uses the same value with the same "qdconfig" name, so a tip shown by either
     * view counts as shown for both.
     */
    public static final String TIPS_ONCE = "tips_once";

    /**
     * 默认图表Item点击回调监听
     */
    private EmoDefaultNewActionView.OnDefaultNewActionItemClickListener mEmoDefaultActionViewItemClickListener = new EmoDefaultNewActionView.OnDefaultNewActionItemClickListener() {
        @Override
        public void onDefaultNewActionItemClick(int itemType, int pagerIndex, String actionId, String action, String action2) {
            Logger.log(TAG, "onDefaultActionItemClick:" + itemType + ";pagerIndex:" + pagerIndex);
            Logger.log(TAG, "action:" + action + ";action2:" + action2);
            // 首页第二个Item第一次点击时只提示一次
            if (pagerIndex == 0 && itemType == 1) {
                // For item type 1 on the first page, the first click only sets the flag and asks
                // the bind-context listener to act, then returns before anything is recorded. Once
                // the flag reads true, later clicks record the action like any other item.
                if (PrefsUtil.getBoolean(getContext(), "qdconfig", TIPS_ONCE)) {
                    setActionInfo(actionId, action, action2);
                } else {
                    PrefsUtil.putBoolean(getContext(), "qdconfig", TIPS_ONCE, true);
                    mOnBindContextClickEventListener.onBindContextClick();
                    return;
                }
            } else {
                setActionInfo(actionId, action, action2);
            }
        }

        // Records a default pick and clears mIsCustomAction, but leaves mSelectedViewMap and any
        // custom highlight untouched.
        private void setActionInfo(String actionId, String action, String action2) {
            mIsCustomAction = false;
            mActionId = actionId;
            mAction = action;
            mAction2 = action2;
        }
    };

    /**
     * 自定义表情 item 点击
     */
    private EmoCustomActionView.OnEmoCustomActionViewItemClickListener mEmoCustomActionViewItemClickListener = new EmoCustomActionView.OnEmoCustomActionViewItemClickListener() {
        @Override
        public void onItemClick(Object itemView, CustomFlowLayout flowLayout, View view, int position) {
            Logger.log(TAG, "position:" + position);
            // Tapping the position that is already highlighted deselects it: the background is
            // reset, the entry is removed, the listener is told false, and the action fields are
            // set to null.
            if (mSelectedViewMap.get(position) != null) {
                Logger.log(TAG, "is not null");
                mSelectedViewMap.get(position).setBackgroundResource(2130837504);
                mSelectedViewMap.remove(position);
                mOnUpdateViewStateListener.onUpdateViewState(false);
                setActionInfo(null, null, null);
            } else {
                Logger.log(TAG, "is null");

                // Picking a new custom item first removes every highlight: the custom views in the
                // map, and the selected position of each default grid, set to -1. After this
                // click, no default grid shows a selection.
                Collection<View> values = mSelectedViewMap.values();
                Logger.log(TAG, "values size:" + values.size());
                for (View value : values) {
                    value.setBackgroundResource(2130837504);
                }

                List<View> icList = mEmoCustomActionView.getDefaultNewActionView().getGridViews();
                for (int i = 0; i < icList.size(); i++) {
                    View view1 = icList.get(i);
                    // Each GridView's adapter is the page's EmoticonGridAdapter; any other adapter
                    // type would throw here.
                    if (view1 instanceof GridView) {
                        ((EmoticonGridAdapter) ((GridView) view1).getAdapter()).setSelectedPosition(-1);
                    }
                }

                // The clear comes after the loop because values() is a live view of the map; the
                // new view then becomes the only entry.
                mSelectedViewMap.clear();
                view.setBackgroundResource(2130838726);
                mSelectedViewMap.put(position, view);
                mOnUpdateViewStateListener.onUpdateViewState(true);

                // instanceof already rejects null; an item of any other type highlights the view
                // but leaves the previous action fields in place.
                if (itemView != null && itemView instanceof CustomActionModel.ActionEntity) {
                    CustomActionModel.ActionEntity actionEntity = (CustomActionModel.ActionEntity) itemView;
                    Logger.log(TAG, "entry_dotaid:" + actionEntity.dotaid + ";msg:" + actionEntity.msg);

                    setActionInfo(actionEntity.dotaid, actionEntity.msg,actionEntity.msg2);
                }
            }
        }

        // Marks the pick as custom, even when called with three nulls on deselect.
        private void setActionInfo(String actionId, String action, String action2) {
            mIsCustomAction = true;
            mActionId = actionId;
            mAction = action;
            mAction2 = action2;
        }

    };

    /**
     * 绑定群成员
     */
    BindContextClickListener mOnBindContextClickEventListener;

    /**
     * 初始化自定义表情数据
     */
    private void initContentView() {
        // The inner view gets both click listeners and the shared selection map before
        // setDefaultAdapter runs.
        mEmoCustomActionView.setDefaultNewActionView();
        mEmoCustomActionView.setOnDefaultNewActionItemClickListener(mEmoDefaultActionViewItemClickListener);
        mEmoCustomActionView.setOnEmoCustomActionViewItemClickListener(mEmoCustomActionViewItemClickListener);
        mEmoCustomActionView.setGlobalSelectedViewMap(mSelectedViewMap);
        //设置默认表情的Adapter属性
        mEmoCustomActionView.setDefaultAdapter();
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this view's selection
     * tracking.
     */
    public HashMap<Integer, View> getGlobalSelectedViewMap() {
        return mSelectedViewMap;
    }

    /**
     * 设置添加自定义表情数据源
     */
    public void setActionSourceData(LinkedList<CustomActionModel.ActionEntity> sourceData) {
        // Clears first and then copies, so the argument must be a different list: passing the list
        // from getActionSourceData would empty it before addAll runs.
        mCustomActionList.clear();
        mCustomActionList.addAll(sourceData);
        Logger.log(TAG, "size:" + mCustomActionList.size());
        // The adapter receives this view's own list, the same instance that getActionSourceData
        // returns.
        mEmoCustomActionView.setAdapter(mCustomActionList);
    }

    /**
     * 删除当前父容器里的子View
     */
    @Deprecated
    private void deleteCurrentChildView(int position) {
        mEmoCustomActionView.deleteChileView(position);
    }

    public EmoCustomActionView getEmoCustomActionView() {
        return mEmoCustomActionView;
    }

    public LinkedList<CustomActionModel.ActionEntity> getActionSourceData() {
        return mCustomActionList;
    }

    private void setContentViewVisibility() {
        ViewVisibilityUtils.setVisible(mEmoCustomActionView);
    }

    /**
     * 设置群成员信息列表
     */
    public void setCurrentGroupMembersData(ArrayList<GroupMember> data) {
        mCurrentGroupMembers.clear();
        mCurrentGroupMembers.addAll(data);
        Logger.log(TAG, "mCurrentGroupMembers:" + mCurrentGroupMembers.size());
    }

    public void notifyGroupMemberDataSetChanged() {
        if (mFunnyCustomGroupMemberAdapter != null) {
            mFunnyCustomGroupMemberAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 重置表情视图
     */
    public void resetCustomActionLayout(boolean isReset) {
        mEmoCustomActionView.setResetView(isReset);
    }

    /**
     * 设置当前默认表情图表是否选中第一个Item
     */
    public void setSelectFirstChildView(boolean isFirst) {
        mEmoCustomActionView.setSelectFirstChildView(isFirst);
    }

    /**
     * 设置绑定群成员点击回调监听
     */
    public void setOnBindContextClickEventListener(BindContextClickListener onBindContextClickEventListener) {
        this.mOnBindContextClickEventListener = onBindContextClickEventListener;
    }

    public String getActionId() {
        return mActionId;
    }

    /**
     * These setters change the stored pick without touching mIsCustomAction or any highlight.
     */
    public void setActionId(String actionId) {
        this.mActionId = actionId;
    }

    public boolean getIsCustomAction() {
        return mIsCustomAction;
    }

    public String getAction() {
        return mAction;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public String getAction2() {
        return mAction2;
    }

    public void setAction2(String action2) {
        this.mAction2 = action2;
    }

    /**
     * Only forwarded; this class keeps no reference to the listener.
     */
    public void setOnGlobalItemViewClickListener(OnGlobalItemViewClickListener listener) {
        mEmoCustomActionView.setOnGlobalItemViewClickListener(listener);
    }

    /**
     * 更新View状态
     */
    public void setOnUpdateViewStateListener(FunnyView.OnUpdateViewStateListener listener) {
        // Stored for the custom-item click path, and forwarded so that the inner view notifies the
        // same target.
        this.mOnUpdateViewStateListener = listener;
        mEmoCustomActionView.setOnUpdateViewStateListener(mOnUpdateViewStateListener);
    }

    /**
     * 全局的Item点击监听接口
     */
    public interface OnGlobalItemViewClickListener {

        /**
         * 第一次解决回调
         */
        void onFlowItemViewClickFirst();
        /**
         * 所有自定义Item View 的点击回调监听
         */
        void onFlowItemViewClick(CustomActionModel.ActionEntity customActionEntry,boolean isAdd);
    }

}
