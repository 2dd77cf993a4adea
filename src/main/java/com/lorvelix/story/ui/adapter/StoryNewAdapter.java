/*
 * Shows one cover cell per story, with each row reading the story at the same index, and draws a
 * cell as selected when its story id is in the adapter's selected set. Taps go to the shared
 * clickListener from StoryAdapter. When a long-press listener is set and the story has user info,
 * a long press reports the row position and that user info. Stories arrive through setIndexInfo
 * and can be removed with clearItems, and selection changes appear after updateSelection rebinds
 * the list.
 */
package com.lorvelix.story.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryCoverFragment;
import com.lorvelix.utils.image.StoryImageUtil;
import com.lorvelix.components.story.model.net.data.StoryIndexV3Info;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.ui.fragment.StoryNewFragment;
import com.lorvelix.ui.refresh.QDPullToRefreshLayout;

import java.util.HashSet;

public class StoryNewAdapter extends StoryAdapter {

    public StoryNewAdapter(Context context, int layoutType,StoryCoverFragment storyCoverFragment) {
        super(context, layoutType,storyCoverFragment);
    }

    private StoryNewFragment storyNewFragment;
    private QDPullToRefreshLayout refreshLayout;
    private OnBuddyLongClickListener buddyLongClickListener;
    private HashSet<String> selectedIds = new HashSet<String>();
    private boolean guideShown;

    /**
     * The older story feed: a header cell, then half and third width cells.
     */
    public StoryNewAdapter(Context context, StoryNewFragment fragment) {
        // Uses layout type 1 and passes no cover fragment to StoryAdapter.
        super(context, 1, null);
        this.storyNewFragment = fragment;
    }

    public void setRefreshLayout(QDPullToRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setOnBuddyLongClickListener(OnBuddyLongClickListener listener) {
        this.buddyLongClickListener = listener;
    }

    public void setSelectedIds(HashSet<String> ids) {
        // Copies the ids, so later edits to the caller's set have no effect here, and null leaves
        // the selection empty. Nothing is redrawn until a rebind such as updateSelection.
        selectedIds.clear();
        if (ids != null) {
            selectedIds.addAll(ids);
        }
    }

    public void updateSelection() {
        notifyDataSetChanged();
    }

    public void refreshData() {
        notifyDataSetChanged();
    }

    public void clearItems() {
        // Empties the shared list before notifying, so the redraw sees no stories.
        items.clear();
        notifyDataSetChanged();
    }

    public boolean isGuideShown() {
        return guideShown;
    }

    /**
     * Adds the index's stories after the ones already listed (pending snapshots stay on top).
     */
    public void setIndexInfo(StoryIndexV3Info indexInfo) {
        if (indexInfo != null && indexInfo.pageAreas != null) {
            appendItems(indexInfo.pageAreas.storyList);
        }
    }

    public interface OnItemClickListener extends StoryListAdapter.OnItemClickListener {
    }

    public interface OnBuddyLongClickListener {
        void onBuddyLongClick(int position, StoryUserInfo storyUserInfo);
    }

    public static class SpaceItemDecoration extends StoryListAdapter.SpacingItemDecoration {
        public SpaceItemDecoration(int spacing, Context context) {
            super(spacing, context);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row uses the same holder type, so this cast holds for any position.
        NotificationStoryHolder viewHolder = (NotificationStoryHolder) holder;
        StoryInfo info = getItem(position);
        if (info != null) {
            StoryImageUtil.loadStoryCover(viewHolder.image, info, coverFragment);
            viewHolder.image.setTag(R.id.tag_adapter_position, position);
            viewHolder.image.setTag(R.id.tag_adapter_viewholder, holder);
            viewHolder.image.setOnClickListener(clickListener);
            // Selection is reapplied on every bind, so a recycled cell never keeps another story's
            // highlight.
            viewHolder.image.setSelected(selectedIds.contains(info.storyId));
            if (buddyLongClickListener != null && info.userInfo != null) {
                // The position is captured at bind time and the story's user info is wrapped in a
                // fresh StoryUserInfo. Returning true consumes the long press, so no click follows
                // it.
                final int pos = position;
                final StoryUserInfo userInfo = new StoryUserInfo();
                userInfo.userInfo = info.userInfo;
                viewHolder.image.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        buddyLongClickListener.onBuddyLongClick(pos, userInfo);
                        return true;
                    }
                });
            } else {
                // Cleared so a recycled cell does not keep the previous story's long-press
                // handler.
                viewHolder.image.setOnLongClickListener(null);
            }
        }

        holder.itemView.setTag(R.id.tag_adapter_viewholder, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false applies the layout's own size attributes and
        // leaves attaching to RecyclerView.
        return new NotificationStoryHolder(inflater.inflate(R.layout.story_item_home_new, parent, false));
    }

    public static class NotificationStoryHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public NotificationStoryHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_story);
        }
    }
}
