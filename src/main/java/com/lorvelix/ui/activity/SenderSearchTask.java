package com.lorvelix.ui.activity;

import com.lorvelix.db.bean.UGCSender;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the senders whose name contains the keyword (all of them for an empty keyword) and hands
 * the result to the send screen's handler.
 */
class SenderSearchTask implements Runnable {
    final SendUGCImageActivity activity;
    final String keyword;

    SenderSearchTask(SendUGCImageActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void run() {
        List<UGCSender> result = new ArrayList<UGCSender>();
        for (UGCSender sender : new ArrayList<UGCSender>(activity.senders)) {
            if (keyword.length() == 0 || (sender.uname != null && sender.uname.contains(keyword))) {
                result.add(sender);
            }
        }
        activity.handler.obtainMessage(0, result).sendToTarget();
    }
}
