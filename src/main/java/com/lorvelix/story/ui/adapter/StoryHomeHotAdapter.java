/*
 * Feeds the hot story home list, folding the first three stories into one header row whose left
 * slot can play a muted video, and showing each later story as a hot or new cover row. Rows after
 * the header map to data with an offset of two, so row 1 shows story 3. Binding a video header
 * posts a VideoPlayRunnable, which gets a cache proxy url and calls back into playOnlineVideo.
 * That method keeps one StoryVideoController on the header player's tag, and onResume and onPause
 * later resume or stop it through the same tag. Header and hot rows share bindTips and
 * bindPriseNum for tips and like counts.
 */
package com.lorvelix.story.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.group.ImageUrlBuilder;
import com.lorvelix.qdapp.R;
import com.lorvelix.story.ui.fragment.StoryCoverFragment;
import com.lorvelix.story.video.StoryVideoController;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.Logger;
import com.lorvelix.utils.image.StoryImageUtil;

import org.wysaid.view.GLVideoView;

public class StoryHomeHotAdapter extends StoryAdapter {

    /**
     * Type ids for the header, hot and new rows; onCreateViewHolder switches on the same values.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_HOT = 2;
    private static final int TYPE_NEW = 3;
    String tag = "StoryHomeHotAdapter";

    /**
     * Player of the most recently created header holder, set in onCreateViewHolder;
     * playOnlineVideo, onResume and onPause all act on it.
     */
    private GLVideoView videoView;

    public StoryHomeHotAdapter(Context context, int layoutType, StoryCoverFragment storyCoverFragment) {
        super(context, layoutType, storyCoverFragment);
    }

