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

/**
 * Plain grid where each row position maps directly to an item index.
 */
public class StoryNewAdapter extends StoryAdapter {

    public StoryNewAdapter(Context context, int layoutType,StoryCoverFragment storyCoverFragment) {
        super(context, layoutType,storyCoverFragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationStoryHolder viewHolder = (NotificationStoryHolder) holder;
        StoryInfo info = getItem(position);
        if (info != null) {
            StoryImageUtil.loadStoryCover(viewHolder.image, info, coverFragment);
            // Here the position tag equals the adapter position, with no header offset.
            viewHolder.image.setTag(R.id.tag_adapter_position, position);
            viewHolder.image.setTag(R.id.tag_adapter_viewholder, holder);
            viewHolder.image.setOnClickListener(clickListener);
        }

        // The holder is also stored on the item view so it can be found from the view.
        holder.itemView.setTag(R.id.tag_adapter_viewholder, holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the item layout's own layout
        // params.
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
