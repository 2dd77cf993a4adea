/*
 * Image-loader callback that styles the registration screen's avatar view as its image loads. The
 * view stays transparent while loading and after a failure or cancel, and gets the avatar
 * background drawable only on success.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.lorvelix.qdapp.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class AvatarLoadingListener extends SimpleImageLoadingListener {

    final RegInfoActivity activity;

    AvatarLoadingListener(RegInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.avatarView.setBackgroundResource(R.drawable.me_avatar_bg);
        // Only a completed load reaches onAvatarLoaded. Failure and cancel just reset the
        // background, so the activity gets no callback in those cases.
        activity.onAvatarLoaded();
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.avatarView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        activity.avatarView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.avatarView.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
    }
}
