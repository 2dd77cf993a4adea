/*
 * Reads the add-buddy result code into the public ret field after MsgResp has taken the response
 * mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class AddBuddyResp extends MsgResp {
    public int ret;


    public AddBuddyResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_add_buddy_res res = mailer.getResponseSet().getQdAddBuddy();
        ret = res.getQdResult();
    }
}
