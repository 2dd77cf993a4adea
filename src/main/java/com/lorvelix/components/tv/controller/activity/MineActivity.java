/*
 * Shows the current user's own broadcasts as a grid of square replay tiles, each half the screen
 * wide, with the user's like and view totals above them, loading the list page by page through
 * RequestData. onCreate asks for the first page through mIntialCallback, which replaces the
 * adapter contents; pulling up past the last tile calls loadMore, whose mCallback appends the next
 * page. mIndex holds the offset of the next page and isLoadFinish records that the list has ended,
 * and together they decide which pull gestures are allowed. Tapping a tile opens
 * ReplayVideoActivity for a result, and a successful result refreshes the totals and drops that
 * tile from the grid.
 */
package com.lorvelix.components.tv.controller.activity;

import com.lorvelix.qdapp.R;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvelix.utils.DensityUtils;
import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.tv.model.net.RequestData;
import com.lorvelix.components.tv.model.net.data.TV;
import com.lorvelix.components.tv.model.net.data.TVList;
import com.lorvelix.components.tv.model.net.data.TVResult;
import com.lorvelix.components.tv.model.net.data.UserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.activity.QDActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

//我的直播
public class MineActivity extends QDActivity {
    GridView mGV;
    MyAdapter mAdapter;
    /**
     * Set to true once a page shorter than mPageCount, an empty page or a null response arrives;
     * while it is true, canPullUp refuses, so no further pages are requested.
     */
    boolean isLoadFinish;
    private RequestData mRequestData;
    private ScrollerLayout mScrollerLayout;
    View mMoreView, mEmptyView;
    TextView mTVMore;
    ProgressBar mProgressMore;
    int screenWidth, margin;
    private ImageView mIVAvatar;
    private TextView mTVVisitors;
    private TextView mTVPrises;
    /**
     * Offset sent with each request, kept as the running total of items received; after a full
     * first page of 10 it is 10, so the next request starts there.
     */
    int mIndex;
    int mPageCount = 10;
    /**
     * The tile opened for replay, kept so onActivityResult can remove it from the adapter; it is
     * reset after every result.
     */
    TV mClickTV;
    int CODE_REPLAY = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        intiView();
        mAdapter = new MyAdapter();
        mGV.setAdapter(mAdapter);
        // Both values feed the tile size in getView, which runs when the grid is laid out after
        // onCreate returns, so setting them after setAdapter still reaches the first tiles.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        margin = DensityUtils.dip2px(this, 2);
        ImageLoader.getInstance().displayImage(ImageUrlBuilder.build(CurrentUserHolder.getCurUserInfo().avatar, "avatar"), mIVAvatar);
        mRequestData = new RequestData();
        // mIndex is still 0 here, so this asks for the first mPageCount items.
        mRequestData.getMyTVList(mIndex, mPageCount, mIntialCallback);
    }

    private void intiView() {
        mGV = (GridView) findViewById(R.id.gv);
        mGV.setOnItemClickListener(mItemClickListener);
        mScrollerLayout = (ScrollerLayout) findViewById(R.id.scroll_layout);
        mEmptyView = findViewById(R.id.empty_view);
        mTVVisitors = (TextView) findViewById(R.id.txt_visitors);
        mTVPrises = (TextView) findViewById(R.id.txt_prises);
        mIVAvatar = (ImageView) findViewById(R.id.img_avtar);
        // Inflating with the parent but without attaching gives the footer proper layout params;
        // it stays hidden until a full page shows that more items may exist.
        mMoreView = LayoutInflater.from(this).inflate(R.layout.pullup_indicator, mScrollerLayout, false);
        mMoreView.setVisibility(View.GONE);
        mTVMore = (TextView) mMoreView.findViewById(R.id.txt_loading);
        mProgressMore = (ProgressBar) mMoreView.findViewById(R.id.pgb_pullup);
        mScrollerLayout.addBottomView(mMoreView);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        mScrollerLayout.setScrollStateProvider(new ScrollerLayout.ScrollStateProvider() {
            @Override
            public boolean canPullUp() {
                // Pull-up is allowed only while more pages may exist and the grid is scrolled to
                // its end: the last adapter item is visible and its bottom edge sits inside the
                // grid.
                return !isLoadFinish && mGV.getChildCount() > 0 && mGV.getLastVisiblePosition() == mAdapter.getCount() - 1 && mGV.getChildAt(mGV.getChildCount() - 1).getBottom() <= mGV.getHeight();
            }

            @Override
            public boolean canPullDown() {
                // Pull-down is allowed only after loading has finished and the grid is at its top,
                // or when it has no children at all.
                return isLoadFinish && mGV.getFirstVisiblePosition() == 0 && (mGV.getChildCount() == 0 || mGV.getChildAt(0).getTop() >= 0);
            }
        });
        mScrollerLayout.setOnPullListener(new ScrollerLayout.OnPullListener() {
            @Override
            public void onPullUp(float percent) {

            }

            @Override
            public void onPullStateChange(byte state) {
                // State 3 shows the loading text and spinner and starts loadMore, state 7 shows
                // the "load more" hint, states 0 and 2 clear the text and hide the spinner, and
                // any other state changes nothing.
                switch (state) {
                    case 0:
                    case 2:
                        mTVMore.setText("");
                        mProgressMore.setVisibility(View.GONE);
                        break;
                    case 3:
                        mTVMore.setText("正在加载...");
                        mTVMore.setVisibility(View.VISIBLE);
                        mProgressMore.setVisibility(View.VISIBLE);
                        loadMore();
                        break;
                    case 7:
                        mTVMore.setText("加载更多...");
                        mTVMore.setVisibility(View.VISIBLE);
                        mProgressMore.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPullDown(float percent) {

            }
        });
    }

    /**
     * The empty view is attached only when the adapter holds no items, so an empty follow-up page
     * does not hide tiles that are already loaded.
     */
    final void setEmptyView() {
        if (mAdapter.getCount() == 0) {
            mGV.setEmptyView(mEmptyView);
            return;
        } else {
            mGV.setEmptyView(null);
        }
    }

    /**
     * Requests mPageCount items from offset mIndex; the answer arrives in mCallback, which appends
     * it and advances mIndex.
     */
    final void loadMore() {
        int count = mPageCount;
        if (mIndex / 2 > 0) {
            count--;
        }
        mRequestData.getMyTVList(mIndex, mPageCount, mCallback);
    }

    /**
     * Shows the like and view totals from the response; a null response or missing userInfo leaves
     * both labels as they were.
     */
    final void fillUserInfo(TVList data) {
        if (data != null) {
            UserInfo userInfo = data.userInfo;
            if (userInfo != null) {
                mTVPrises.setText(userInfo.goodNum + "");
                mTVVisitors.setText(userInfo.tvNum + "");
            }

        }
    }

    /**
     * Appends a follow-up page. With mPageCount 10, a page of 4 sets isLoadFinish, hides the
     * footer, adds 4 tiles and moves mIndex on by 4; an empty or null response hides the footer
     * and stops further loading.
     */
    private UICallBack<TVList> mCallback = new UICallBack<TVList>() {
        @Override
        public void onUICallBack(TVList data) {
            if (data != null) {
                fillUserInfo(data);
                if (data.mTVList != null && data.mTVList.size() > 0) {
                    // True when the page is shorter than requested, taken as the end of the list.
                    isLoadFinish = data.mTVList.size() >= mPageCount ? false : true;
                    if (isLoadFinish) {
                        mMoreView.setVisibility(View.GONE);
                    } else {
                        mMoreView.setVisibility(View.VISIBLE);
                    }
                    mAdapter.addData(data.mTVList);
                    mIndex += data.mTVList.size();
                } else {
                    mMoreView.setVisibility(View.GONE);
                    setEmptyView();
                    isLoadFinish = true;
                }
            } else {
                mMoreView.setVisibility(View.GONE);
                setEmptyView();
                isLoadFinish = true;
            }
        }
    };

    /**
     * Handles the first page by replacing the adapter contents; on an empty or null response it
     * clears the grid, shows the empty view and marks loading finished, with fillUserInfo ignoring
     * a null response.
     */
    private UICallBack<TVList> mIntialCallback = new UICallBack<TVList>() {
        @Override
        public void onUICallBack(TVList data) {
            if (data != null && data.mTVList != null && data.mTVList.size() > 0) {
                mAdapter.setData(data.mTVList);
                mIndex += data.mTVList.size();
                fillUserInfo(data);
                isLoadFinish = data.mTVList.size() >= mPageCount ? false : true;
                if (isLoadFinish) {
                    mMoreView.setVisibility(View.GONE);
                } else
                    mMoreView.setVisibility(View.VISIBLE);

            } else {
                mAdapter.clear();
                fillUserInfo(data);
                mGV.setEmptyView(mEmptyView);
                isLoadFinish = true;
            }

        }
    };
    /**
     * Remembers the tapped tile and passes it under the "tv" extra; the result comes back in
     * onActivityResult under CODE_REPLAY.
     */
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            TV tv = mAdapter.getItem(i);
            Intent intent = new Intent();
            mClickTV = tv;
            intent.putExtra("tv", tv);
            intent.setClass(MineActivity.this, ReplayVideoActivity.class);
            startActivityForResult(intent, CODE_REPLAY);

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a CODE_REPLAY result with RESULT_OK and a "result" TVResult updates the totals and
        // removes the tile; other results leave the grid as it is.
        if (requestCode == CODE_REPLAY && resultCode == RESULT_OK) {
            TVResult tvResult = (TVResult) data.getSerializableExtra("result");
            if (tvResult != null) {
                mTVPrises.setText(Integer.toString(tvResult.goodNum));
                mTVVisitors.setText(Integer.toString(tvResult.tvNum));
                // ArrayList.remove(Object) matches with equals and drops only the first matching
                // entry.
                mAdapter.remove(mClickTV);
            }
        }
        // Cleared whatever the outcome, so a later result cannot remove a tile tapped earlier.
        mClickTV = null;
    }

    /**
     * Holds the tiles in mData, and every method that changes it calls notifyDataSetChanged so the
     * grid redraws.
     */
    class MyAdapter extends BaseAdapter {
        public ArrayList<TV> mData = new ArrayList<TV>();

        public MyAdapter() {
        }

        public void setData(ArrayList<TV> data) {
            mData.clear();
            mData.addAll(data);
            notifyDataSetChanged();
        }

        public void addData(ArrayList<TV> data) {
            mData.addAll(data);
            notifyDataSetChanged();
        }
        public void clear(){
            mData.clear();
            notifyDataSetChanged();
        }

        public void remove(TV tv){
            mData.remove(tv);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return null == mData ? 0 : mData.size();
        }

        @Override
        public TV getItem(int position) {
            return null == mData ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so ids shift when a tile is removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_replay, parent, false);
                ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                // Half the screen minus the gap, with height equal to width; for a 1080 px screen
                // and a 6 px margin each tile is (1080 - 6) / 2 = 537 px square.
                lp.width = (screenWidth - margin) / 2;
                lp.height = lp.width;
                holder = new ViewHolder();
                holder.iv = (ImageView) convertView.findViewById(R.id.iv_live_play);
                holder.tvPrise = (TextView) convertView.findViewById(R.id.txt_prises);
                holder.tvLocation = (TextView) convertView.findViewById(R.id.txt_location);
                holder.tvTime = (TextView) convertView.findViewById(R.id.txt_date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final TV tv = getItem(position);
            final ImageView iv = holder.iv;
                // Clears the bitmap so a recycled view does not show the previous tile's picture
                // while the new URL is being resolved.
                iv.setImageBitmap(null);
            // Tags the view with the tile it now shows, so the callback below can tell whether the
            // view has been recycled before the URL arrives.
            iv.setTag(tv);
            // Every bind starts a fresh URL lookup, so scrolling back to a tile looks its picture
            // up again.
            new RequestData().getPicUrl(tv.imgPath, new UICallBack<String>() {
                @Override
                public void onUICallBack(String url) {
                    // Drops a late URL meant for a tile this view no longer shows, keeping
                    // pictures from landing on the wrong tile.
                    if (iv.getTag() != tv) {
                        return;
                    }
                    ImageLoader.getInstance().displayImage(url, iv);
                }
            });
            holder.tvPrise.setText(tv.goodNum + "");
            holder.tvLocation.setText(tv.location + "");
            // The creation time is formatted relative to this activity through CommonUtil.
            holder.tvTime.setText(CommonUtil.getFormatTime(MineActivity.this, tv.cTime));

            return convertView;
        }

    }

    /**
     * Caches each tile's child views and is stored as the view's tag, so recycled views skip
     * findViewById.
     */
    class ViewHolder {
        ImageView iv;
        TextView tvPrise, tvLocation, tvTime;
    }
}
