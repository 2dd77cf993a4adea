/*
 * Shows a horizontally paged picker with a row of page dots underneath. The first pages are the
 * grids handed over by an EmoDefaultNewActionView, and flow-layout pages holding the custom action
 * entities follow them. setAdapter copies the entities and appends the first flow page. Each flow
 * page, once laid out, records how many children it displayed under the next page index and
 * appends the next page, which starts from that recorded position; a page that comes out empty is
 * removed. setDefaultNewActionView has to run before the listener and map setters and before
 * setAdapter, since they dereference the default view.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.entity.interact.CustomActionModel.ActionEntity;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.adapter.CustomFlowViewPagerAdapter;
import com.lorvelix.ui.adapter.ActionEntityAdapter;
import com.lorvelix.ui.view.CustomViewPager;
import com.lorvelix.ui.tools.DimenUtil;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * @des 自定义的动作选择
 */
public class EmoCustomActionView extends LinearLayout {
    static final String TAG = EmoCustomActionView.class.getSimpleName();

    /**
     * Replaced in place by setAdapter; every flow page gets an ActionEntityAdapter over this same
     * list.
     */
    private LinkedList<ActionEntity> mSourceData = new LinkedList<ActionEntity>();
    CustomViewPager mViewPager; //视图界面
    LinearLayout _llDot; //页码圆点
    ImageView[] dots; //小圆点数组
    /**
     * Read from the adapter in initFootDots; setCurDot rejects positions outside 0 to
     * viewPager_size - 1.
     */
    int viewPager_size = 0; //页面总数
    CustomFlowViewPagerAdapter mFlowViewPagerAdapter;
    List<View> mPagerViews = new ArrayList<View>();
    /**
     * Index of the dot marked as current (disabled); initFootDots restores the mark from it after
     * rebuilding the dots.
     */
    int lastSelectIndex; //标记上次选择的页面位置
    /**
     * Key in indexSparse for the flow page built next; incremented after each page is appended and
     * set back to 0 only on a reset.
     */
    int mPageIndex = 0;
    /**
     * Maps a page index to the start position its flow layout uses; SparseIntArray returns 0 for a
     * missing key, so an unrecorded page starts at 0.
     */
    SparseIntArray indexSparse = new SparseIntArray();
    private OnEmoCustomActionViewItemClickListener mOnEmoCustomActionViewItemClickListener;
    /**
     * Handed to each flow page as it is built.
     */
    private boolean mIsSelectFirstChildView;
    /**
     * When true, the next setAdapter first falls back to the default grids and afterwards jumps to
     * the first custom page.
     */
    private boolean mIsReset = false;

    private FunnyCustomView.OnGlobalItemViewClickListener mOnGlobalItemViewClickListener;
    private EmoDefaultNewActionView mDefaultNewActionView = null;
    /**
     * Shared with the default view and every flow page, so a selection is tracked across all
     * pages.
     */
    private HashMap<Integer, View> mSelectedViewMap = null;//全局选中的view  Map

    public EmoCustomActionView(Context context) {
        super(context);
        init();
    }

