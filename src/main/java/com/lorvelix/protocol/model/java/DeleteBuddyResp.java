/*
 * Reads the delete-buddy result code into the public ret field after MsgResp has taken the
 * response mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class DeleteBuddyResp extends MsgResp {
    public int ret;

    public DeleteBuddyResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_delete_buddy_res res = mailer.getResponseSet().getQdDeleteBuddy();
        ret = res.getQdResult();
    }
}
