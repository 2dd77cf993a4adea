/*
 * Reads the update-member result from the group mailer; with no group mailer, ret stays null.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class GroupMemberUpdateResp extends ServiceResp {
    public Integer ret;

    public GroupMemberUpdateResp(qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.response.update_member.result;
    }
}
