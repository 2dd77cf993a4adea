/*
 * Reads the logout result code from the response set into ret; toString prints it, followed by
 * MsgResp's summary.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_mailer;

/**
 * 退出登录回应
 *
 */
public class LogoutResp extends MsgResp {

    public int ret;

    public LogoutResp(QdMailer$qd_mailer mailer) {
        super(mailer);
        this.ret = mailer.getResponseSet().getQdLogout().getQdResult();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("LoginResp[").
                append("ret:").append(ret).
                append("]")
                .append(super.toString());
        return s.toString();
    }

}
