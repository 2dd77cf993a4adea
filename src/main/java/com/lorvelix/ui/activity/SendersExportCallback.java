package com.lorvelix.ui.activity;

import android.app.Activity;

import com.lorvelix.db.bean.UGCSender;
import com.lorvelix.db.dao.UGCDraftDAO;
import com.lorvelix.group.StoryShareTask;
import com.lorvelix.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the exported file to the senders picked in the selector, plus the fixed sender the screen
 * was opened with, then finishes the screen and drops the draft it came from.
 */
class SendersExportCallback extends UGCEditActivity.ExportCallback {
    final UGCEditActivity activity;
    final List<UGCSender> senders;

    SendersExportCallback(UGCEditActivity activity, List<UGCSender> senders) {
        activity.super();
        this.activity = activity;
        this.senders = senders;
    }

    @Override
    public void onOutputReady(String path, String fileName) {
        List<UGCSender> list = new ArrayList<>();
        if (senders != null) {
            list.addAll(senders);
        }
        if (activity.sender != null) {
            list.add(activity.sender);
        }
        String thumb = activity.dataType == 1 ? ImageUtils.getVideoThumbnailPath(path) : path;
        StoryShareTask.getInstance().sendUGC(list, false, null, null, false, activity.limitTime, path, thumb, activity.dataType, true, null, null);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        if (activity.draftId > 0) {
            UGCDraftDAO.deleteByRid(activity.draftId);
        }
    }
}
