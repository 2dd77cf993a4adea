package com.lorvelix.ui.activity;

import android.os.AsyncTask;

import com.lorvelix.utils.bitmap.AvatarLoader;

/**
 * Decodes the picture at the screen's imagePath off the main thread and hands it to
 * onImageLoaded (null when it cannot be read).
 */
class ImageLoadTask extends AsyncTask<Void, Void, Void> {
    final ImageCommentActivity activity;

    ImageLoadTask(ImageCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        activity.onImageLoaded(AvatarLoader.decodeBitmap(activity.imagePath), false);
        return null;
    }
}
