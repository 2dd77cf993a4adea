/*
 * Reads the quit-group result code from the group response; a null inherited gpmailer leaves ret
 * at 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupQuitResp extends ServiceResp {
    public int ret;

    public GroupQuitResp(QdMailer$qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.getResponse().getQuitGroup().getResult();
    }
}
