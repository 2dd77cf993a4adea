/*
 * Asks to change the password. encode puts the old and new password into qd_update_user_password
 * and composes the mailer. It then encrypts the mailer under RC4Key's current key and prefixes the
 * length.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;
import qd.protocol.messages.qd_update_user_password_req;


public class UpdateUserPwdReq extends MsgReq {
    private static final String TAG = UpdateUserPwdReq.class.getSimpleName();

    private String mOldPwd;
    private String mNewPwd;

    public UpdateUserPwdReq(String oldpass,String newpass) {
        // No sender or receiver is set; the serial comes from IdGenerator at construction.
        super(100024, null, null, null, null);
        mOldPwd = oldpass;
        mNewPwd = newpass;
    }

    @Override
    public byte[] encode() {
        qd_update_user_password_req.Builder qdbuilder = new qd_update_user_password_req.Builder().old_password(mOldPwd).new_password(mNewPwd);
        qd_request qdRequest = new qd_request.Builder()
                .qd_update_user_password(qdbuilder.build())
                .build();

        qd_mailer qd = encodeReq(TAG, qdRequest);

        // Encryption covers the whole encoded mailer, and addLen's length counts the encrypted
        // bytes.
        byte[] send = qd.encode();
        byte[] buf = CipherUtil.encrypt(send, RC4Key.getInstance().curKey);
        return addLen(buf);
    }

    @Override
    protected qd_mailer encodeReq(String TAG, qd_request req) {
        qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
                senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019){
            // Unlike the other requests, only type and serial are logged, so the passwords never
            // reach the dump.
            dumpReqStr(TAG, "msgType=" + msgType + " serialId=" + serialId);
        }
        return qdmailer;
    }
}
