/*
 * Reads the update-group result code from the group response; a null inherited gpmailer leaves ret
 * at 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupUpdateResp extends ServiceResp {
    public int ret;

    public GroupUpdateResp(QdMailer$qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.getResponse().getUpdateGroup().getResult();
    }
}
