/*
 * Base class for the story list holders. It holds two shared image display option sets and a
 * helper that restarts the frame animation used as an image loading indicator. Subclasses supply
 * bind from StoryItemBinder.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.lorvelix.ui.view.FrameAnimView;
import com.lorvelix.ui.view.QDAnimUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public abstract class StoryBaseHolder extends RecyclerView.ViewHolder implements StoryItemBinder {

    /**
     * Both option sets cache in memory and on disk, decode as RGB_565 with power-of-two
     * subsampling, and fade in over 500 ms only for images fetched from the network. They differ
     * only in the placeholder shown while loading: transparent here, a background shape in
     * optionsDefault.
     */
    public static DisplayImageOptions optionsNoImage = new DisplayImageOptions.Builder().cacheInMemory(true)
            .considerExifParams(true)
            .showImageOnLoading(R.color.transparent)
            .displayer(new FadeInBitmapDisplayer(500, true, false, false))
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheOnDisk(true)
            .build();

    public static DisplayImageOptions optionsDefault = new DisplayImageOptions.Builder().cacheInMemory(true)
            .considerExifParams(true)
            .showImageOnLoading(R.drawable.shape_story_bg_no_corner)
            .displayer(new FadeInBitmapDisplayer(500, true, false, false))
            .bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .cacheOnDisk(true)
            .build();

    public StoryBaseHolder(View itemView) {
        super(itemView);
    }

    protected void playLoadingAnim(View loadingView, int state) {
        if (loadingView != null) {
            // The animation view is read from the passed view's tag. A null view, or a view whose
            // tag is null, is ignored. StoryFriendHolder stores its loading view as the icon's tag
            // so this lookup finds it.
            FrameAnimView frameAnimView = (FrameAnimView) loadingView.getTag();
            if (frameAnimView != null) {
                frameAnimView.stopAnim();
                // State 0 loops the load frames. Any other state first shows a fixed frame image,
                // then plays the transition frames once.
                if (state == 0) {
                    frameAnimView.setResIds(QDAnimUtils.STORY_BUDDY_LOAD,42);
                    frameAnimView.setShotone(false);
                } else {
                    frameAnimView.setImageResource(R.drawable.loading_048);
                    frameAnimView.setResIds(QDAnimUtils.STORY_BUDDY_LOAD_TRANS_SHOW,42);
                    frameAnimView.setShotone(true);
                }
                frameAnimView.startAnim();
            }
        }
    }
}
