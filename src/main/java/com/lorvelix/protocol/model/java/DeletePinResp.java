/*
 * Reads the delete-pin result code into the public ret field after MsgResp has taken the response
 * mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class DeletePinResp extends MsgResp {
    public int ret;

    public DeletePinResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_delete_pin_res res = mailer.getResponseSet().getQdDeletePin();
        ret = res.getQdResult();
    }
}
