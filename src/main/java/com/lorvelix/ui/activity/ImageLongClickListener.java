/*
 * Long-press handler that opens the image menu of ImagePagerActivity; returning true consumes the
 * press, so no click follows it.
 */
package com.lorvelix.ui.activity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final ImagePagerActivity activity;

    ImageLongClickListener(ImagePagerActivity imagePagerActivity) {
        this.activity = imagePagerActivity;
    }

    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View v) {
        this.activity.showImageMenu();
        return true;
    }
}
