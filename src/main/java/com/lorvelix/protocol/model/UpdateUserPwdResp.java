/*
 * Copies result from the qd_update_user_password reply into ret after MsgResp reads the envelope.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class UpdateUserPwdResp extends MsgResp {
    private static final String TAG = UpdateUserPwdResp.class.getSimpleName();
    public Integer ret;

    public UpdateUserPwdResp(qd_mailer mailer) {
        super(mailer);
        ret = mailer.response_set.qd_update_user_password.result;
    }

}
