/*
 * Shows the user's own drift bottles as a paged ListView, with a rank header above the rows. On
 * creation, cached rows are read from the local MineBottleDAO and then the first page is requested
 * from DriftEngine. Results arrive through weakly held listeners in getMineBottles, which saves
 * each BoxInfo to the DAO and then, on the UI thread, re-reads that page from the DAO and merges
 * it into mData via updateListData. Scrolling to the last row when idle requests the next page,
 * using the last row's boxid as the cursor and mLoadingMore as the guard. Long-press records a row
 * index for deleteBottle, and an expired row's expiry label becomes a resend button.
 */
package com.lorvelix.components.drift.ui.activity;

import com.lorvelix.utils.Logger;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.components.common.widget.ScrollerLayout;
import com.lorvelix.components.drift.R;
import com.lorvelix.components.drift.db.dao.MineBottleDAO;
import com.lorvelix.components.drift.db.entity.MineBottle;
import com.lorvelix.components.drift.engine.DriftEngine;
import com.lorvelix.components.drift.entity.BoxInfo;
import com.lorvelix.components.drift.entity.MyRank;
import com.lorvelix.components.drift.network.http.data.FileRequestData;
import com.lorvelix.components.drift.ui.view.MineDeleteItemView;
import com.lorvelix.components.drift.utils.DriftUtil;
import com.lorvelix.ui.activity.QDActivity;
import com.lorvelix.utils.DensityUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity and its adapter share mData, the adapter's sole source of rows, so any change to it
 * must be followed by notifyDataSetChanged.
 */
public class MineBottlesActivity extends QDActivity implements View.OnClickListener {
    private static final String TAG = "MineBottlesActivity";
    private static final int ACTIVITY_VIDEO_RECORD = 1;

    private GetMineBottleListener mGetMineBottleListener;
    /**
     * Holds the activity only weakly, so an engine callback that arrives after the activity is
     * gone is ignored instead of keeping the activity alive.
     */
    private static class GetMineBottleListener implements DriftEngine.MineBottleListener {

        private final WeakReference<MineBottlesActivity> mActivity;

        public GetMineBottleListener(MineBottlesActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onFinish(MyRank rank, ArrayList<BoxInfo> list) {
            MineBottlesActivity activity = mActivity.get();
            if (activity != null) {
                // Index 0 means this result covers the first page, so updateListData overwrites
                // the rows already shown from the database rather than appending.
                activity.getMineBottles(rank, 0, list);
            }
        }

        @Override
        public void onFailed(String e) {
        }
    }

    /**
     * Carries the list size at request time as the start index, so the returned page is merged at
     * that offset and the loading flag can be cleared on either outcome.
     */
    private static class GetMoreBottlesListener implements DriftEngine.MineBottleListener {

        private final WeakReference<MineBottlesActivity> mActivity;
        private final int mStartIndex;

        public GetMoreBottlesListener(MineBottlesActivity activity, int startIndex) {
            mActivity = new WeakReference<>(activity);
            mStartIndex = startIndex;
        }

        @Override
        public void onFinish(MyRank rank, ArrayList<BoxInfo> list) {
            Logger.d(TAG, "GetMoreBottlesListener onFinish");
            MineBottlesActivity activity = mActivity.get();
            if (activity != null) {
                activity.getMineBottles(rank, mStartIndex, list);
            }
        }

        @Override
        public void onFailed(String e) {
            Logger.d(TAG, "GetMoreBottlesListener onFailed");
            MineBottlesActivity activity = mActivity.get();
            if (activity != null) {
                // Clears mLoadingMore so the next idle scroll at the bottom can retry the request.
                activity.onGetMoreBottlesFailed(mStartIndex);
            }
        }
    }

