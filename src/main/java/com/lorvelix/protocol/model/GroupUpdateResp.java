/*
 * Reads the update-group result from the group mailer; ret stays null when there is no group
 * mailer.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class GroupUpdateResp extends ServiceResp {
    public Integer ret;

    public GroupUpdateResp(qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.response.update_group.result;
    }
}
