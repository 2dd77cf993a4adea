/*
 * Encodes a logout request carrying a reason. The mailer is encrypted with RC4Key.curKey, which
 * InitLoginReq sets to the default key and LoginReq sets to the password. A length prefix is then
 * added via addLen.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer$qd_logout_req;
import qd.protocol.messages.QdMailer$qd_mailer;
import qd.protocol.messages.QdMailer$qd_request;

public class LogoutReq extends MsgReq {

	private static final String TAG = LogoutReq.class.getSimpleName();
    private String reason;

	public LogoutReq(String qdReason) {
		super(100002, null, null, null, null);
		this.reason = qdReason;
	}

    @Override
    public byte[] encode() {
        QdMailer$qd_logout_req req = QdMailer$qd_logout_req.newBuilder().setQdReason(reason).build();
        QdMailer$qd_request cmd_req = QdMailer$qd_request.newBuilder().setQdLogout(req).build();
        // The key is read at encode time, so the output depends on which of those two requests ran
        // last.
        return addLen(ByteCipher.encrypt(encodeReq(TAG, cmd_req).toByteArray(), RC4Key.getInstance()
                .curKey));
    }

	protected QdMailer$qd_mailer encodeReq(String tag, QdMailer$qd_request cmd_req) {
		QdMailer$qd_mailer mail = Protocol.composeQdMailer(serialId, cmd_req, msgType,
				senderId, senderType, receiverId, receiverType, serviceId);
		if (msgType != 100019) {
			dumpReqStr(tag, mail.toString());
		}
		return mail;
	}

}
