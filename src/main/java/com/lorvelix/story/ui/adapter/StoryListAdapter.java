/*
 * Drives the RecyclerView of the story discovery screen. updateDiscovery turns server data into a
 * self-story list and a discovery list. refresh then copies only the discovery list into the
 * inherited items list and redraws. SelfStoryHolder later splices the self-story list into items
 * at index 1, or takes it out again, and uses direction to track which state applies.
 * onCreateViewHolder maps each view type to a holder and layout, and StoryGridSpanLookup and
 * SpacingItemDecoration read the same view types to size and pad grid cells. Holders read and
 * write the UI state shared here (direction, expanded flag, expanded ids, pull-to-refresh layout)
 * during bind.
 */
package com.lorvelix.story.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.components.story.model.net.data.StoryDiscoveryInfo;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.convert.StoryListConverter;
import com.lorvelix.story.item.StoryListItem;
import com.lorvelix.story.ui.adapter.holder.AllFriendStoryViewHolder;
import com.lorvelix.story.ui.adapter.holder.BannerHolder;
import com.lorvelix.story.ui.adapter.holder.SelfStoryHolder;
import com.lorvelix.story.ui.adapter.holder.StoryAdHolder;
import com.lorvelix.story.ui.adapter.holder.StoryBaseHolder;
import com.lorvelix.story.ui.adapter.holder.StoryChannelHolder;
import com.lorvelix.story.ui.adapter.holder.StoryChannelViewHolder;
import com.lorvelix.story.ui.adapter.holder.StoryCoverViewHolder;
import com.lorvelix.story.ui.adapter.holder.StoryFriendHolder;
import com.lorvelix.story.ui.adapter.holder.StoryItemBinder;
import com.lorvelix.story.ui.adapter.holder.StoryJumpHolder;
import com.lorvelix.story.ui.adapter.holder.StoryTitleHolder;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class StoryListAdapter extends BaseStoryAdapter {
    private static final String TAG= StoryListAdapter.class.getSimpleName();
    private OnItemClickListener onItemClickListener;

    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Converted "my stories" items. They are kept out of items until toggleList inserts this same
     * list object, and removeAll later takes those same entries out again.
     */
    private List<StoryListItem> mSelfStoryComplexList = new ArrayList<>();

    private List<StoryListItem> mStoryComplexList = new ArrayList<>();

    /**
     * Converted discovery items, which are the only source rebuildDisplayList copies into items.
     */
    private List<StoryListItem> mDiscoveryComplexList = new ArrayList<>();

    /**
     * Handed out live by getExpandedIds, so callers change this set directly.
     */
    private HashSet<String> expandedIds = new HashSet<>();

    /**
     * SelfStoryHolder sets this back to false after rebuilding its gif. Setting it true makes the
     * next empty-state bind reload the animation.
     */
    private boolean expanded = false;
    /**
     * "我的随手拍"列表的折叠/展开方向
     */
    public enum Direction {
        UP,DOWN;
    }
    /**
     * Starts as DOWN, meaning the self-story rows are not in items. toggleList flips it as it
     * inserts or removes them.
     */
    private Direction direction = Direction.DOWN;

    private LayoutInflater inflater;
    private boolean refreshing;
    private Fragment fragment;

    private QDPullToRefreshLayout pullToRefreshLayout;

    public StoryListAdapter(Context context, Fragment fragment) {
        super(context);
        this.fragment = fragment;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected List<Class<? extends StoryItemBinder>> getHolderClasses() {
        List<Class<? extends StoryItemBinder>> holderList = new ArrayList<>();
        holderList.add(SelfStoryHolder.class);
        holderList.add(StoryCoverViewHolder.class);
        holderList.add(StoryTitleHolder.class);
        holderList.add(StoryFriendHolder.class);
        holderList.add(AllFriendStoryViewHolder.class);
        holderList.add(BannerHolder.class);
        holderList.add(StoryChannelViewHolder.class);
        holderList.add(StoryJumpHolder.class);
        holderList.add(StoryChannelHolder.class);
        holderList.add(StoryAdHolder.class);
        return holderList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoryBaseHolder holder = null;
        // Types 6 and 9 share one holder and layout, as do types 10 and 11. Types 0 and 1 inflate
        // the same layout into different holders. A viewType outside 0–11 leaves holder null, and
        // null is returned.
        switch (viewType) {
            case 0:
                holder = new SelfStoryHolder(parent.getContext(), inflater.inflate(R.layout.item_story_me, parent, false));
                break;
            case 1:
                holder = new StoryCoverViewHolder(parent.getContext(), inflater.inflate(R.layout.item_story_me, parent, false));
                break;
            case 2:
                holder = new StoryTitleHolder(parent.getContext(), inflater.inflate(R.layout.item_story_header, parent, false));
                break;
            case 3:
                holder = new StoryFriendHolder(parent.getContext(), inflater.inflate(R.layout.story_list_item, parent, false));
                break;
            case 4:
                holder = new AllFriendStoryViewHolder(parent.getContext(), inflater.inflate(R.layout.item_story_no_buddy, parent, false));
                break;
            case 5:
                holder = new BannerHolder(parent.getContext(), inflater.inflate(R.layout.story_list_banners, parent, false));
                break;
            case 6:
            case 9:
                holder = new StoryChannelViewHolder(parent.getContext(), inflater.inflate(R.layout.item_gridimage, parent, false));
                break;
            case 7:
                holder = new StoryChannelHolder(parent.getContext(), inflater.inflate(R.layout.item_story_channel, parent, false));
                break;
            case 8:
                holder = new StoryJumpHolder(parent.getContext(), inflater.inflate(R.layout.item_story_grid, parent, false));
                break;
            case 10:
            case 11:
                holder = new StoryAdHolder(parent.getContext(), inflater.inflate(R.layout.item_story_webview, parent, false));
                break;
        }

        return holder;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Self stories are replaced only when the nested myStory block is present. The discovery list
     * is rebuilt from discoveryInfo even when that is null, and the display refresh always
     * follows.
     */
    public void updateDiscovery(StoryDiscoveryInfo discoveryInfo) {
        if (discoveryInfo != null && discoveryInfo.pageAreas != null
                && discoveryInfo.pageAreas.myStory != null) {
            setSelfStories(discoveryInfo.pageAreas.myStory.storyList);
        }
        fillDiscoveryList(discoveryInfo);
        refresh();
    }

    public void refresh() {
        // Must run before notifyDataSetChanged so the RecyclerView sees the new items when it
        // rebinds.
        rebuildDisplayList();
        notifyDataSetChanged();
    }


    public void rebuildDisplayList() {
        // Clears everything, so any self-story rows that toggleList inserted are dropped as well.
        items.clear();
        items.addAll(mDiscoveryComplexList);
    }

    public void fillDiscoveryList(StoryDiscoveryInfo discoveryInfo) {
        mDiscoveryComplexList.clear();
        mDiscoveryComplexList.addAll(StoryListConverter.convertDiscovery(discoveryInfo));
    }

    public void setSelfStories(List<StoryInfo> infos) {
        // A null list keeps the previous self stories, while an empty list clears them.
        if (infos != null) {
            mSelfStoryComplexList.clear();
            mSelfStoryComplexList.addAll(StoryListConverter.convertStoryList(infos));
            Logger.debug(TAG, "mSelfStoryComplexList size >>> " + mSelfStoryComplexList.size());
        }
    }

    public List<StoryListItem> getSelfStoryList(){
        return mSelfStoryComplexList;
    }

    public ArrayList<StoryInfo> withoutSnapshots(ArrayList<StoryInfo> infoList) {
        // ArrayList.clone makes a shallow copy, so removing entries leaves the caller's list
        // intact while the StoryInfo objects stay shared.
        ArrayList<StoryInfo> list = (ArrayList<StoryInfo>) infoList.clone();
        // Walks backwards so that removing index i does not shift entries still to be checked. For
        // example, [snap, A, snap] loses index 2, then index 0, leaving [A].
        for (int i=list.size() - 1; i >= 0; i--) {
            if (list.get(i).isSnapShot) {
                list.remove(i);
            }
        }
        return list;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    private boolean isGuest() {
        return !CurrentUserHolder.isGuest();
    }

    public boolean isCollapsible() {
        // True only when isGuest() returns true, the self-story rows are expanded (UP) and there
        // is at least one self story.
        return  isGuest() && direction ==Direction.UP && !mSelfStoryComplexList.isEmpty();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public HashSet<String> getExpandedIds() {
        return expandedIds;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expandHeaderList) {
        this.expanded = expandHeaderList;
    }


    public void setPullToRefreshLayout(QDPullToRefreshLayout pullToRefreshLayout) {
        this.pullToRefreshLayout = pullToRefreshLayout;
    }

    public QDPullToRefreshLayout getPullToRefreshLayout() {
        return pullToRefreshLayout;
    }

    /**
     * Tells whether position is an even distance from the first item of the same type. Example: if
     * the first type-6 item sits at index 3, positions 3 and 5 give true, 4 gives false, and 2
     * (before the block) gives false. If no item has the type, offset stays 0 and the parity of
     * position alone decides.
     */
    private boolean isSpanAligned(int type,int position) {
        boolean bool = false;
        int offset = 0;
        for (int i=0,size=items.size(); i<size; i++) {
            if (items.get(i).getType() == type) {
                offset = i;
                break;
            }
        }
        int pos = position - offset;
        if (pos >= 0 && pos%2==0){
            bool = true;
        }
        return bool;
    }

    /**
     * ItemDecoration
     * 处理Item间距
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration{
        /**
         * Each two-per-row cell gets spacing/2 on one side, so two neighbouring cells together
         * leave a full gap between them.
         */
        private int spacing;
        /**
         * Overwritten on every getItemOffsets call and carries nothing from one item to the next.
         */
        private boolean rightColumn;
        public SpacingItemDecoration(int spacing, Context context) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Views with no known adapter position come back as NO_POSITION and get no offsets.
            int position = parent.getChildAdapterPosition(view);
            if (position != RecyclerView.NO_POSITION) {
                int type= parent.getAdapter().getItemViewType(position);
                if (type == 6 || type == 9) {
                     // An even offset within the block (isSpanAligned true) puts the half gap on
                     // the right of the cell. An odd offset puts it on the left.
                     rightColumn = ((StoryListAdapter) parent.getAdapter()).isSpanAligned(type,position);
                    if (rightColumn) {
                        outRect.right = spacing / 2;
                    } else {
                        outRect.left = spacing / 2;
                    }
                }
                if (type == 8) {
                    // index and total come from the item itself, not from the adapter position.
                    int index = ((StoryListAdapter)parent.getAdapter()).getItems().get(position).getIndex();
                    int count = ((StoryListAdapter)parent.getAdapter()).getItems().get(position).getTotal();
                    // In rows of four, index 0, 4, 8… get a 7dp left inset and index 3, 7, 11… get
                    // a 7dp right inset.
                    if (index % 4 == 0) {
                        outRect.left = DensityUtils.dpToPx(view.getContext(), 7);
                    }
                    if (index % 4 == 3) {
                        outRect.right = DensityUtils.dpToPx(view.getContext(), 7);
                    }
                    // Adds a bottom inset only on the last row. With count 6, indices 4 and 5 pass
                    // both tests, since (count-1)/4 is 1. Index 2 passes the first test (3/4 is 0)
                    // but fails the second (2/4 is 0). That is why both tests are needed.
                    if ((count-1-index)/4== 0 && index/4 == (count-1)/4) {
                        outRect.bottom = DensityUtils.dpToPx(view.getContext(), 20);
                    }
                }
            }
        }

    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public OnItemLongClickListener getOnItemLongClickListener() {
        return onItemLongClickListener;
    }

    /**
     * 点击监听接口
     */
    public static interface OnItemClickListener {
        public void onItemClick(View itemView, int position);
    }

    public static interface OnItemLongClickListener {
        public boolean onItemLongClick(View itemView, int position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Installs the span lookup only when the RecyclerView uses a GridLayoutManager. Other
        // layout managers keep their own sizing.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup keeps this adapter and calls getItemViewType for each position it sizes.
            gridLayoutManager.setSpanSizeLookup(new StoryGridSpanLookup(this,gridLayoutManager));
        }

    }

}
