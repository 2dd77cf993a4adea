/*
 * Reads the result code of a password change from the mailer's response set.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class UpdateUserPwdResp extends MsgResp {
    private static final String TAG = UpdateUserPwdResp.class.getSimpleName();
    public int ret;

    public UpdateUserPwdResp(QdMailer.qd_mailer mailer) {
        super(mailer);
        ret = mailer.getResponseSet().getQdUpdateUserPassword().getResult();
    }

}
