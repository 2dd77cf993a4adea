/*
 * Drives a story grid whose first adapter position is always a header view supplied by the caller.
 * After it comes one cell per story or, when the list is empty and a footer was requested, a
 * single placeholder row with drifting clouds and a frame animation. Adapter positions are one
 * higher than story indices, and StoryClickListener undoes that before calling the item listener.
 * setStories and replaceStories share the dataLoaded and pendingReload flags to choose between a
 * full refresh and a range-insert notification. When the adapter is attached to a grid layout,
 * StorySpanSizeLookup stretches the header and placeholder across all columns.
 */
package com.lorvelix.ui.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.image.ImageHelper;
import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.FrameAnimView;
import com.lorvelix.ui.view.QDAnimUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.StoryImageUtil;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;
import java.util.List;

public class ProStoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so StoryClickListener can reach it; clicks are dropped while it is null.
     */
    OnStoryItemClickListener itemClickListener;
    private List<StoryInfo> stories = new ArrayList<>();
    private Context context;
    private View headerView;
    private LayoutInflater inflater;
    private int screenWidth;
    private boolean showEye;
    /**
     * Set by replaceStories; with no stories it raises the count from 1 to 2, so the placeholder
     * row appears.
     */
    private boolean hasFooter;
    /**
     * True after setStories, so the next replaceStories does a full refresh instead of assuming an
     * append.
     */
    private boolean dataLoaded;
    private boolean pendingReload;

    public ProStoryAdapter(Context context, View headerView) {
        this.context = context;
        this.headerView = headerView;
        inflater = LayoutInflater.from(context);
        screenWidth = DensityUtils.getScreenWidth(context);
    }

    public List<StoryInfo> getStories() {
        return stories;
    }

    public int getStoryCount() {
        return stories.size();
    }

    @Override
    public int getItemCount() {
        // No stories and no footer give 1 (header only), no stories with a footer give 2 (header
        // and placeholder), and 5 stories give 6.
        return stories.size() == 0 ? (hasFooter ? 2 : 1) : stories.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            System.out.println("TYPE_HEADER");
            final HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // The same header view object is reused, so it is asked to redraw and re-measure on
            // each bind.
            headerHolder.itemView.invalidate();
            headerHolder.itemView.requestLayout();
        } else if (getItemViewType(position) == 1) {
            StoryViewHolder storyHolder = (StoryViewHolder) holder;
            // Minus one skips the header: position 1 maps to the first story.
            final StoryInfo info = stories.get(position - 1);
            // Cleared first so a recycled cell does not briefly show the previous story's image.
            storyHolder.image.setImageDrawable(null);
            // Hidden before the showEye check so a recycled cell shows the eye only when the
            // current mode asks for it.
            storyHolder.eyeIcon.setVisibility(View.GONE);
            if (showEye) {
                storyHolder.eyeIcon.setVisibility(View.VISIBLE);
                Log.i("ssssss", "ivStoryImageWidth:" + storyHolder.imageWidth);
                ImageHelper.getInstance().displayImage(ImageUrlBuilder.build(info.thumbnail, storyHolder.imageWidth, 60, "moment"), storyHolder.image);
            } else {
                StoryImageUtil.displayThumbnail(storyHolder.image, info);
            }
            // The listener keeps the adapter position from this bind, not the story index.
            storyHolder.itemView.setOnClickListener(new StoryClickListener(this, position));
        } else if (getItemViewType(position) == 2) {
            EmptyStoryViewHolder emptyHolder = (EmptyStoryViewHolder) holder;
            animateCloud(emptyHolder.cloudUp, 12000);
            animateCloud(emptyHolder.cloudDown, 9000);
            // Loading the animation frames may run out of memory; in that case a single static
            // frame is shown instead.
            try {
                emptyHolder.emptyAnim.setResIds(QDAnimUtils.PRO_STORY_EMPTY_CARTOON, 30);
                emptyHolder.emptyAnim.setShotone(false);
                emptyHolder.emptyAnim.startAnim();
            }catch (OutOfMemoryError e){
                Logger.log("ProfileStoryAdapter", "somewhere is wrong,you just ignore");
                emptyHolder.emptyAnim.setImageResource(R.drawable.cartoon_0000);
            }
        }
    }

    private void animateCloud(ImageView cloudUp, int duration) {
        // Slides the cloud from 100 dp left of the screen to the right edge. It restarts forever
        // at constant speed, and on every bind a new animator replaces the previous one.
        cancelCloud(cloudUp);
        ObjectAnimator xTranslationCloudUp = ObjectAnimator.ofFloat(cloudUp, "x", -DensityUtils.dip2px(context, 100.0F),
                screenWidth).setDuration(duration);
        xTranslationCloudUp.setRepeatCount(ValueAnimator.INFINITE);
        xTranslationCloudUp.setInterpolator(new LinearInterpolator());
        xTranslationCloudUp.setRepeatMode(ValueAnimator.RESTART);
        xTranslationCloudUp.start();
        cloudUp.setTag(xTranslationCloudUp);
    }

    private void cancelCloud(ImageView cloud) {
        Object running = cloud.getTag();
        if (running instanceof ValueAnimator) {
            ((ValueAnimator) running).cancel();
        }
        cloud.setTag(null);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof EmptyStoryViewHolder) {
            cancelCloud(((EmptyStoryViewHolder) holder).cloudUp);
            cancelCloud(((EmptyStoryViewHolder) holder).cloudDown);
        }
    }

    // 0: header, 1: story, 2: empty placeholder
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header; any later position is the placeholder while the list is
        // empty.
        return position == 0 ? 0 : (stories.size() == 0 ? 2 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The header holder wraps the caller's view directly, so setHeaderView only affects
        // holders created afterwards.
        if (viewType == 0)
            holder = new HeaderViewHolder(headerView);
        else if (viewType == 2) {
            View emptyView = inflater.inflate(R.layout.view_pro_story_empty, parent, false);
            holder = new EmptyStoryViewHolder(emptyView);
        } else {
            View storyView = inflater.inflate(R.layout.view_item_pro_story, parent, false);
            holder = new StoryViewHolder(storyView);
            ((StoryViewHolder) holder).imageWidth = (int) (parent.getRootView()
                    .getWidth() / 3f / 4f);
        }
        return holder;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setStories(List<StoryInfo> stories) {
        dataLoaded = true;
        this.stories.clear();
        this.stories.addAll(stories);
        // Rows may be added, removed or replaced, and the placeholder may give way to stories, so
        // everything is redrawn.
        notifyDataSetChanged();
    }

    /**
     * @param stories all stories
     */
    public void replaceStories(List<StoryInfo> stories) {
        hasFooter = true;
        int preCount = this.stories.size();
        this.stories.clear();
        this.stories.addAll(stories);
        // After setStories or setPendingReload, both flags are cleared and everything is redrawn;
        // later calls treat the new list as the old one with stories appended.
        if (dataLoaded || pendingReload) {
            dataLoaded = false;
            pendingReload = false;
            notifyDataSetChanged();
        } else {
            // Assumes the old stories stay in front: growing from 4 to 10 stories notifies 6
            // insertions starting at adapter position 5, right after the header and the old cells.
            int curCount = this.stories.size() - preCount;
            notifyItemRangeInserted(preCount + 1, curCount);
        }
    }

    /**
     * Makes the next replaceStories call do a full refresh.
     */
    public void setPendingReload() {
        pendingReload = true;
    }

    public void setShowEye(boolean show) {
        showEye = show;
    }

    public boolean isShowEye() {
        return showEye;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) layoutManager;
            manager.setSpanSizeLookup(new StorySpanSizeLookup(this, manager));
        }
    }

    public void setItemClickListener(OnStoryItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnStoryItemClickListener {
        void onItemClick(View view, int position);
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        private ImageView eyeIcon;
        private int imageWidth;

        public StoryViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.iv_pro_story);
            eyeIcon = (ImageView) itemView.findViewById(R.id.pro_story_eye);
        }
    }

    private class EmptyStoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView cloudDown;
        private ImageView cloudUp;
        private FrameAnimView emptyAnim;

        public EmptyStoryViewHolder(View itemView) {
            super(itemView);
            cloudDown = (ImageView) itemView.findViewById(R.id.iv_cloud_d);
            cloudUp = (ImageView) itemView.findViewById(R.id.iv_cloud_u);
            emptyAnim = (FrameAnimView) itemView.findViewById(R.id.frame_pro_empty);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View headerView) {
            super(headerView);
        }
    }
}
