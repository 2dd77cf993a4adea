/*
 * Reads the add-dislike result code into the public ret field after MsgResp has taken the response
 * mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class AddDislikeResp extends MsgResp {
    public int ret;


    public AddDislikeResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_add_dislike_res res = mailer.getResponseSet().getQdAddDislike();
        ret = res.getQdResult();
    }
}
