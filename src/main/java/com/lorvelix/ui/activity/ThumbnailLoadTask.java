/*
 * Background work for one thumbnail slot. It takes the frame at index times thumbnailInterval,
 * scales it to the slot's image view, saves it to path, records the path and posts the bitmap to
 * the UI thread. Any failure is printed, and the slot stays unchanged.
 */
package com.lorvelix.ui.activity;

import android.graphics.Bitmap;

import com.lorvelix.task.BackgroundTask;
import com.lorvelix.utils.bitmap.AvatarLoader;

class ThumbnailLoadTask extends BackgroundTask {
    final CutVideoActivity.ThumbnailAdapter parent;
    final int index;
    final CutVideoActivity.ThumbnailHolder slot;
    final String path;

    ThumbnailLoadTask(CutVideoActivity.ThumbnailAdapter parent, int index, CutVideoActivity.ThumbnailHolder slot, String path) {
        this.parent = parent;
        this.index = index;
        this.slot = slot;
        this.path = path;
    }

    @Override
    protected void run() {
        try {
            // The offset is index × 1000 × thumbnailInterval: index 3 with an interval of 1000
            // asks for 3,000,000.
            Bitmap orig = parent.activity.retriever.getFrameAtTime(index * 1000 * parent.activity.thumbnailInterval);
            Bitmap target = AvatarLoader.resize(orig, slot.imageView.getWidth() , slot.imageView.getHeight());
            // The full-size frame is recycled once it has been resized; only the scaled target is
            // saved and shown.
            orig.recycle();
            AvatarLoader.save(target, path);
            parent.activity.thumbPaths.add(path);
            parent.activity.runOnUiThread(new ThumbnailSetTask(this, target));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
