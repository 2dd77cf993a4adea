/*
 * Reads the add-pin result code into the public ret field after MsgResp has taken the mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class AddPinResp extends MsgResp {
    public int ret;

    public AddPinResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_add_pin_res res = mailer.getResponseSet().getQdAddPin();
        ret = res.getQdResult();
    }
}
