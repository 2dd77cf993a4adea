/*
 * Reads the propose-blackout result code from the group response; if the inherited gpmailer is
 * null, ret stays at 0.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

public class GroupProposeBlackoutResp extends ServiceResp {
    public int ret;

    public GroupProposeBlackoutResp(QdMailer$qd_mailer mail) {
        super(mail);
        if (gpmailer != null) ret = gpmailer.getResponse().getProposeBlackout().getResult();
    }
}
