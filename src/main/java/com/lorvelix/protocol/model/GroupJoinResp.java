/*
 * Reads the join result and the group id from the group mailer. When there is no group mailer, ret
 * stays null and gid stays 0.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.codec.ProtocolNumbers;

import qd.protocol.messages.qd_mailer;


/**
 * ret 0: joined; 9: already a member.
 */
public class GroupJoinResp extends ServiceResp {
    public Integer ret;
    public long gid;

    public GroupJoinResp(qd_mailer mail) {
        super(mail);
        if (gpmailer != null) {
            ret = gpmailer.response.join_group.result;
            gid = ProtocolNumbers.toLong(gpmailer.response.join_group.group_id);
        }
    }
}
