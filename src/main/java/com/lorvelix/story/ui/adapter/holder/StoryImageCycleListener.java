/*
 * Serves a banner's image cycle view. It loads each entry's icon, through the GIF loader when the
 * entry is a GIF icon. On a tap, it jumps to the target described by the tapped entry, using the
 * owner's context.
 */
package com.lorvelix.story.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import com.lorvelix.components.story.controller.StoryEngine;
import com.lorvelix.components.story.model.net.data.StoryJumpEntity;
import com.lorvelix.components.story.view.ImageCycleView;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class StoryImageCycleListener implements ImageCycleView.ImageCycleViewListener {

    final BannerHolder owner;
    /**
     * This is a raw list. The tapped position indexes into it, and the element is cast to
     * StoryJumpEntity.
     */
    final List items;

    StoryImageCycleListener(final BannerHolder owner,final List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onImageClick(int position, View imageView) {
        StoryJumpEntity info = (StoryJumpEntity)items.get(position);
        // goto_channel_type from yamlData is passed when present, otherwise null.
        String gotoChanelType = null;

        if (info.yamlData != null) {
            gotoChanelType = info.yamlData.goto_channel_type;
        }

        StoryEngine.jump(owner.context, info.gotoType, info.gotoData,gotoChanelType,info.gotoBauth);
    }

    @Override
    public void displayImage(StoryJumpEntity info, ImageView imageView) {
        if (info.isGifIcon()) {
            GifImageLoader.getInstance().display(info.icon, imageView);
        } else {
            ImageLoader.getInstance().displayImage(info.icon, imageView);
        }
    }
}
