/*
 * After a mass message request completes, updates the local message matching the jid and message
 * id through updateCommonUnreaded; a failed request changes nothing.
 */
package com.lorvelix.group;

import com.lorvelix.db.dao.QdOneMsgDAO;
import com.lorvelix.listener.NetworkListener;
import com.lorvelix.network.http.data.BaseRequest;

class MassSendCallback implements NetworkListener {
    final MassMessageManager manager;
    final String jid;
    final String msgUuid;

    MassSendCallback(MassMessageManager manager, String jid, String msgUuid) {
        this.manager = manager;
        this.jid = jid;
        this.msgUuid = msgUuid;
    }

    @Override
    public void onRequestDone(BaseRequest request) {
        // The update runs for any completed request; the response body is not inspected.
        QdOneMsgDAO.updateCommonUnreaded(jid, msgUuid);
    }

    @Override
    public void onRequestError(BaseRequest request) {

    }
}
