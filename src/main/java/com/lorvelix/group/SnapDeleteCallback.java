/*
 * Timed callback for a snap capture request that holds the one SnapCaptureMsg record it removes.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.SnapCaptureMsg;
import com.lorvelix.db.dao.SnapCaptureMsgDAO;
import com.lorvelix.callback.TimedRequestCallback;

// deletes the local snap capture record once the request succeeds
class SnapDeleteCallback extends TimedRequestCallback {
    final MessageManager manager;
    final SnapCaptureMsg snapMsg;

    SnapDeleteCallback(MessageManager manager, long timeout, SnapCaptureMsg msg) {
        super(timeout);
        this.manager = manager;
        this.snapMsg = msg;
    }

    @Override
    public void onResp(Object param) {
        // Removal is by the record's rowid; an error or a timeout keeps the record in the table.
        SnapCaptureMsgDAO.delete(snapMsg.rowid);
    }

    @Override
    public void onError(Object param) {

    }

    @Override
    public void onTimeout() {

    }
}
