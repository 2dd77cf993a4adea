/*
 * Reads the quit-group result from the group mailer; ret stays null when no group mailer is
 * present.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_mailer;


public class GroupQuitResp extends ServiceResp {
    public Integer ret;

    public GroupQuitResp(qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.response.quit_group.result;
    }
}
