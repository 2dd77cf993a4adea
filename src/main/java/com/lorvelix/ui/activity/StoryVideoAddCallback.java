/*
 * Stores a generated video as a new entry in the current group. It builds a VideoInfo with the
 * path, a thumbnail, the current groupId and the update time, records the files in FileInfoDAO,
 * and inserts the row. It then updates the group's count and thumbnail and finishes the activity.
 * UI work is handed to runOnUiThread.
 */
package com.lorvelix.ui.activity;

import android.text.TextUtils;

import com.lorvelix.db.bean.VideoGroup;
import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.ui.controller.FilterController;
import com.lorvelix.utils.ImageUtils;

class StoryVideoAddCallback implements FilterController.ResultCallback {
    final EditStoryActivity activity;

    StoryVideoAddCallback(EditStoryActivity activity) { this.activity = activity; }

    @Override
    public void onSuccess(String path) {
        // An empty path skips storing and only hides the progress dialog.
        if (!TextUtils.isEmpty(path)) {
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.path = path;
            videoInfo.thumbPath = ImageUtils.createVideoThumbnail(path, 60);
            videoInfo.groupId = activity.videoInfo.groupId;
            videoInfo.update_time = System.currentTimeMillis();
            FileInfoDAO.save(videoInfo.path);
            FileInfoDAO.save(videoInfo.thumbPath);
            FileInfoDAO.save(videoInfo.thumbPath);
            VideoInfoDAO.insert(videoInfo);
            VideoGroup group = (VideoGroup) activity.getIntent().getSerializableExtra("video_group");
            group.thumb = videoInfo.thumbPath;
            // The pre-increment raises the count on the intent's VideoGroup before writing it, so
            // a count of 3 becomes 4 in both the object and the database.
            VideoGroupDAO.updateGroup(videoInfo.groupId, ++group.count, videoInfo.thumbPath);
            activity.runOnUiThread(new StoryAddFinishRunnable(this));
        }
        activity.runOnUiThread(new StoryAddDismissRunnable(this));
    }

    @Override
    public void onError(String exception) {
        activity.runOnUiThread(new StoryAddErrorRunnable(this));
    }
}
