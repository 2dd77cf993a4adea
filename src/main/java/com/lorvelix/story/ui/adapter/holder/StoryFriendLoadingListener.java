package com.lorvelix.story.ui.adapter.holder;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.ui.view.FrameAnimView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Ends a friend row's loading animation (kept in the icon's tag) when its cover is shown, could
 * not be loaded or was dropped; StoryFriendProgressListener runs it while the cover loads.
 */
class StoryFriendLoadingListener extends SimpleImageLoadingListener {
    final StoryFriendHolder holder;

    StoryFriendLoadingListener(StoryFriendHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            holder.playLoadingAnim(view, 1);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        stop(view);
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        stop(view);
    }

    private void stop(View view) {
        if (view != null && view.getTag() instanceof FrameAnimView) {
            ((FrameAnimView) view.getTag()).stopAnim();
        }
    }
}
