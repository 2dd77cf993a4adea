/*
 * Builds and drives a school channel screen inside a caller-supplied root view: a title bar with a
 * back button, a pull-to-refresh layout, and a three-column grid RecyclerView backed by a
 * StorySchoolAdapter. The constructor creates the adapter, so the listener setters work any time
 * after construction. Data comes in through update, which replaces the content, and addMoreData,
 * which appends. The caller tracks paging with hasMoreData and setHasMoreData. It polls
 * checkSchoolState and checkClickState to keep in step with the adapter's school and click flags.
 */
package com.lorvelix.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.components.story.model.net.data.SchoolChannelInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.adapter.StorySchoolAdapter;
import com.lorvelix.ui.refresh.ImageLoadScrollListener;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.ui.refresh.RefreshListener;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.ScrollUtils;

public class StorySchoolController {
    private Context mContext;
    QDPullToRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private StorySchoolAdapter mAdapter;
    private SchoolChannelInfo mStortyChannelInfo = null;
    private View rootView;
    private static final int CERTAIN_COLUMN = 3;
    private ImageView mLeftBtn;
    private TextView mTitleTv;
    /**
     * Starts true, so loading more is allowed until the caller reports otherwise.
     */
    private boolean mHasMoreData = true;
    /**
     * Last seen value of mAdapter.hasSchool(); checkSchoolState compares against it to decide
     * whether to refresh the grid.
     */
    boolean isAddedSchool;

    public StorySchoolController(View rootView) {
        mContext = rootView.getContext();
        this.rootView = rootView;
        init();
    }

    public void setOnItemClickLitener(StorySchoolAdapter.OnItemClickLitener itemClickLitener) {
        mAdapter.setOnItemClickListener(itemClickLitener);
    }

    public void setAddListener(StorySchoolAdapter.AddChannelListener addListener) {
        mAdapter.setAddListener(addListener);
    }

    public void setOnRefreshLitener(RefreshListener refreshListener) {
        mRefreshLayout.setOnRefreshListener(refreshListener);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mLeftBtn.setOnClickListener(onClickListener);
    }

    public void setOnLoadMoreListener(ImageLoadScrollListener<SchoolChannelInfo> refreshListener) {
        mRecyclerView.setOnScrollListener(refreshListener);
    }

    /**
     * The refresh checker below reads mRecyclerView only when it is invoked, which is after the
     * recycler is assigned a few lines later.
     */
    private void init() {
        initTitle();
        mRefreshLayout = (QDPullToRefreshLayout) rootView.findViewById(R.id.school_refresh_view);
        View headView = rootView.findViewById(R.id.head_view);
        mRefreshLayout.setHeaderView(headView);
        mRefreshLayout.setViewEnableHandler(new QDPullToRefreshLayout.RefreshChecker() {

            @Override
            public boolean checkCanDoRefresh(View refreshView) {
                return ScrollUtils.isAtTop(mRecyclerView);
            }
        });
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_school);
        // Returning true consumes the event, so the recycler's own touch handling is skipped
        // whenever the refresh layout reports touch as enabled.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mRefreshLayout.isTouchEnabled();
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, CERTAIN_COLUMN);
        // Gives 15dp above the first row and 4.5dp on each side of every cell.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dip2px(mContext, 15), DensityUtils.dip2px(mContext, 4.5f)));
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The adapter starts with a null channel info; its content arrives through update.
        mAdapter = new StorySchoolAdapter(mContext, mStortyChannelInfo);
        isAddedSchool = mAdapter.hasSchool();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Spaces the grid cells. Each side of a cell gets space, so neighbouring cells are 2 * space
     * apart, and rows are also 2 * space apart. topSpace goes above the first row and below the
     * last one.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        private int topSpace;

        public SpaceItemDecoration(int topSpace, int space) {
            this.topSpace = topSpace;
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {

            int position = parent.getChildAdapterPosition(view);
            switch (position) {
                case 0:
                case 1:
                case 2:
                    // Positions 0 to 2 form the first row, because the grid has CERTAIN_COLUMN
                    // columns.
                    outRect.top = topSpace;
                    break;
                default:
                    outRect.top = space * 2;
                    break;
            }
            // Bottom padding goes only to the last row. Example with 7 items: i = 6. Position 6 is
            // in row 2, like the last item, so it gets topSpace. Position 5 has n = 0 but lies in
            // row 1, so it gets 0.
            int i = mAdapter.getItemCount() - 1;
            int n = (i - position) / CERTAIN_COLUMN;
            if (n == 0 && position / CERTAIN_COLUMN == i / CERTAIN_COLUMN) {
                outRect.bottom = topSpace;
            } else {
                outRect.bottom = 0;
            }
            outRect.left = space;

            outRect.right = space;
        }
    }


    private void initTitle() {
        View title = rootView.findViewById(R.id.title_bar);
        title.setBackgroundColor(mContext.getResources().getColor(R.color.global_bar_color));
        mLeftBtn = (ImageView) rootView.findViewById(R.id.actionbar_back);
        mLeftBtn.setImageResource(R.drawable.icon_zujian_whiteback_selector);
        int paddingLeft = DensityUtils.dip2px(mContext, 5);
        mLeftBtn.setPadding(paddingLeft, 0, 0, 0);
        mLeftBtn.setVisibility(View.VISIBLE);

        mTitleTv = (TextView) rootView.findViewById(R.id.actionbar_title);
        mTitleTv.setTextColor(mContext.getResources().getColor(com.lorvelix.R.color.white));
        mTitleTv.setText("校园Bigbang");
    }

    public void updateRefreshComplete() {
        mRefreshLayout.finishRefresh();
    }


    public void update(SchoolChannelInfo channelInfo) {
        this.mStortyChannelInfo = channelInfo;
        mAdapter.setChannelInfo(mStortyChannelInfo);
    }

    public void addMoreData(SchoolChannelInfo channelInfo) {
        mAdapter.appendChannels(channelInfo);
    }

    public boolean hasMoreData() {
        return mHasMoreData;
    }

    public void setHasMoreData(boolean hasMore) {
        mHasMoreData = hasMore;
    }

    public void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void checkSchoolState() {
        if (mAdapter != null) {
            // Notifies only when the flag has changed since the last check, which avoids a full
            // rebind otherwise.
            if (isAddedSchool != mAdapter.hasSchool()) {
                isAddedSchool = mAdapter.hasSchool();
                mAdapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * 返回适配器是否记录了点击，并清除该标记
     */
    public boolean checkClickState() {
        // Returns false when there is no adapter. A true flag is reset, so each recorded click is
        // reported once.
        boolean isClick = false;
        if (mAdapter != null) {
            isClick = mAdapter.clickFlag;
        }
        if (isClick) {
            mAdapter.clickFlag = false;
        }
        return isClick;
    }

    public void setSchoolName(String schoolName){
        // A null or empty name leaves the current title in place.
        if(!TextUtils.isEmpty(schoolName)){
            mTitleTv.setText(schoolName);
        }
    }
}
