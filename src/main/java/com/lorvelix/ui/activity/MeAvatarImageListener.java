/*
 * Changes the background behind the profile avatar as the image loader reports progress on that
 * image. Only a completed load gives the avatar view the me_avatar_bg drawable. Start, failure and
 * cancellation each reset it to the transparent color resource, so the framed background appears
 * only once a bitmap has arrived.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class MeAvatarImageListener extends SimpleImageLoadingListener {
    final MeActivity activity;

    MeAvatarImageListener(MeActivity activity) {
        this.activity = activity;
    }

    @Override
    // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Ignores the bitmap and the view passed in and styles the activity's avatarView instead.
        this.activity.avatarView.setBackgroundResource(R.drawable.me_avatar_bg);
    }

    @Override
    // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.activity.avatarView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }

    @Override
    // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingCancelled(String imageUri, View view) {
        this.activity.avatarView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }

    @Override
    // com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener, com.nostra13.universalimageloader.core.listener.ImageLoadingListener
    public void onLoadingStarted(String imageUri, View view) {
        // Clearing at start means a reload hides the frame left from the earlier image until this
        // one completes.
        this.activity.avatarView.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));
    }
}
