/*
 * Reads the update-member result code from the group response; when the inherited gpmailer is
 * null, ret keeps Java's default of 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupMemberUpdateResp extends ServiceResp {
    public int ret;

    public GroupMemberUpdateResp(QdMailer$qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.getResponse().getUpdateMember().getResult();
    }
}