    /**
     * Set while a next-page request is pending, so repeated idle scroll events at the bottom do
     * not issue duplicate requests.
     */
    boolean    mLoadingMore = false;
    /**
     * Cleared when a response brings an empty list, which stops further paging until a new bottle
     * is recorded.
     */
    private boolean mHasMoreData = true;
    private static final int BOTTLES_COUNT_OF_PAGE = 20;
    ListView mBottlesLv;
    MyAdapter    mAdapter;
    List<MineBottle> mData;
    private View                   mHeaderLayout;
    private RelativeLayout         mHeaderView;
    private ScrollerLayout         mScrollerLayout;
    private RelativeLayout         mRootLayout;

    Dialog mDialog;
    /**
     * Row index from the most recent long-press, later consumed by deleteBottle.
     */
    int    mCurrentLongClickId;
    private View.OnClickListener mItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    private View.OnClickListener mResendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TCAgent.onEvent(MineBottlesActivity.this, "drift_mine_resend");
            // The tag is the row position set in setItemExpireTime. It is range-checked because
            // the list may have shrunk since the view was bound.
            int posi = Integer.parseInt(String.valueOf(v.getTag()));
            if (posi >= 0 && posi < mData.size()) {
                DriftEngine.getInstance().reSend(mData.get(posi));
            }
        }
    };
    private View.OnLongClickListener mOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Returning true on a rapid repeat consumes the event, so a second long-press cannot
            // open a second dialog.
            if (DriftUtil.isFastDoubleClick()) {
                return true;
            }
            // the item view carries its ViewHolder as tag
            mCurrentLongClickId = ((ViewHolder) v.getTag()).position;

            // The holder's position can be stale if rows were removed after binding, so it is
            // checked against the current list.
            if(mCurrentLongClickId < 0 || mCurrentLongClickId >= mData.size()) {
                return true;
            }
            MineBottle bottle = mData.get(mCurrentLongClickId);
            if(bottle == null) {
                return true;
            }

            TCAgent.onEvent(MineBottlesActivity.this, "drift_put_back_bottle2",bottle.boxid);

            MineDeletePopDialog.getNewDialog(MineBottlesActivity.this, bottle.boxid).show();
            return true;
        }
    };
    private View mBtnBottle;
    private View mEmptyView;
    private Matrix    imageMatrix;
    private DisplayImageOptions mDisplayOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_components_drift_mine_bottles);
        mTintManager.setStatusBarTintColor(0);//透明色

        mDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new FadeInBitmapDisplayer(600))
                .showImageOnLoading(0)
                .build();

        initViews();
        initTitle();
        mGetMineBottleListener = new GetMineBottleListener(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The cached database rows are shown first, and then the network request refreshes them.
        // The first page response overwrites these rows in place.
        loadDB();
        getMyBottles();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadDB() {
        mData = MineBottleDAO.queryAll(0, BOTTLES_COUNT_OF_PAGE);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    private void initTitle(){
        View mirrorTitle = findViewById(R.id.layout_mine_title);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)mirrorTitle.getLayoutParams();
        params.setMargins(0,mTintManager.getStatusBarHeight(),0,0);
        mirrorTitle.setLayoutParams(params);
    }
    private void initViews() {
        mRootLayout = (RelativeLayout)findViewById(R.id.drift_mine_bottles_root_layout);


        ((ImageView) findViewById(R.id.drift_mine_bottles_back_btn)).setOnClickListener(this);
        mBtnBottle = findViewById(R.id.drift_main_bottle_btn);
        mBtnBottle.setOnClickListener(this);

        mEmptyView = findViewById(R.id.layout_empty_drift_mine);
        mBottlesLv = (ListView) findViewById(R.id.drift_mine_bottles_list);
        mScrollerLayout = (ScrollerLayout) findViewById(R.id.layout_scroll_mine_bottles_list);
        mScrollerLayout.setScrollStateProvider(new ScrollerLayout.ScrollStateProvider() {
            @Override
            public boolean isScrollList() {
                // Reports true once the list has scrolled off its top, either because the first
                // visible row is past position 0 or because row 0 is partly scrolled up. The
                // ScrollerLayout reads this value.
                return mBottlesLv.getFirstVisiblePosition() > 0 || (mBottlesLv.getFirstVisiblePosition() == 0
                        && mBottlesLv.getChildAt(0) != null && mBottlesLv.getChildAt(0).getTop() < 0);
            }
        });
        //add headerView
        LayoutInflater inflater = LayoutInflater.from(this);
        mHeaderView = (RelativeLayout) inflater.inflate(R.layout.header_mine_bottle_rank, null, false);
        mHeaderLayout = mHeaderView.findViewById(R.id.layout_header_rank);

        mHeaderLayout.setVisibility(View.VISIBLE);
        mHeaderLayout.setVisibility(View.GONE);

        // The header takes ListView position 0, so data row n sits at ListView position n + 1. The
        // paging check below relies on this offset.
        mBottlesLv.addHeaderView(mHeaderView);


        mAdapter = new MyAdapter();
        mBottlesLv.setAdapter(mAdapter);
        mBottlesLv.setEmptyView(mEmptyView);


        mBottlesLv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.d(TAG, "onScrollStateChanged:scrollState:"+scrollState+":::"+view.getLastVisiblePosition()+":::"+
                        mAdapter.getCount());
                // Because of the header, the last data row's ListView position equals the adapter
                // count. For example, with 20 bottles the last row is at position 20, so paging
                // fires only when that row is visible and scrolling has stopped.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !mLoadingMore &&
                        hasMoreData() && view.getLastVisiblePosition() == mAdapter.getCount()) {
                    Logger.d(TAG, "onScrollStateChanged:loadData");
                    getMoreBottles();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mData == null ? 0 : mData.size();
        }

        @Override
        public MineBottle getItem(int position) {
            return mData == null ? null : mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                // Each row is a MineDeleteItemView that stores its ViewHolder as its tag. The
                // long-click listener reads the row position back from that tag.
                convertView = new MineDeleteItemView(parent.getContext());
                holder = new ViewHolder();
                holder.tvPublishTime = (TextView) convertView.findViewById(R.id.drift_mine_bottle_publish_time_tv);
                holder.tvExpireTime = (TextView) convertView.findViewById(R.id.drift_mine_bottle_expire_time_tv);
                holder.tvSeconds = (TextView) convertView.findViewById(R.id.mine_bottle_seconds);
                holder.tvHeartNum = (TextView) convertView.findViewById(R.id.mine_bottle_heartnum);
                holder.tvVisitNum = (TextView) convertView.findViewById(R.id.mine_bottle_visitnum);
                holder.layout = (RelativeLayout)convertView.findViewById(R.id.mine_bottle_layout);
                holder.imThumb = (ImageView)convertView.findViewById(R.id.mine_bottle_thumb);


                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MineDeleteItemView v = (MineDeleteItemView)convertView;
            v.setOnClickListener(mItemClickListener);
            v.setOnLongClickListener(mOnLongClickListener);

            MineBottle item = getItem(position);
            // The position is refreshed on every bind, because recycled views otherwise keep the
            // index of the row they showed before.
            holder.position = position;


            holder.tvSeconds.setText(item.seconds+"\"");
            holder.tvHeartNum.setText(item.goodnum);
            holder.tvVisitNum.setText(item.visitnum);
            setItemPublishTime(holder, item);
            setItemExpireTime(parent.getContext(), holder, item);


            holder.imThumb.setTag(position);
            // Clearing the image first stops a recycled row from briefly showing the previous
            // row's thumbnail while the new one loads.
            holder.imThumb.setImageDrawable(null);

            ImageLoader.getInstance().displayImage(FileRequestData.getPicUrl(item.jid, item.icon_md5), holder.imThumb, mDisplayOptions);


            return convertView;
        }

    }

    final boolean hasMoreData() {
        return mHasMoreData;
    }

    private void setHasMoreData(boolean hasMoreData) {
        mHasMoreData = hasMoreData;
    }

    final void getMoreBottles() {
        // With no rows there is no last boxid to page from, so nothing is requested.
        if (mData == null || mData.size() == 0) {
            return;
        }
        mLoadingMore = true;
        MineBottle bottle = mData.get(mData.size() - 1);
        // The last row's boxid serves as the paging cursor, and the current size becomes the merge
        // offset. For example, 20 rows produce a request after the 20th boxid that is merged at
        // index 20.
        DriftEngine.getInstance().getMine(new GetMoreBottlesListener(this, mData.size()), bottle.boxid, BOTTLES_COUNT_OF_PAGE);
    }


    private void getMyBottles() {
        // An empty cursor requests the newest page from the beginning.
        DriftEngine.getInstance().getMine(mGetMineBottleListener, "", BOTTLES_COUNT_OF_PAGE);
    }

    final void setMyHeaderView(MyRank rankbean) {
        ((TextView) mHeaderView.findViewById(R.id.mine_bottle_rank_goodnum)).setText(rankbean.goodnum);
        ((TextView) mHeaderView.findViewById(R.id.mine_bottle_rank_beyondnum)).setText("超过了全伙星" + rankbean.defeat + "%的小伙伴");

        mHeaderLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.drift_mine_bottles_back_btn:
                finish();
                break;
            case R.id.drift_main_bottle_btn:
                /**
                 * 发瓶子入口
                 */
                TCAgent.onEvent(this, "drift_send_box");
                VideoRecordActivity.startForResult(this, true, ACTIVITY_VIDEO_RECORD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == ACTIVITY_VIDEO_RECORD) {
                // A new bottle was just recorded, so paging is re-enabled and the first page is
                // reloaded from the database. This replaces mData with at most one page.
                setHasMoreData(true);
                loadDB();
            }
        }
    }


    public static class ViewHolder {
        TextView  tvPublishTime;
        TextView  tvExpireTime;
        TextView tvSeconds;
        TextView tvHeartNum;
        TextView tvVisitNum;

        RelativeLayout layout;
        ImageView imThumb;


        int position;
    }


    private void setItemPublishTime(ViewHolder holder, MineBottle mineBottle) {

        // The formatted time is cached on the entity, so rebinding a recycled row does not
        // reformat the same timestamp.
        if (TextUtils.isEmpty(mineBottle.publishTimeString)) {
            //发布时间
            mineBottle.publishTimeString = DriftUtil.getNewTimeFormat(
                    mineBottle.ctime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        }
        holder.tvPublishTime.setText(mineBottle.publishTimeString);
    }

    private void setItemExpireTime(Context context, ViewHolder holder,
                                   MineBottle mineBottle) {
        if (TextUtils.isEmpty(mineBottle.expireTimeString)) {
            //还有多久挥发
            mineBottle.expireTimeString = DriftUtil.getTimeDiffFormNow(
                    mineBottle.expire_time, "yyyy-MM-dd HH:mm:ss", true);
        }
        holder.tvExpireTime.setText(mineBottle.expireTimeString);

        holder.tvExpireTime.setTag(holder.position);
        // A bottle that has not stopped drifting shows where it is now. Its path field is a JSON
        // array of strings, and the last element is appended as the current location.
        if(!DriftUtil.checkIfStop(mineBottle.expire_time, "yyyy-MM-dd HH:mm:ss")){
            GsonBuilder gsonb = new GsonBuilder();
            Gson gson = gsonb.create();
            List<String> jids = gson.fromJson(mineBottle.path, new TypeToken<List<String>>() {
            }.getType());
            if (jids != null && !jids.isEmpty()) {
                String jid = jids.get(jids.size() - 1);
                holder.tvExpireTime.append("\n当前飘至：" + jid);
            }
            // Background, padding and click listener are reset here because a recycled view may
            // previously have been styled as a resend button.
            holder.tvExpireTime.setBackgroundResource(0);
            holder.tvExpireTime.setPadding(0, 0, 0, 0);
            holder.tvExpireTime.setOnClickListener(null);
        }else{
            // A stopped bottle turns its expiry label into a clickable resend button whose tag
            // holds the row position. The padding is 8dp horizontally and 2dp vertically,
            // converted to pixels.
            holder.tvExpireTime.setBackgroundResource(R.drawable.drift_bg_resend_selector);
            int padding = DensityUtils.dip2px(context, 8.f);
            int paddingY = DensityUtils.dip2px(context, 2f);
            holder.tvExpireTime.setPadding(padding, paddingY, padding, paddingY);
            holder.tvExpireTime.setOnClickListener(mResendClickListener);
        }
    }

    /**
     * 删除的时候
     */
    final void deleteBottle() {
        // The index is checked again because the list may have changed since the long-press. The
        // entity is removed locally first, then passed to the engine for deletion.
        if (mCurrentLongClickId >= 0 && mCurrentLongClickId < mData.size()) {
            MineBottle bottle = mData.remove(mCurrentLongClickId);
            DriftEngine.getInstance().deleteMyBottle(bottle);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Persistence runs on the callback's own thread, and only the view updates are posted to the
     * UI thread. An empty or null page marks the end of the data.
     */
    private void getMineBottles(final MyRank rank, final int index, final ArrayList<BoxInfo> list) {
        if (list==null || list.size() <= 0) {
            setHasMoreData(false);
        } else {
            for (BoxInfo bo : list) {
                MineBottleDAO.saveOrUpdate(MineBottle.create(bo));
            }
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rank != null && rank.show) {
                    setMyHeaderView(rank);
                }
                updateListData(index, list);
                // Only next-page requests set mLoadingMore, so only responses with a nonzero index
                // clear it.
                if (index > 0) {
                    mLoadingMore = false;
                }
            }
        });
    }

    final void updateListData(int index, ArrayList<BoxInfo> list) {
        // An empty response leaves the shown rows unchanged. The end of data was already recorded
        // in getMineBottles.
        if (list == null || list.size() == 0) {
            return;
        }
        // Re-reads the page from the database rather than using the network list directly, so rows
        // reflect what saveOrUpdate stored and the DAO's ordering.
        List<MineBottle> myList = MineBottleDAO.queryAll(index, BOTTLES_COUNT_OF_PAGE);
        if (mData == null) {
            mData = new ArrayList<MineBottle>();
        }
        // The offset is past the current rows, for example 20 of 20, so the page is appended.
        if (index >= mData.size()) {
            Logger.d(TAG, "index >= mData.size()");
            mData.addAll(myList);
        } else {
            try {
                int i = 0;
                int j = 0;
                int oldSize = mData.size();
                int newSize = myList.size();
                // Overlapping rows are replaced in place from the offset. For example, with 20
                // cached rows and a first page of 15 at index 0, rows 0 to 14 are replaced, and
                // rows 15 to 19 keep their old entities.
                for (i = index; i < oldSize && j < newSize; i++, j++) {
                    MineBottle bottle = myList.get(j);
                    mData.remove(i);
                    mData.add(i, bottle);
                }
                // Any part of the page beyond the old end is inserted after the last replaced row.
                if (j < newSize) {
                    Logger.d(TAG, "j < newSize");
                    mData.addAll(i, myList.subList(j, newSize));
                }
            } catch (Exception e) {
                Logger.e(TAG, "mData.add myList", e);
            }
        }
        mAdapter.notifyDataSetChanged();
        if (mData.size() > 0) {
            // Scrolls so that ListView position index comes to the top. Because of the header at
            // position 0, that is the row just before the new page; at index 0 it is the header
            // itself.
            mBottlesLv.setSelection(index);
        }
    }

    private void onGetMoreBottlesFailed(int startIndex) {
        mLoadingMore = false;
    }


}
