/*
 * Pages the emoticons from EmoticonDataManager into three-column grids of nine, with page dots
 * below. The constructors build the pager and dot row and work out the page count from the
 * emoticon total. setAdapter, once the click listener is set, creates one grid per page, each
 * holding its slice of the list and tagged with its page index. Item clicks turn that tag and the
 * grid position back into an overall emoticon index, and the page-change listener moves the
 * current-page dot.
 */
package com.lorvelix.ui.view.interact;

import com.lorvelix.qdapp.R;

import com.lorvelix.utils.Logger;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.entity.FunnyEmoticon;
import com.lorvelix.chat.ui.GroupMessageActivity;
import com.lorvelix.ui.adapter.CustomFlowViewPagerAdapter;
import com.lorvelix.ui.adapter.EmoticonGridAdapter;
import com.lorvelix.ui.helper.EmoticonDataManager;
import com.lorvelix.ui.tools.DimenUtil;
import com.lorvelix.utils.PrefsUtil;
import com.lorvelix.utils.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * @des 默认的动作选择
 */
@Deprecated
public class EmoDefaultActionView extends LinearLayout {
    static final String TAG = EmoDefaultActionView.class.getSimpleName();

    private ViewPager mViewPager; //视图界面
    private LinearLayout mllDot; //页码圆点
    private ImageView[] mIvDots; //小圆点数组
    /**
     * Index of the dot currently marked, by being disabled.
     */
    private int mCurrentIndex; //标记本地实现选择的页面位置
    /**
     * Sets both the slice size per grid and the page count.
     */
    private static final int PAGE_ITEM_COUNT = 9; //每页展示9个表情
    /**
     * Computed once at construction; setAdapter builds exactly this many grids.
     */
    private int mPageSumCount; //页面总数
    private List<View> mGridViews;

    OnFunnyDefaultActionItemClickListener mOnFunnyDefaultActionItemClickListener;
    private HashMap<Integer, View> mSelectedMap = new HashMap<>();//全局选中的view  Map

    public EmoDefaultActionView(Context context) {
        super(context);
        // The dot row must exist before initFootDots fills it, hence this order.
        initViewPage();
        initFootDots();
    }

