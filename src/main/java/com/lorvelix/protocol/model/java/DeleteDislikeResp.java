/*
 * Reads the delete-dislike result code into the public ret field after MsgResp has taken the
 * response mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class DeleteDislikeResp extends MsgResp {
    public int ret;


    public DeleteDislikeResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_delete_dislike_res res = mailer.getResponseSet().getQdDeleteDislike();
        ret = res.getQdResult();
    }
}
