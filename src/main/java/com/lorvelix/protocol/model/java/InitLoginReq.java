/*
 * Builds the first handshake message, which carries the client random string. It points the shared
 * RC4Key at the protocol's default key and encrypts the mailer with that key. The result is framed
 * with the full magic header from addMagic.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import java.util.Arrays;

import qd.protocol.messages.QdMailer$qd_init_login_req;
import qd.protocol.messages.QdMailer$qd_mailer;
import qd.protocol.messages.QdMailer$qd_request;

public class InitLoginReq extends MsgReq {

    private static String TAG = InitLoginReq.class.getSimpleName();
    private String ram;

    public InitLoginReq(String ram) {
        super(100000, null, null, null, null);
        this.ram = ram;
    }

    @Override
    public byte[] encode() {
        QdMailer$qd_init_login_req req = QdMailer$qd_init_login_req.newBuilder().setClientRam(ram).build();
        QdMailer$qd_request cmd_req = QdMailer$qd_request.newBuilder().setQdInitLogin(req).build();
        // LogoutReq encrypts with RC4Key.curKey, so this assignment sets the key that later
        // requests use until LoginReq replaces it with the password.
        RC4Key.getInstance().curKey = Protocol.getDefaultKey();
        return addMagic(ByteCipher.encrypt(encodeReq(TAG, cmd_req).toByteArray(), Protocol.getDefaultKey()));
    }

    protected QdMailer$qd_mailer encodeReq(String tag, QdMailer$qd_request cmd_req) {
        // The mailer is composed from the inherited header fields; the dump below is skipped for
        // type 100019, while the raw bytes are always logged.
        QdMailer$qd_mailer mail = Protocol.composeQdMailer(serialId, cmd_req, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        // 100019 requests are not dumped
        if (msgType != 100019) {
            dumpReqStr(tag, mail.toString());
        }
        Logger.d(TAG, Arrays.toString(mail.toByteArray()));
        return mail;
    }
}
