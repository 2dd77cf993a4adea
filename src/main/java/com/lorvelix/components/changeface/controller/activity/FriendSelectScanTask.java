/*
 * Scans the device's JPEG and PNG images newest first, skipping those that have an entry in the
 * activity's thumbnail map. It decodes each full file and adds those where the shared mFaceTracker
 * finds a face to the activity's mCurrentData. The callable runs after every fifth entry so
 * results show in batches. The loop stops on cancellation or once a match arrives with 30 entries
 * already listed, and mIsLoadComplete is set at the end. FriendSelectThumbTask covers the images
 * with thumbnails, appending to the same list.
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

import java.io.File;
import java.util.HashMap;

class FriendSelectScanTask extends FriendSelectActivity.TaskRunnable {

    /**
     * With 5, the callable fires when the list reaches 5, 10, 15 and so on. The size counts
     * entries from both tasks, so a batch can mix their results.
     */
    private static final int CERTAIN_PUBLISH_NUM = 5;

    final FriendSelectActivity activity;

    FriendSelectScanTask(FriendSelectActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();
        Cursor cursor = null;
        try {
            // If the query throws, cursor stays null, the loop is skipped and the task only flags
            // completion.
            cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png", "image/jpg"}, MediaStore.Images.Media.DATE_TAKEN + " desc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        HashMap<Integer,AlbumThumb> thumbnail = activity.getThumbnail();
        while (cursor != null && cursor.moveToNext()) {
            if (isCancelled())
                break;
            int img_id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            // images with a thumbnail are handled by FriendSelectThumbTask
            if(thumbnail.get(img_id) != null){
                continue;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            File file = new File(path);
            if (!file.exists() || file.length() <= 0)
                continue;

            Bitmap bitmap = AvatarLoader.loadBitmap(file.getPath());
            // Files that fail to decode, or decode without a known config, are skipped before face
            // detection.
            if (null == bitmap || bitmap.getConfig() == null)
                continue;
            if (activity.mFaceTracker.getFaceNumber(bitmap) > 0) {
                LocalAlbum album = new LocalAlbum();
                album.path = path;
                album.thumbPath = path;
                // The cap is checked only when a new match is found, so non-matching images keep
                // being scanned until a match meets a list of 30.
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
        if (cursor != null)
            cursor.close();
        // Set unconditionally after the loop, so it also follows cancellation or a failed query.
        activity.mIsLoadComplete = true;
        return null;
    }
}
