package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class GroupJoinResp extends ServiceResp {
    public int ret;
    public long gid;

    public GroupJoinResp(qd_mailer mail) {
        super(mail);
        if (gpmailer != null && gpmailer.response.join_group != null) {
            ret = gpmailer.response.join_group.result;
            if (gpmailer.response.join_group.group_id != null) gid = gpmailer.response.join_group.group_id;
        }
    }
}