    public EmoCustomActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        initViewPage();
    }

    /**
     * Builds the pager and the dot row once, both with fixed heights. In group chat the row and
     * this layout align right; elsewhere they are centred.
     */
    private void initViewPage() {
        setOrientation(VERTICAL);
        mViewPager = new CustomViewPager(getContext());
        _llDot = new LinearLayout(getContext());

        LayoutParams viewPagerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DimenUtil.getDimen(R.dimen.emoticon_fragment_action_view_height));
        mViewPager.setLayoutParams(viewPagerLayoutParams);

        LayoutParams llDotLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 15));
        _llDot.setLayoutParams(llDotLayoutParams);
        if (getContext() instanceof GroupMessageActivity) {
            _llDot.setGravity(Gravity.RIGHT);
            setGravity(Gravity.RIGHT | Gravity.END);
        } else {
            _llDot.setGravity(Gravity.CENTER);
            setGravity(Gravity.CENTER);
        }
        _llDot.setPadding(DensityUtils.dp2px(getContext(), 20), 0, DensityUtils.dp2px(getContext(), 20), 0);
        _llDot.setOrientation(LinearLayout.HORIZONTAL);

        // Pager is added first, so the dots sit below it in this vertical layout.
        addView(mViewPager);
        addView(_llDot);
    }

    /**
     * Keeps one dot per adapter page. With no entities and a single page the row is hidden. Dot
     * creation is posted with a 50 ms delay and reads viewPager_size when it runs.
     */
    final void initFootDots() {
        viewPager_size = mFlowViewPagerAdapter.getCount();
        Logger.d(TAG, "viewPager_size:" + viewPager_size);
        // 页是大于0的，才显示圆点
        if (viewPager_size > 0) {
            if (mSourceData.isEmpty() && viewPager_size == 1) {
                ViewVisibilityUtils.hide(_llDot);
            } else {
                ViewVisibilityUtils.show(_llDot);
                Logger.d(TAG, "_llDot_childView:" + _llDot.getChildCount());
                UiThreadHelper.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Clears the old dots, since this runs again every time a page is
                        // appended.
                        _llDot.removeAllViews();
                        Logger.d(TAG, "viewPager_size run:" + viewPager_size);
                        for (int i = 0; i < viewPager_size; i++) {
                            //小圆点
                            ImageView iv = new ImageView(getContext());
                            iv.setTag(i);
                            //设置小圆点imageview的参数
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            //设置小圆点左右之间的间隔
                            int verticalSpacing = DensityUtils.dp2px(getContext(), 4.5f);
                            params.setMargins(verticalSpacing, 0, verticalSpacing, 0);
                            params.gravity = Gravity.CENTER_VERTICAL;
                            iv.setBackgroundResource(R.drawable.circle_point_bg);
                            iv.setEnabled(true);
                            _llDot.addView(iv, params);
                        }


                        //初始化ımageview数组
                        dots = new ImageView[viewPager_size];
                        //将小圆点放到数组中
                        for (int i = 0; i < viewPager_size; i++) {
                            // The array is read back from the row, so it matches the views just
                            // added.
                            dots[i] = (ImageView) _llDot.getChildAt(i);
                            if (dots[i] != null) {
                                dots[i].setEnabled(true);
                                dots[i].setTag(i);
                            }
                        }

                        //初始化首界面是一个 不可更改的
                        if (lastSelectIndex == 0) {
                            // A disabled dot marks the current page; lastSelectIndex keeps the
                            // mark on the page chosen before the rebuild, e.g. 2 after a reset
                            // with two default grids.
                            dots[0].setEnabled(false);
                        } else {
                            dots[lastSelectIndex].setEnabled(false);
                        }
                        //实现ViewPager页面切换处理的方法
                        mViewPager.setOnPageChangeListener(new CustomViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                // Every settled page change moves the current-page mark.
                                Logger.d(TAG, "arg0:" + position);
                                setCurDot(position);
                            }

                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }
                }, 50);

                Logger.d(TAG, "_llDot_childView add:" + _llDot.getChildCount());
            }
        }
    }


    /**
     * 改变圆点引导背景
     */
    final void setCurDot(int position) {
        // Marks position as current and re-enables only its direct neighbours, which fits a pager
        // that moves one page at a time. E.g. with 4 pages, position 3 disables dot 3 and enables
        // dot 2.
        Logger.d(TAG, "position:" + position + ";mPageIndex:" + mPageIndex + ";currentIndex:" + lastSelectIndex + ";viewPager_size:" + viewPager_size);
        if (position < 0 || position > viewPager_size - 1) {
            return;
        }
        try {
            dots[position].setEnabled(false);
            lastSelectIndex = position;
            // Middle pages have both neighbours; the first and last pages have one.
            if (position - 1 >= 0 && position + 1 < viewPager_size) {
                dots[position - 1].setEnabled(true);
                dots[position + 1].setEnabled(true);
            } else if (position == 0) {
                dots[position + 1].setEnabled(true);
            } else if (position == viewPager_size - 1) {
                dots[position - 1].setEnabled(true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Makes the pager show only the default grids by copying them into mPagerViews and installing
     * a new adapter over that list. The non-reset path of setAdapter needs this adapter to exist,
     * because it only calls notifyDataSetChanged.
     */
    public void setDefaultAdapter() {
        mPagerViews.clear();
        int size = mDefaultNewActionView.getGridViews().size();
        for (int i = 0; i < size; i++) {
            mPagerViews.add(mDefaultNewActionView.getGridViews().get(i));
        }
        mFlowViewPagerAdapter = new CustomFlowViewPagerAdapter(mPagerViews);
        mViewPager.setAdapter(mFlowViewPagerAdapter);
    }

    /**
     * Does nothing until the item click listener is set. On reset it returns to the default grids,
     * clears page starts and entities, and sets lastSelectIndex to the grid count, which is the
     * index of the first custom page. It then copies the entities, rebuilds the page list as grids
     * plus one flow page, and refreshes the adapter and dots.
     */
    public void setAdapter(LinkedList<ActionEntity> mSourceData) {
        Logger.d(TAG, "setAdapter");
        if (mOnEmoCustomActionViewItemClickListener != null) {
            if (getIsReset()) {
                mPageIndex = 0;
                lastSelectIndex = mDefaultNewActionView.getGridViews().size();
                viewPager_size = mDefaultNewActionView.getGridViews().size();
                setDefaultAdapter();
                indexSparse.clear();
                this.mSourceData.clear();

                ViewVisibilityUtils.hide(_llDot);
            }
            // Copies into the existing list rather than keeping the caller's, so flow pages built
            // later read the new entities.
            this.mSourceData.clear();
            this.mSourceData.addAll(mSourceData);
            // The flow page built next starts at position 0.
            indexSparse.put(mPageIndex, 0);
            mPagerViews.clear();
            int size = mDefaultNewActionView.getGridViews().size();
            for (int i = 0; i < size; i++) {
                mPagerViews.add(mDefaultNewActionView.getGridViews().get(i));
            }
            mPagerViews.add(getViewPagerItem());
            // From here on, onViewTreeLoaded stores the next page's start under this new index.
            mPageIndex++;
            mFlowViewPagerAdapter.notifyDataSetChanged();
            if (getIsReset()) {
                // Jumps without animation to the first custom page, which follows the default
                // grids; two grids put it at index 2.
                mViewPager.setCurrentItem(mDefaultNewActionView.getGridViews().size(), false);
            }
            initFootDots();
        }
    }

    /**
     * 创建一页流式布局
     */
    final View getViewPagerItem() {
        // Builds one flow page at the pager's height. Its adapter covers all entities and begins
        // at the start stored in indexSparse for mPageIndex. Top padding is 6dp in group chat and
        // 11dp elsewhere.
        final CustomFlowLayout layout = new CustomFlowLayout(getContext());
        int flowLayoutHeight = (int) DimenUtil.getDimen(R.dimen.emoticon_fragment_action_view_height);
        Logger.d(TAG, "height:" + flowLayoutHeight);
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, flowLayoutHeight));
        int padding = DensityUtils.dp2px(getContext(), 10);
        if (getContext() instanceof GroupMessageActivity) {
            layout.setPadding(padding, DensityUtils.dp2px(getContext(), 6), padding, 0);
        } else {
            layout.setPadding(padding, DensityUtils.dp2px(getContext(), 11), padding, 0);
        }
        layout.setBackgroundColor(0x00000000);
        layout.setCurrentLayout(layout);
        layout.setStartPosition(indexSparse.get(mPageIndex));
        layout.setSelectFirstChildView(getSelectFirstChildView());
        layout.setGlobalSelectViewMap(mSelectedViewMap);
        layout.setCustomAdapter(new ActionEntityAdapter(mSourceData), indexSparse.get(mPageIndex));
        layout.setOnFlowItemViewClickListener(mOnGlobalItemViewClickListener);
        // Layout callbacks drive pagination: a page that shows children spawns the next one, and
        // an empty page is removed.
        layout.setOnViewTreeLayoutListener(new CustomFlowLayout.OnViewTreeLayoutListener() {
            @Override
            public void onViewTreeLoaded() {
                Logger.d(TAG, "flowLayout.getDisplayChildViewCount() - " + layout.getDisplayChildViewCount());
                Logger.d(TAG, "pageIndex:" + mPageIndex);
                // mPageIndex already points past this page, so the count is stored as the next
                // page's start, which getViewPagerItem reads on the next line. E.g. 7 shown
                // children give the next page a start position of 7.
                indexSparse.put(mPageIndex, layout.getDisplayChildViewCount());
                mPagerViews.add(getViewPagerItem());
                // Keeps mPageIndex one past the page just appended, as setAdapter does.
                mPageIndex++;
                mFlowViewPagerAdapter.notifyDataSetChanged();
                initFootDots();
            }

            @Override
            public void onLayoutEmpty() {
                // Steps back one page with animation, then drops this empty page from the pager
                // views and the last dot. The order is current item first, then removal.
                int currentItem = mViewPager.getCurrentItem();
                mViewPager.setCurrentItem(currentItem - 1, true);
                mPagerViews.remove(layout);
                mFlowViewPagerAdapter.notifyDataSetChanged();
                _llDot.removeViewAt(_llDot.getChildCount() - 1);
            }
        });
        layout.setOnActionViewItemClickListener(mOnEmoCustomActionViewItemClickListener);
        return layout;
    }

    public void setOnEmoCustomActionViewItemClickListener(OnEmoCustomActionViewItemClickListener onEmoCustomActionViewItemClickListener) {
        mOnEmoCustomActionViewItemClickListener = onEmoCustomActionViewItemClickListener;
    }

    /**
     * Read only by the next setAdapter call.
     */
    public void setResetView(boolean isReset) {
        mIsReset = isReset;
    }

    private boolean getIsReset() {
        return mIsReset;
    }

    public void setSelectFirstChildView(boolean isSelectFirstChildView) {
        mIsSelectFirstChildView = isSelectFirstChildView;
    }

    private boolean getSelectFirstChildView() {
        return mIsSelectFirstChildView;
    }

    /**
     * 删除指定的view
     */
    @Deprecated
    public void deleteChileView(int position) {
        // Turns a position counted across pages into one within the current page by subtracting
        // the children of pages 1 up to the page before the current one; page 0 is never counted.
        // E.g. current page 3, with pages 1 and 2 holding 5 and 4 children, turns 12 into 3.
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem > 1) {
            int totalCount = 0;
            for (int i = 1; i < currentItem; i++) {
                View vieW = mPagerViews.get(i);
                if (vieW instanceof CustomFlowLayout) {
                    CustomFlowLayout dine = (CustomFlowLayout) vieW;
                    totalCount += dine.getChildCount();
                }
            }
            position = position - totalCount;
        }

        // Removes a child only when the current page is a flow page.
        View view = mPagerViews.get(mViewPager.getCurrentItem());
        if (view instanceof CustomFlowLayout) {
            CustomFlowLayout flowLayout = (CustomFlowLayout) view;
            flowLayout.removeViewAt(position);
        }
    }


    /**
     * Like the setters below, this forwards to the default view, so setDefaultNewActionView must
     * have run first.
     */
    public void setOnGlobalItemViewClickListener(FunnyCustomView.OnGlobalItemViewClickListener itemViewClickListener) {
        mOnGlobalItemViewClickListener = itemViewClickListener;
        getDefaultNewActionView().setOnGlobalItemViewClickListener(itemViewClickListener);
    }

    public void setOnUpdateViewStateListener(FunnyView.OnUpdateViewStateListener listener) {
        getDefaultNewActionView().setOnUpdateViewStateListener(listener);
    }

    public void setOnDefaultNewActionItemClickListener(EmoDefaultNewActionView.OnDefaultNewActionItemClickListener actionItemClickListener) {
        getDefaultNewActionView().setOnDefaultNewActionItemClickListener(actionItemClickListener);
        // The default grids are built here, after their listener is in place.
        getDefaultNewActionView().setAdapter();
    }

    /**
     * Applies only to flow pages built afterwards; pages already built keep the map they got.
     */
    public void setGlobalSelectedViewMap(HashMap<Integer, View> mViewMap) {
        mSelectedViewMap = mViewMap;
        getDefaultNewActionView().setGlobalSelectedViewMap(mViewMap);
    }

    /**
     * Creates a new default view at the pager height; calling it again replaces the view, and
     * listeners set on the earlier one are not carried over.
     */
    public void setDefaultNewActionView() {
        mDefaultNewActionView = new EmoDefaultNewActionView(getContext());
        LayoutParams viewPagerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DimenUtil.getDimen(R.dimen.emoticon_fragment_action_view_height));
        mDefaultNewActionView.setLayoutParams(viewPagerLayoutParams);
    }

    public EmoDefaultNewActionView getDefaultNewActionView() {
        return mDefaultNewActionView;
    }

    /**
     * Passed to every flow page for item clicks; setAdapter does nothing until one is set.
     */
    public interface OnEmoCustomActionViewItemClickListener {
        public void onItemClick(Object object, CustomFlowLayout customFlowLayout, View view, int position);
    }
}
