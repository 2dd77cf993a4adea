/*
 * Changes the user's password. encode() puts the old and new password in
 * qd_update_user_password_req, composes a mailer under message type 100024, RC4-encrypts it and
 * length-prefixes it. encodeReq differs from the other requests: the mailer it returns keeps both
 * passwords, but the copy it dumps to the log has them cleared.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;

import qd.protocol.messages.QdMailer;

public class UpdateUserPwdReq extends MsgReq {
    private static final String TAG = UpdateUserPwdReq.class.getSimpleName();

    private String mOldPwd;
    private String mNewPwd;

    public UpdateUserPwdReq(String oldpass,String newpass) {
        super(100024, null, null, null, null);
        mOldPwd = oldpass;
        mNewPwd = newpass;
    }

    @Override
    public byte[] encode() {
        // Both passwords must be non-null, because the generated protobuf string setters reject
        // null.
        QdMailer.qd_update_user_password_req.Builder qdbuilder = QdMailer.qd_update_user_password_req.newBuilder().setOldPassword(mOldPwd).setNewPassword(mNewPwd);
        QdMailer.qd_request qdRequest = QdMailer.qd_request.newBuilder()
                .setQdUpdateUserPassword(qdbuilder)
                .build();

        QdMailer.qd_mailer qd = encodeReq(TAG, qdRequest);

        byte[] send = qd.toByteArray();
        byte[] buf = ByteCipher.encrypt(send, RC4Key.getInstance().curKey);
        return addLen(buf);
    }

    @Override
    protected QdMailer.qd_mailer encodeReq(String TAG, QdMailer.qd_request req) {
        QdMailer.qd_mailer qdmailer = Protocol.composeQdMailer(serialId, req, msgType, senderId,
                senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019){
            // This builds a separate request with both password fields cleared, only for logging;
            // the mailer that is sent is still built from the original req.
            QdMailer.qd_request logReq = req.toBuilder()
                    .setQdUpdateUserPassword(req.getQdUpdateUserPassword().toBuilder()
                            .clearOldPassword().clearNewPassword())
                    .build();
            // The logged copy is composed with the same serialId and header values, so its dump
            // matches the mailer that is sent in every field except the passwords.
            dumpReqStr(TAG, Protocol.composeQdMailer(serialId, logReq, msgType, senderId,
                    senderType, receiverId, receiverType, serviceId).toString());
        }
        return qdmailer;
    }
}
