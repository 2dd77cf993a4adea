/*
 * Builds the first login step, message type 100000, which sends a client random string. encode()
 * resets RC4Key's current key to the protocol default and encrypts the mailer with that default
 * key. It finishes with addMagic instead of the addLen that the other requests here use.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.utils.Logger;

import java.util.Arrays;

import qd.protocol.messages.qd_init_login_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


public class InitLoginReq extends MsgReq {

    private static String TAG = InitLoginReq.class.getSimpleName();
    private String ram;

    public InitLoginReq(String ram) {
        super(100000, null, null, null, null);
        this.ram = ram;
    }

    @Override
    public byte[] encode() {
        qd_init_login_req req = new qd_init_login_req.Builder().client_ram(ram).build();
        qd_request cmd_req = new qd_request.Builder().qd_init_login(req).build();
        // Requests that read RC4Key's current key after this call get the default key until
        // something replaces it, as LoginReq does.
        RC4Key.getInstance().curKey = Protocol.getDefaultKey();
        return addMagic(CipherUtil.encrypt(encodeReq(TAG, cmd_req).encode(), Protocol.getDefaultKey()));
    }

    protected qd_mailer encodeReq(String tag, qd_request cmd_req) {
        qd_mailer mail = Protocol.composeQdMailer(serialId, cmd_req, msgType, senderId, senderType, receiverId, receiverType, serviceId);
        // 100019 requests are not dumped
        if (msgType != 100019) {
            dumpReqStr(tag, mail.toString());
        }
        Logger.d(TAG, Arrays.toString(mail.encode()));
        return mail;
    }
}
