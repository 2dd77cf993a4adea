/*
 * Builds the pages of a selectable emoticon grid and reports each tap to listeners. setAdapter
 * makes one 3-column GridView per page, tags each with its page index and fills it with a slice of
 * the EmoticonDataManager list chosen by getGridViewData; callers then take the pages from
 * getGridViews. Every page shares one item listener, which turns page index plus grid position
 * into a global item index. It keeps the selection in a map supplied from outside, clearing the
 * map before adding a new entry, and passes the chosen action and messages out. The map and all
 * three listeners must be set before the first tap; setAdapter itself builds nothing until the
 * item listener is set.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.lorvelix.entity.FunnyEmoticon;
import com.lorvelix.qdapp.R;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.adapter.EmoticonGridAdapter;
import com.lorvelix.ui.adapter.EmoticonViewHolder;
import com.lorvelix.ui.helper.EmoticonDataManager;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.PrefsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class EmoDefaultNewActionView extends LinearLayout {

    static final String TAG = EmoDefaultNewActionView.class.getSimpleName();
    private int mPageSumCount;
    /**
     * Item count of the page being built: getGridViewData sets it to 8 for page 0 and 9 for later
     * pages. The tap handler reads whatever value it last held, which is 9 once more than one page
     * has been built.
     */
    int PAGE_ITEM_COUNT = 9;
    private static final int MAX_PAGE_SIZE = 9;
    /**
     * Selected views keyed by global item index. It is supplied by setGlobalSelectedViewMap so
     * other views can share one selection, and it stays null until then.
     */
    HashMap<Integer,View> mSelectedViewMap = null;
    private List<View> mGridViews;
    OnDefaultNewActionItemClickListener mOnFunnyDefaulNewtActionItemClickListener;
    FunnyCustomView.OnGlobalItemViewClickListener mOnGlobalItemViewClickListener;
    FunnyView.OnUpdateViewStateListener mOnUpdateViewStateListener;

    interface OnDefaultNewActionItemClickListener {
        void onDefaultNewActionItemClick(int position, int tag, String action, String msg, String action2);
    }

    public EmoDefaultNewActionView(Context context) {
        super(context);
        init();
    }

    public EmoDefaultNewActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.d(TAG, "onGridViewItemClick:" + position + ";mCurrentIndex:" + parent.getTag());
            String action = null;
            String action2 = null;
            String msg = null;
            // The page index comes from the tag set in getViewPagerItem.
            int mCurrentIndex = (Integer) parent.getTag();
            // Offset of this page's first global index; for example, page 2 with PAGE_ITEM_COUNT 9
            // gives 18, so grid position 4 becomes item 22.
            int indexStatus =  mCurrentIndex * PAGE_ITEM_COUNT;
            // The first cell of page 0 only forwards to the global listener and leaves the
            // selection alone.
            if (mCurrentIndex == 0 && position == 0) {
                mOnGlobalItemViewClickListener.onFlowItemViewClickFirst();
            } else {
                if (mCurrentIndex == 0 && position == 1) {
                    // Unless the tips_once preference is true, the listener first gets a call with
                    // null action and messages for this slot, before the selection call further
                    // down.
                    if (!PrefsUtil.getBoolean(getContext(), "qdconfig", "tips_once")) {
                        mOnFunnyDefaulNewtActionItemClickListener.onDefaultNewActionItemClick(position + indexStatus,mCurrentIndex,null,null,null);
                    }
                    Random random = new Random();
                    // The second cell of page 0 takes its action and messages from a random entry
                    // of the random-emoticon list rather than from the adapter.
                    int nextInt = random.nextInt(EmoticonDataManager.getInstance(getContext()).getRandomEmoticons().size());
                    Logger.d(TAG,"nextInt:" + nextInt);
                    FunnyEmoticon funnyEmoticon = EmoticonDataManager.getInstance(getContext()).getRandomEmoticons().get(nextInt);
                    action = funnyEmoticon.action_id;
                    msg = funnyEmoticon.msg;
                    action2 = funnyEmoticon.msg2;
                    Logger.d(TAG,"action:" + msg + ";action2:" + action2);
                }
                int atemIndex = position + indexStatus;
                EmoticonViewHolder holder = (EmoticonViewHolder) view.getTag();
                // A tap toggles: an index not yet in the map becomes the only selection, and an
                // index already in it is deselected.
                if (mSelectedViewMap.get(atemIndex) == null) {
                    Logger.d(TAG,"is null");
                    // Views selected earlier, possibly on other pages or in other views sharing
                    // the map, are reset to the normal background before the map is cleared.
                    for (final View selectedView : mSelectedViewMap.values()) {
                        selectedView.setBackgroundResource(R.drawable.display_item_selector);
                    }
                    mSelectedViewMap.clear();
                    //set selected
                    view.setBackgroundResource(R.drawable.display_item_selected_background);
                    mOnUpdateViewStateListener.onUpdateViewState(true);
                    EmoticonGridAdapter emoticonGridAdapter = (EmoticonGridAdapter) parent.getAdapter();
                    // Every cell except the random slot reads its emoticon from the adapter at
                    // grid position minus one.
                    if (mCurrentIndex != 0 || position != 1) {
                        action = emoticonGridAdapter.getEmoticon(position - 1).action_id;
                        msg = emoticonGridAdapter.getEmoticon(position - 1).msg;
                        action2 = emoticonGridAdapter.getEmoticon(position - 1).msg2;
                    }
                    if (mCurrentIndex != 0 || position != 0) {
                        emoticonGridAdapter.setSelectedPosition(position - 1);
                    }
                    mOnFunnyDefaulNewtActionItemClickListener.onDefaultNewActionItemClick(atemIndex, mCurrentIndex, action, msg, action2);
                    mSelectedViewMap.put(atemIndex,view);
                } else {
                    // Deselecting restores the background, removes the entry and reports null
                    // action and messages, so the listener can tell a clear from a pick.
                    Logger.d(TAG, "is not null");
                    mSelectedViewMap.get(atemIndex).setBackgroundResource(R.drawable.display_item_selector);
                    mSelectedViewMap.remove(atemIndex);
                    mOnUpdateViewStateListener.onUpdateViewState(false);
                    mOnFunnyDefaulNewtActionItemClickListener.onDefaultNewActionItemClick(atemIndex, mCurrentIndex, null, null, null);
                }
            }
        }
    };

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // The page count is fixed at construction as ceil((count + 1) / 9), since page 0 holds one
        // item fewer; for example, 20 emoticons give 3 pages. Later data changes do not alter it.
        int emoticonCount = EmoticonDataManager.getInstance(getContext().getApplicationContext()).getCount();
        mPageSumCount = emoticonCount == 0 ? 0 : (int) Math.ceil((emoticonCount + 1) / ((PAGE_ITEM_COUNT * 1.0)));
    }

    public void setOnDefaultNewActionItemClickListener(OnDefaultNewActionItemClickListener monDefaultNewActionItemClickListener) {
        mOnFunnyDefaulNewtActionItemClickListener = monDefaultNewActionItemClickListener;
    }

    public void setOnGlobalItemViewClickListener(FunnyCustomView.OnGlobalItemViewClickListener onGlobalItemViewClickListener) {
        mOnGlobalItemViewClickListener = onGlobalItemViewClickListener;
    }

    public void setOnUpdateViewStateListener(FunnyView.OnUpdateViewStateListener onUpdateViewStateListener) {
        mOnUpdateViewStateListener = onUpdateViewStateListener;
    }

    public void setGlobalSelectedViewMap(HashMap<Integer,View> selectedViewMap) {
        mSelectedViewMap = selectedViewMap;
    }

    /**
     * Builds the page list only when the item listener is set; otherwise mGridViews keeps its
     * previous value, which is null before the first build.
     */
    public void setAdapter() {
        if (mOnFunnyDefaulNewtActionItemClickListener  != null) {
            mGridViews = new ArrayList<>();
            Logger.d(TAG,"mPageSumCount:" + mPageSumCount);
            for (int i = 0; i < mPageSumCount; i++) {
                mGridViews.add(getViewPagerItem(i));
            }
            Logger.d(TAG, "mGridViews:" + mGridViews.size());
        }
    }

    public List<View> getGridViews() {
        return mGridViews;
    }

    /**
     * Creates one page: a 3-column GridView with stretched columns, no scrollbars, no overscroll
     * and a transparent selector, padded 13dp on the sides.
     */
    private GridView getViewPagerItem(int position) {
        GridView gridView = new GridView(getContext());
        gridView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gravityCenterHorizontal(gridView);

        numColumns(gridView);

        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);

        verticalScrollBarEnabled(gridView);
        horizontalScrollBarEnabled(gridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // GroupMessageActivity gets a 6dp top padding instead of 11dp.
        if (getContext() instanceof GroupMessageActivity) {
            gridView.setPadding(DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 6), DensityUtils.dip2px(getContext(), 13), 0);
        } else {
            gridView.setPadding(DensityUtils.dip2px(getContext(), 13), DensityUtils.dip2px(getContext(), 11), DensityUtils.dip2px(getContext(), 13), 0);
        }
        gridView.setVerticalSpacing(DensityUtils.dip2px(getContext(), 6));
        gridView.setHorizontalSpacing(DensityUtils.dip2px(getContext(), 2));
        cacheColorHint(gridView);
        overScrollMode(gridView);
        ArrayList<FunnyEmoticon> gridViewData = getGridViewData(position);
        // PAGE_ITEM_COUNT is passed after getGridViewData has set it, so the adapter gets 8 for
        // page 0 and 9 for the other pages.
        EmoticonGridAdapter emoticonGridAdapter = new EmoticonGridAdapter(getContext(), gridViewData, position, PAGE_ITEM_COUNT);
        gridView.setAdapter(emoticonGridAdapter);
        // The page index stored here is what the shared click listener reads back.
        gridView.setTag(position);
        gridView.setOnItemClickListener(mOnItemClickListener);
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        return gridView;
    }


    private void overScrollMode(GridView gridView) {
        gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }


    private void cacheColorHint(GridView gridView) {
        gridView.setCacheColorHint(0);
    }

    private void gravityCenterHorizontal(GridView gridView) {
        gridView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    private void numColumns(GridView gridView) {
        gridView.setNumColumns(3);
    }

    private void horizontalScrollBarEnabled(GridView gridView) {
        gridView.setHorizontalScrollBarEnabled(false);
    }

    private void verticalScrollBarEnabled(GridView gridView) {
        gridView.setVerticalScrollBarEnabled(false);
    }

    /**
     * Returns the slice for one page. For 20 emoticons, page 0 gets indexes 0–7, page 1 gets 8–16
     * and page 2 gets 17–19.
     */
    private ArrayList<FunnyEmoticon> getGridViewData(int position) {
        int mCurrentIndex = position + 1;
        int startPos = 0;
        int endPos = 0;
        if (mCurrentIndex == 1) {
            // Page 0 holds one item fewer, so the count drops from 9 to 8 while that page is
            // built.
            PAGE_ITEM_COUNT--;
            startPos = (mCurrentIndex - 1) * PAGE_ITEM_COUNT;
            endPos = mCurrentIndex * PAGE_ITEM_COUNT;
        } else {
            PAGE_ITEM_COUNT = MAX_PAGE_SIZE;
            // Later pages start one index earlier than page × 9, because page 0 only took 8 items;
            // for example, page 1 covers 8 to 17.
            startPos = (mCurrentIndex - 1) * PAGE_ITEM_COUNT - 1;
            endPos = mCurrentIndex * PAGE_ITEM_COUNT - 1;
        }
        int maxContCount = EmoticonDataManager.getInstance(getContext().getApplicationContext()).getCount();
        // The end is clamped to the total, so the last page may be short.
        endPos = endPos > maxContCount ? maxContCount : endPos;
        Logger.d(TAG, "endPos:" + endPos + ";startPos:" + startPos);
        ArrayList<FunnyEmoticon> gridViewDatas = new ArrayList<>();
        ArrayList<FunnyEmoticon> mFunnyEmoticons = EmoticonDataManager.getInstance(getContext()).getEmoticons();
        // A null or empty emoticon list yields an empty page.
        if (mFunnyEmoticons != null && !mFunnyEmoticons.isEmpty()) {
            for (int i = startPos; i < endPos; i++) {
                gridViewDatas.add(mFunnyEmoticons.get(i));
            }
        }
        return  gridViewDatas;
    }
}
