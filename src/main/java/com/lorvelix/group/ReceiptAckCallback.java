/*
 * Clears a stored read receipt once the server acknowledges it. The receipt row is deleted by the
 * id passed in, and the matching message's unread state is updated. Error and timeout do nothing,
 * so the row stays stored.
 */
package com.lorvelix.group;

import com.lorvelix.db.bean.ReceiptMsg;
import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.db.dao.ReceiptMsgDAO;
import com.lorvelix.callback.TimedRequestCallback;

class ReceiptAckCallback extends TimedRequestCallback {
    final MessageManager manager;
    final long rowId;
    final ReceiptMsg receiptMsg;

    ReceiptAckCallback(MessageManager manager, long timeout, long seriId, ReceiptMsg msg) {
        super(timeout);
        this.manager = manager;
        rowId = seriId;
        receiptMsg = msg;
    }

    @Override
    public void onResp(Object param) {
        ReceiptMsgDAO.delete(rowId);
        QdOneMsgDAO.updateCommonUnreaded(receiptMsg._jid, receiptMsg._uuid);
    }

    @Override
    public void onError(Object param) {

    }

    @Override
    public void onTimeout() {
    }
}