    /**
     * Row 0 is the header, rows 1 to 6 are hot rows showing stories 3 to 8, and every later row is
     * a new row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position >= 1 && position <= 6) {
            return TYPE_HOT;
        } else {
            return TYPE_NEW;
        }
    }

    @Override
    public int getItemCount() {
        /**** 前三条数据合并显示在头部 ***/
        int normalCount = super.getItemCount();
        // With more than three stories the three header stories collapse into one row, so 10
        // stories give 10 - 2 = 8 rows. One to three stories give only the header row, and zero
        // stories give no rows.
        if (normalCount > 3) {
            return super.getItemCount() - 2;
        } else if (normalCount > 0) {
            return 1;
        }
        return normalCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger.debug(tag, "onBindViewHolder:" + position);
        int itemType = getItemViewType(position);
        StoryInfo info = null;
        switch (itemType) {
            case TYPE_HEADER: {
                Logger.debug(tag, "onBindViewHolder - TYPE_HEADER");
                // Header slots read data indices 0 to 2 directly, and each one is null-checked
                // before it is bound.
                StoryInfo header0 = getItem(0);
                StoryInfo header1 = getItem(1);
                StoryInfo header2 = getItem(2);

                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // Runs on every header bind, so the left column is always set to two thirds of the
                // screen width.
                adjustWidth(headerViewHolder.leftImage);

                // The slots get data indices 0, 1 and 2 as their position tags, matching the
                // stories they show, and all three share clickListener.
                headerViewHolder.leftImage.setTag(R.id.tag_adapter_position, 0);
                headerViewHolder.leftImage.setTag(R.id.tag_adapter_viewholder, holder);
                headerViewHolder.leftImage.setOnClickListener(clickListener);
                headerViewHolder.rightTopImage.setTag(R.id.tag_adapter_position, 1);
                headerViewHolder.rightTopImage.setTag(R.id.tag_adapter_viewholder, holder);
                headerViewHolder.rightTopImage.setOnClickListener(clickListener);
                headerViewHolder.rightBottomImage.setTag(R.id.tag_adapter_position, 2);
                headerViewHolder.rightBottomImage.setTag(R.id.tag_adapter_viewholder, holder);
                headerViewHolder.rightBottomImage.setOnClickListener(clickListener);

                // Hides the whole container of each slot that has no story, so with two stories
                // the bottom right slot disappears. Containers are shown again on each bind
                // because a recycled holder may have hidden them.
                if (items.size() == 0) {
                    ViewVisibilityUtils.setGone((View) headerViewHolder.leftImage.getParent());
                    ViewVisibilityUtils.setGone((View) headerViewHolder.rightTopImage.getParent());
                    ViewVisibilityUtils.setGone((View) headerViewHolder.rightBottomImage.getParent());
                } else if (items.size() == 1) {
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.leftImage.getParent());
                    ViewVisibilityUtils.setGone((View) headerViewHolder.rightTopImage.getParent());
                    ViewVisibilityUtils.setGone((View) headerViewHolder.rightBottomImage.getParent());
                } else if (items.size() == 2) {
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.leftImage.getParent());
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.rightTopImage.getParent());
                    ViewVisibilityUtils.setGone((View) headerViewHolder.rightBottomImage.getParent());
                } else {
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.leftImage.getParent());
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.rightTopImage.getParent());
                    ViewVisibilityUtils.setVisible((View) headerViewHolder.rightBottomImage.getParent());
                }


                /****第一条无数据*****/
                if (header0 == null) {
                    // Returning here, and at the later null checks, ends the bind before the
                    // itemView tag at the end is set.
                    return;
                }

                bindTips(header0, headerViewHolder.introView, headerViewHolder.leftPriseNum);
                // The loading view starts hidden and is shown again only for a video.
                ViewVisibilityUtils.setInvisible(headerViewHolder.loadingView);
                // For a video the thumbnail stays visible until
                // VideoPlayerCallback.onRenderingStart hides it together with the loading view.
                if (header0.isVideo()) {
                    ViewVisibilityUtils.setVisible(headerViewHolder.leftImage);
                    StoryImageUtil.loadImageUrl(headerViewHolder.leftImage, ImageUrlBuilder.buildUrl(header0.thumbnail));

                    Logger.debug(tag, "onBindViewHolder - 初始化mVideoView");
                    ViewVisibilityUtils.setVisible(headerViewHolder.videoPlayer);
                    ViewVisibilityUtils.setVisible(headerViewHolder.loadingView);
                    headerViewHolder.videoPlayer.setTag(R.id.tag_adapter_viewholder, headerViewHolder);
                    headerViewHolder.videoPlayer.setTag(R.id.tag_adapter_position, 0);
                    headerViewHolder.videoPlayer.setOnClickListener(clickListener);
                    // Posting defers the cache lookup and playback to a later pass of the main
                    // thread, after this bind has returned.
                    headerViewHolder.videoPlayer.post(new VideoPlayRunnable(this, header0, headerViewHolder));
                    Logger.debug(tag, "onBindViewHolder - videoController.start");
                } else {
                    // Invisible rather than gone keeps the player's space in the layout.
                    ViewVisibilityUtils.setInvisible(headerViewHolder.videoPlayer);
                    ViewVisibilityUtils.setVisible(headerViewHolder.leftImage);
                    StoryImageUtil.loadStory(headerViewHolder.leftImage, header0);

                }

                if (header1 == null) {
                    return;
                }

                // The right slots show only like counts, never tips.
                bindPriseNum(header1.goodnum, headerViewHolder.topPriseNum);
                StoryImageUtil.loadStoryCover(headerViewHolder.rightTopImage, header1, coverFragment);

                if (header2 == null) {
                    return;
                }
                bindPriseNum(header2.goodnum, headerViewHolder.bottomPriseNum);
                StoryImageUtil.loadStoryCover(headerViewHolder.rightBottomImage, header2, coverFragment);
                break;
            }
            case TYPE_HOT: {
                // Skips the two extra stories folded into the header, so row 1 shows story 3.
                int offset = position + 2;
                HotViewHolder hotViewHolder = (HotViewHolder) holder;
                info = getItem(offset);
                if (info != null) {
                    bindTips(info, hotViewHolder.introView, hotViewHolder.priseNumView);
                    StoryImageUtil.loadStoryCover(hotViewHolder.image, info, coverFragment);
                    // The tag stores the data index, not the row position.
                    hotViewHolder.image.setTag(R.id.tag_adapter_position, offset);
                    hotViewHolder.image.setTag(R.id.tag_adapter_viewholder, holder);
                    hotViewHolder.image.setOnClickListener(clickListener);
                }
                break;
            }
            case TYPE_NEW: {
                // Uses the same row-to-data offset as hot rows; with 10 stories, row 7 shows story
                // 9.
                int offset = position + 2;
                NewViewHolder newViewHolder = (NewViewHolder) holder;
                info = getItem(offset);
                if (info != null) {
                    StoryImageUtil.loadStoryCover(newViewHolder.image, info, coverFragment);
                    newViewHolder.image.setTag(R.id.tag_adapter_position, offset);
                    newViewHolder.image.setTag(R.id.tag_adapter_viewholder, holder);
                    newViewHolder.image.setOnClickListener(clickListener);
                }
                break;
            }
        }
        holder.itemView.setTag(R.id.tag_adapter_viewholder, holder);
    }

    void playOnlineVideo(final HeaderViewHolder headerViewHolder, GLVideoView videoPlayer, String url) {
        Logger.debug(tag, "边下边播 realPlayOnlineVideo: " + "url - " + url);
        try {
            // The controller lives in videoView's plain tag, apart from the keyed tags. It is
            // built once per player and reused on later calls, so its callback and buffering
            // listener keep the holder from the first call.
            StoryVideoController mController = (StoryVideoController) videoView.getTag();
            if (mController == null) {
                mController = new StoryVideoController(videoView, true, new VideoPlayerCallback(this, headerViewHolder));
                mController.setBufferingListener(new VideoLoadingListener(this, headerViewHolder));
                videoView.setTag(mController);
            }
            // Each call sets the new url and starts playing it on the same controller.
            mController.setVideoUri(url);
            mController.play();
        } catch (Exception e) {
            Logger.debug(tag, "catch:Exception");
        }
    }

    private void bindPriseNum(int priseNum, TextView textView) {
        // Zero or negative counts hide the view.
        if (priseNum > 0) {
            String priseNumStr = String.valueOf(priseNum);
            // Counts above 100000 are shown in units of ten thousand with one decimal and a w. For
            // example, 123456 becomes 12.3456, rounds to 123 tenths and shows as 12.3w, while
            // exactly 100000 is shown in full.
            if (priseNum > 100000) {
                float number = (float) priseNum / 10000;
                priseNumStr = Math.round(number * 10) / 10.0 + "w";
            }
            textView.setText(priseNumStr);
            ViewVisibilityUtils.setVisible(textView);
        } else {
            ViewVisibilityUtils.setGone(textView);
        }
    }

    private void bindTips(StoryInfo info, TextView introView, TextView priseNumView) {
        // A tips text takes the place of the like count. The story is stored on the view so
        // HotTipsClickListener can read it.
        String tipsText = info.getTipsText();
        if (!TextUtils.isEmpty(tipsText)) {
            introView.setText(tipsText);
            introView.setTag(info);
            introView.setOnClickListener(tipsClickListener);
            ViewVisibilityUtils.setVisible(introView);
            ViewVisibilityUtils.setGone(priseNumView);
        } else {
            ViewVisibilityUtils.setGone(introView);
            bindPriseNum(info.goodnum, priseNumView);
        }
    }

    private void adjustWidth(View videoPlayer) {
        View rootView = (View) videoPlayer.getParent();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Sizes the view's parent, not the view itself. On a 1080 pixel wide screen the parent
        // gets 1080 * 2 / 3 = 720, and multiplying before dividing loses less to integer division.
        layoutParams.width = DensityUtils.getScreenWidth(context) * 2 / 3;
        rootView.setLayoutParams(layoutParams);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER: {
                Logger.debug(tag, "onCreateViewHolder - 创建头3Header");
                // With no parent given, the layout root's own layout attributes are not applied.
                holder = new HeaderViewHolder(inflater.inflate(R.layout.story_item_home_hot_header, null));
                // Each new header holder replaces videoView, so the adapter tracks only the newest
                // header player.
                videoView = ((HeaderViewHolder) holder).videoPlayer;
                break;
            }
            case TYPE_HOT: {
                holder = new HotViewHolder(inflater.inflate(R.layout.story_item_home_hot, null));
                break;
            }
            case TYPE_NEW: {
                holder = new NewViewHolder(inflater.inflate(R.layout.story_item_home_new, null));
                break;
            }
        }

        // Any other view type yields null; getItemViewType produces only the three types above.
        return holder;
    }

    /**
     * Shared by every tips view bound in bindTips and created once per adapter.
     */
    private HotTipsClickListener tipsClickListener = new HotTipsClickListener(this);

    public static class HotViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;
        TextView priseNumView;
        TextView introView;

        public HotViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_story);
            priseNumView = (TextView) itemView.findViewById(R.id.text_story_prise_num);
            introView = (TextView) itemView.findViewById(R.id.text_story_intro);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView leftImage;
        public SimpleDraweeView rightTopImage;
        public SimpleDraweeView rightBottomImage;
        TextView leftPriseNum;
        TextView topPriseNum;
        TextView bottomPriseNum;
        TextView introView;
        public GLVideoView videoPlayer;
        /**
         * Shown while a bind starts a video and during buffering, and hidden once rendering
         * begins.
         */
        View loadingView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            leftImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_left);
            rightTopImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_right_top);
            rightBottomImage = (SimpleDraweeView) itemView.findViewById(R.id.iv_right_bottom);
            leftPriseNum = (TextView) itemView.findViewById(R.id.text_story_prise_num_left);
            topPriseNum = (TextView) itemView.findViewById(R.id.text_story_prise_num_top);
            bottomPriseNum = (TextView) itemView.findViewById(R.id.text_story_prise_num_bottom);
            introView = (TextView) itemView.findViewById(R.id.text_story_intro);
            videoPlayer = (GLVideoView) itemView.findViewById(R.id.view_play_video);
            loadingView = itemView.findViewById(R.id.view_loading_white);

            // These player settings are applied once, when the holder is created, and are not
            // reset on rebind.
            videoPlayer.setZOrderOnTop(false);
            videoPlayer.setFitView(true);
            videoPlayer.setMute(true);
            videoPlayer.setAutoPlay(true);
        }
    }

    public static class NewViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public NewViewHolder(View itemView) {
            super(itemView);
            image = (SimpleDraweeView) itemView.findViewById(R.id.image_story);
        }
    }

    public void onResume() {
        Logger.debug(tag, "onResume");
        if (videoView != null) {
            Logger.debug(tag, "onResume:0");
            if (videoView.getVisibility() == View.VISIBLE) {
                Logger.debug(tag, "onResume:1");
                Logger.debug(tag, "onResume:2");
                // The keyed holder tag is set when the header binds a video. The thumbnail is
                // shown again here and stays until VideoPlayerCallback.onRenderingStart hides it.
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) videoView.getTag(R.id.tag_adapter_viewholder);
                if (headerViewHolder != null) {
                    ViewVisibilityUtils.setVisible(headerViewHolder.leftImage);
                }
                // The plain tag holds the controller made by playOnlineVideo; if there is none
                // yet, nothing plays.
                StoryVideoController videoController = (StoryVideoController) videoView.getTag();
                if (videoController != null) {
                    Logger.debug(tag, "onResume start");
                    videoController.play();
                }
            }
        }

    }

    public void onPause() {
        Logger.debug(tag, "onPause");
        // isShown also requires the view to be attached to a window with every ancestor visible.
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.isShown()) {
            StoryVideoController videoController = (StoryVideoController) videoView.getTag();
            if (videoController != null) {
                Logger.debug(tag, "onPause stop");
                videoController.stop();
            }
        }
    }

    public void onStop() {
        Logger.debug(tag, "onStop");
        if (videoView != null && videoView.getVisibility() == View.VISIBLE && videoView.isShown()) {
        }
    }
}