    public EmoDefaultActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViewPage();
        initFootDots();
    }

    private void initViewPage() {
        setOrientation(VERTICAL);
        mViewPager = new ViewPager(getContext());
        mllDot = new LinearLayout(getContext());

        LayoutParams viewPagerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) DimenUtil.getDimen(R.dimen.emoticon_fragment_action_view_height));
        mViewPager.setLayoutParams(viewPagerLayoutParams);
        // Dot row is 10dp tall and sized to its content; in group chat it aligns right.
        LayoutParams llDotLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(getContext(), 10));
        mllDot.setLayoutParams(llDotLayoutParams);
        if (getContext() instanceof GroupMessageActivity) {
            mllDot.setGravity(Gravity.RIGHT);
            setGravity(Gravity.RIGHT | Gravity.END);
        } else {
            mllDot.setGravity(Gravity.CENTER);
            setGravity(Gravity.CENTER);
        }
        mllDot.setPadding(DensityUtils.dp2px(getContext(), 10), 0, DensityUtils.dp2px(getContext(), 10), 0);
        mllDot.setOrientation(LinearLayout.HORIZONTAL);

        addView(mViewPager);
        addView(mllDot);
    }

    /**
     * Page count is the emoticon total divided by 9, rounded up: 20 emoticons give 3 pages, 18
     * give 2 and 0 give none. A single page hides the dots, and more pages get one dot each.
     */
    private void initFootDots() {
        mPageSumCount = (int) Math.ceil(EmoticonDataManager.getInstance(getContext().getApplicationContext()).getCount() / ((double) PAGE_ITEM_COUNT));
        int mode = EmoticonDataManager.getInstance(getContext()).getCount() % PAGE_ITEM_COUNT;
        Logger.d(TAG, "mode:" + mode);

        // 页是大于0的，才显示圆点
        if (mPageSumCount > 0) {
            if (mPageSumCount == 1) { //表示只有一页的数据
                mllDot.setVisibility(GONE);
            } else {
                mllDot.setVisibility(VISIBLE);
                for (int i = 0; i < mPageSumCount; i++) {
                    //小圆点
                    ImageView iv = new ImageView(getContext());
                    iv.setTag(i);
                    //设置小圆点imageview的参数
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    //设置小圆点左右之间的间隔
                    int verticalSpacing = DensityUtils.dp2px(getContext(), 3);
                    params.setMargins(verticalSpacing, 0, verticalSpacing, 0);
                    iv.setBackgroundResource(R.drawable.circle_point_bg);
                    iv.setEnabled(false);
                    mllDot.addView(iv, params);
                }
            }
        }

        if (mPageSumCount > 1) {
            //初始化ımageview数组
            mIvDots = new ImageView[mPageSumCount];
            //将小圆点放到数组中
            for (int i = 0; i < mPageSumCount; i++) {
                // Dots are added disabled and enabled here; only dot 0 is then disabled again to
                // mark the first page.
                mIvDots[i] = (ImageView) mllDot.getChildAt(i);
                mIvDots[i].setEnabled(true);
                mIvDots[i].setTag(i);
            }
            mCurrentIndex = 0;
            //初始化首界面是一个 不可更改的
            mIvDots[mCurrentIndex].setEnabled(false);
            //实现ViewPager页面切换处理的方法
            mViewPager.setOnPageChangeListener(mPageChangeListener);
        }
    }

    /**
     * 改变圆点引导背景
     */
    final void setCurDot(int position) {
        // Ignores out-of-range positions and reselection; otherwise it moves the disabled mark
        // from the old dot to the new one.
        if (position < 0 || position > mPageSumCount - 1 || mCurrentIndex == position) {
            return;
        }
        mIvDots[position].setEnabled(false);
        mIvDots[mCurrentIndex].setEnabled(true);
        //设置当前的页面为选择好的页面
        mCurrentIndex = position;
    }

    public void setOnFunnyDefaultActionItemClickListener(OnFunnyDefaultActionItemClickListener listener) {
        mOnFunnyDefaultActionItemClickListener = listener;
    }

    /**
     * Requires the item click listener first; without it no grids are built and the pager gets no
     * adapter. Each call builds a new list of grids and a new adapter.
     */
    public void setAdapter() {
        if (mOnFunnyDefaultActionItemClickListener != null) {
            mGridViews = new ArrayList<View>();
            Logger.d(TAG, "mPageSumCount:" + mPageSumCount);
            for (int i = 0; i < mPageSumCount; i++) {
                mGridViews.add(getViewPagerItem(i));
            }
            mViewPager.setAdapter(new CustomFlowViewPagerAdapter(mGridViews));
        }
    }

    /**
     * 获取GridView
     */
    private GridView getViewPagerItem(int position) {
        // The tag set below holds the page index, which the click handler reads back. Top padding
        // is 25dp outside group chat and 0 in it.
        GridView gridView = new GridView(getContext());
        gridView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView.setGravity(Gravity.CENTER_HORIZONTAL); //设置水平居中
        gridView.setNumColumns(3); //设置每行列数
        gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        gridView.setVerticalScrollBarEnabled(false);
        gridView.setHorizontalScrollBarEnabled(false);
        int padding = DensityUtils.dp2px(getContext(), 10);
        if (getContext() instanceof GroupMessageActivity) {
            gridView.setPadding(padding, 0, padding, 0);
        } else {
            gridView.setPadding(padding, DensityUtils.dp2px(getContext(), 25), padding, 0);
        }
        gridView.setVerticalSpacing(DensityUtils.dp2px(getContext(), 6));
        gridView.setHorizontalSpacing(DensityUtils.dp2px(getContext(), 4));
        gridView.setCacheColorHint(0x00000000);
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);
        EmoticonGridAdapter adapter = new EmoticonGridAdapter(getContext(), getGridViewData(position));
        gridView.setAdapter(adapter);
        gridView.setTag(position);
        gridView.setOnItemClickListener(mOnItemClickListener);
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE); //设置只能单一选中
        return gridView;
    }

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
            Logger.d(TAG, "onGridViewItemClick:" + position + ";mCurrentIndex:" + parent.getTag());
            int currentIndex = (Integer) parent.getTag();
            // Page index from the grid tag and position within the page give the overall index:
            // page 1, position 4 gives 13. Only the first item of the first page reacts.
            int emoId = currentIndex * PAGE_ITEM_COUNT + position;
            if (currentIndex == 0 && position == 0) {
                // While the "tips_once" flag in "qdconfig" is unset, the listener gets emoId and
                // page with null action strings; once it is set, a random emoticon is picked and
                // its fields are only logged.
                if (!PrefsUtil.getBoolean(getContext(), "qdconfig", "tips_once")) {
                    mOnFunnyDefaultActionItemClickListener.onDefaultActionItemClick(emoId, currentIndex, null, null, null);
                } else {
                    final int nextInt = new Random().nextInt(EmoticonDataManager.getInstance(getContext()).getAllEmoticons().size());
                    Logger.d(TAG, "nextInt:" + nextInt);
                    FunnyEmoticon emoticon = EmoticonDataManager.getInstance(getContext()).getAllEmoticons().get(nextInt);
                    String actionId = emoticon.action_id;
                    String action = emoticon.msg;
                    String action2 = emoticon.msg2;
                    Logger.d(TAG, "action:" + action + ";action2:" + action2);
                }
            }
        }
    };

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Dots follow settled selections only; scroll callbacks do nothing.
            setCurDot(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Returns the slice from position times 9 up to the smaller of the next multiple of 9 and the
     * total. E.g. 20 emoticons, page 2 gives indices 18 and 19. A null or empty list gives an
     * empty page.
     */
    private ArrayList<FunnyEmoticon> getGridViewData(int position) {
        int curpage = position + 1;
        int startIndex = (curpage - 1) * PAGE_ITEM_COUNT;
        int endIndex = curpage * PAGE_ITEM_COUNT;
        int emoticonCount = EmoticonDataManager.getInstance(getContext().getApplicationContext()).getCount();
        if (endIndex > emoticonCount) {
            endIndex = emoticonCount;
        }
        Logger.d(TAG, "endPos:" + endIndex + ";startPos:" + startIndex);

        ArrayList<FunnyEmoticon> dataList = new ArrayList<FunnyEmoticon>();
        ArrayList<FunnyEmoticon> emoticonList = EmoticonDataManager.getInstance(getContext()).getEmoticonList();

        if (emoticonList != null && !emoticonList.isEmpty()) {
            for (int i = startIndex; i < endIndex; i++) {
                dataList.add(emoticonList.get(i));
            }
        }
        return dataList;
    }

    /**
     * Receives the first item's click; the only call in this class passes null for all three
     * action strings.
     */
    interface OnFunnyDefaultActionItemClickListener {
        public void onDefaultActionItemClick(int position, int pageIndex, String action, String action1, String action2);
    }
}
