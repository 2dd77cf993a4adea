/*
 * Counterpart of FriendSelectScanTask for images that do have an entry in the activity's thumbnail
 * map. It runs the same newest-first JPEG/PNG query but runs face detection on the thumbnail file.
 * Matches go into the shared mCurrentData with the original path and the thumbnail path. The
 * callable fires every fifth entry, and the loop ends on cancellation, a match arriving at a
 * 30-entry list, or the end of the cursor. Unlike the scan task, it leaves mIsLoadComplete
 * untouched.
 */
package com.lorvelix.components.changeface.controller.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.lorvelix.entity.AlbumThumb;
import com.lorvelix.entity.LocalAlbum;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.lorvelix.utils.Logger;

import java.io.File;
import java.util.HashMap;

class FriendSelectThumbTask extends FriendSelectActivity.TaskRunnable {

    private static final int CERTAIN_PUBLISH_NUM = 5;

    final FriendSelectActivity activity;

    FriendSelectThumbTask(FriendSelectActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        // The map is read once before the query, and images whose ID has no entry are left to
        // FriendSelectScanTask.
        HashMap<Integer, AlbumThumb> thumbnail = activity.getThumbnail();
        Cursor cursor = null;
        try {
            cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_TAKEN + " desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        while (cursor != null && cursor.moveToNext()) {
            if (isCancelled())
                break;
            int img_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            if (thumbnail.get(img_id) == null)
                continue;
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File file = new File(path);
            // The original file must exist and be non-empty even though only the thumbnail is
            // decoded, so no entry points at a missing image.
            if (!file.exists() || file.length() <= 0)
                continue;

            // Detection uses the thumbnail path, not the full image at path, and the album entry
            // below keeps both.
            Bitmap bitmap = AvatarLoader.loadBitmap(thumbnail.get(img_id).thumbPath);
            if (null == bitmap || bitmap.getConfig() == null)
                continue;
            if (activity.mFaceTracker.getFaceNumber(bitmap) > 0) {
                LocalAlbum album = new LocalAlbum();
                album.path = path;
                album.thumbPath = thumbnail.get(img_id).thumbPath;
                // As in the scan task, the cap is checked only on a match, so a list already
                // filled by either task ends the loop at the next face found.
                if(activity.mCurrentData.size() >= 30)
                    break;
                activity.mCurrentData.add(album);
                // publish progress every CERTAIN_PUBLISH_NUM found faces
                if (activity.mCurrentData.size() % CERTAIN_PUBLISH_NUM == 0 && getCallable() != null) {
                    try {
                        getCallable().call();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        Logger.debug("DEBUG", "exit while");
        if (cursor != null)
            cursor.close();
        return null;
    }
}
