/*
 * UI-thread step that puts the bitmap made by a ThumbnailLoadTask into that task's slot image
 * view.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

class ThumbnailSetTask implements Runnable {
    final ThumbnailLoadTask parent;
    final Bitmap bitmap;

    ThumbnailSetTask(ThumbnailLoadTask parent, Bitmap bitmap) {
        this.parent = parent;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        parent.slot.imageView.setImageBitmap(bitmap);
    }
}
