/*
 * Overwrites the existing video record with a newly generated file. The old path and thumbnail are
 * dropped from FileInfoDAO. videoInfo then gets the new path, a fresh thumbnail and an update
 * time, both new files are recorded, and the row is updated by rowid before the activity finishes.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.utils.ImageUtils;

class StoryVideoUpdateCallback implements FilterController.ResultCallback {
    final EditStoryActivity activity;

    StoryVideoUpdateCallback(EditStoryActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String path) {
        // An empty path leaves the record untouched and only hides the progress dialog.
        if (!TextUtils.isEmpty(path)) {
            // The deletes must come before the fields are overwritten, because they read the old
            // paths from the same object.
            FileInfoDAO.deleteByPath(activity.videoInfo.path);
            FileInfoDAO.deleteByPath(activity.videoInfo.thumbPath);
            activity.videoInfo.path = path;
            activity.videoInfo.thumbPath = ImageUtils.createVideoThumbnail(path, 60);
            activity.videoInfo.update_time = System.currentTimeMillis();
            FileInfoDAO.save(activity.videoInfo.path);
            FileInfoDAO.save(activity.videoInfo.thumbPath);
            VideoInfoDAO.update(activity.videoInfo.rowid, activity.videoInfo.path, activity.videoInfo.thumbPath);
            activity.runOnUiThread(new StoryUpdateFinishRunnable(this));
        }
        activity.runOnUiThread(new StoryUpdateDismissRunnable(this));
    }

    @Override
    public void onError(String exception) {
        activity.runOnUiThread(new StoryUpdateErrorRunnable(this));
    }
}
