/*
 * Reads the approve-buddy result code into the public ret field after MsgResp has taken the
 * response mailer.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer;

public class ApproveBuddyResp extends MsgResp {
    public int ret;

    public ApproveBuddyResp(QdMailer.qd_mailer mailer){
        super(mailer);
        QdMailer.qd_approve_buddy_res res = mailer.getResponseSet().getQdApproveBuddy();
        ret = res.getQdResult();
    }
}
