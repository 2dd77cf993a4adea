/*
 * Backs a RecyclerView of friends' stories, one row per story, with a thumbnail, display name,
 * formatted time and a divider that is hidden on the last row. Click and long-click listeners are
 * created on each bind with that row's position. They call the adapter's optional listeners when
 * tapped, so a listener set after binding is still used. Removing a story takes two calls:
 * removeStory changes the list, and notifyStoryRemoved updates the rows.
 */
package com.lorvelix.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvelix.components.common.utils.CommonUtil;
import com.lorvelix.components.story.model.net.data.StoryUserInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

public class StoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = StoryAdapter.class.getSimpleName();

    private Context context;
    private LayoutInflater inflater;
    private List<StoryUserInfo> stories = new ArrayList<>();
    private DisplayImageOptions displayOptions;

    OnItemLongClickListener itemLongClickListener;
    OnItemClickListener itemClickListener;

    public StoryAdapter(Context context, List<StoryUserInfo> list) {
        this.context = context;
        // The passed list replaces the empty default and is used directly, so changes the caller
        // makes to it show up here once a notify call is made.
        this.stories = list;
        inflater = LayoutInflater.from(this.context);
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, false, false))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    private boolean isLastPosition(int position) {
        return position == stories.size() - 1;
    }

    public StoryUserInfo getStory(int position) {
        return stories.get(position);
    }

    /**
     * Only the list changes; the RecyclerView is not told until notifyStoryRemoved is called with
     * the removed position.
     */
    public void removeStory(StoryUserInfo story) {
        if (stories != null) {
            stories.remove(story);
        }
    }

    public void notifyStoryRemoved(int position) {
        notifyItemRemoved(position);
        // The rebind starts one row before the removed one, so the row that becomes last hides its
        // divider. The rows after it also get listeners with their new positions. Example: 5
        // stories, remove index 4, and 4 remain. The range starts at 3 with count 4 - 3 = 1, so
        // row 3 is rebound as the last row.
        notifyItemRangeChanged(position - 1, getItemCount() - (position - 1));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        StoryUserInfo story = stories.get(i);
        if (story == null) {
            return;
        }
        // Rows are drawn with the thumbnail URL and the fade-in options built in the constructor.
        ImageHelper.getInstance().displayImage(ImageUrlBuilder.getThumbUrl(story.thumUrl), viewHolder.avatar, displayOptions);
        // The name comes from the story's userInfo jid and nickname, which must not be null.
        viewHolder.nameView.setText(CommonUtil.getDisplayName(story.userInfo.jid, story.userInfo.nickname, false));
        viewHolder.timeView.setText(CommonUtil.getStoryFormatTime(true, context, story.time));
        // This hide or show must run on every bind, because a reused holder keeps the previous
        // row's divider state.
        if (isLastPosition(i)) {
            ViewVisibilityUtils.hide(viewHolder.bottomLine);
        } else {
            ViewVisibilityUtils.show(viewHolder.bottomLine);
        }
        // New listeners capture position i. Rows that move without being rebound would report
        // stale positions, which is why notifyStoryRemoved rebinds the shifted range.
        viewHolder.itemView.setOnClickListener(new StoryItemClickListener(this, i));
        viewHolder.itemView.setOnLongClickListener(new StoryItemLongClickListener(this, i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without a parent, so layout params on the item's root are not
        // applied from the RecyclerView.
        return new StoryViewHolder(inflater.inflate(R.layout.item_friend_story, null));
    }


    private class StoryViewHolder extends RecyclerView.ViewHolder {
        CircularImageView avatar;
        TextView nameView;
        TextView timeView;
        View bottomLine;

        public StoryViewHolder(View v) {
            super(v);
            avatar = (CircularImageView) v.findViewById(R.id.circular_friend_icon);
            nameView = (TextView) v.findViewById(R.id.tv_friend_name);
            timeView = (TextView) v.findViewById(R.id.tv_send_time);
            bottomLine = v.findViewById(R.id.bottom_view_line);
        }
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Sets the listener for item clicks.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Sets the listener for item long clicks.
     */
    public void setOnItemLongClickListener(OnItemLongClickListener listener){
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener{
        public void onItemClick(int position);
    }

    public interface OnItemLongClickListener{
        public void onItemLongClick(int position);
    }
}
