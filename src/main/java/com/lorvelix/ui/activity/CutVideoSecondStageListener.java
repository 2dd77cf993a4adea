/*
 * Final step of the cut export. On success it removes the two intermediate files, makes a
 * thumbnail of the final video at tmpPath, records both files through FileInfoDAO and builds a
 * VideoInfo. With a video group, the info is inserted under that group, the group's count and
 * thumbnail are updated and the screen finishes. Without a group, the story editor opens with the
 * info, which is not inserted here. On failure, an export error is reported.
 */
package com.lorvelix.ui.activity;

import java.io.File;

import com.lorvelix.db.bean.VideoInfo;
import com.lorvelix.db.dao.FileInfoDAO;
import com.lorvelix.db.dao.VideoGroupDAO;
import com.lorvelix.db.dao.VideoInfoDAO;
import com.lorvelix.utils.ImageUtils;

class CutVideoSecondStageListener implements org.wysaid.f.a_2.a_3 {
    final CutVideoFirstStageListener parent;

    CutVideoSecondStageListener(CutVideoFirstStageListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCompletion(int errorCode) {
        if (errorCode >= 0) {
            // Both intermediate files are deleted once the final video is written.
            new File(parent.srcPath).delete();
            new File(parent.dstPath).delete();
            String outPath = ImageUtils.createVideoThumbnail(parent.tmpPath, 90);
            VideoInfo info = new VideoInfo();
            info.path = parent.tmpPath;
            info.thumbPath = outPath;
            FileInfoDAO.save(info.path);
            FileInfoDAO.save(outPath);
            info.update_time = System.currentTimeMillis();
            if (parent.parent.activity.videoGroup != null) {
                info.groupId = parent.parent.activity.videoGroup.rowid;
                // The count is raised in memory first, so the object and the DAO update below
                // carry the same value.
                parent.parent.activity.videoGroup.count++;
                VideoInfoDAO.insert(info);
                FileInfoDAO.save(outPath);
                parent.parent.activity.videoGroup.thumb = outPath;
                VideoGroupDAO.updateGroup(parent.parent.activity.videoGroup.rowid, parent.parent.activity.videoGroup.count, outPath);
                parent.parent.activity.runOnUiThread(new CutVideoFinishTask(this));
            } else {
                parent.parent.activity.runOnUiThread(new CutVideoEditStoryTask(this, info));
            }
            // The exporting flag is cleared only on success; the error branch does not touch it
            // here.
            parent.parent.activity.exporting = false;
        } else {
            parent.parent.activity.onExportError(":合成");
        }
    }
}
