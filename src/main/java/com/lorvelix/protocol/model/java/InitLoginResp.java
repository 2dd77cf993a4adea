/*
 * Decodes the init-login response by copying the client and server random strings out of the
 * response set. If that entry is absent, protobuf getters yield empty strings rather than null.
 * toString prints both strings and then appends MsgResp's summary.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_init_login_res;
import qd.protocol.messages.QdMailer$qd_mailer;

public class InitLoginResp extends MsgResp {
    public String clientRam;
    public String serverRam;

    public InitLoginResp(QdMailer$qd_mailer mailer) {
        super(mailer);
        QdMailer$qd_init_login_res initLoginRes = mailer.getResponseSet().getQdInitLogin();
        this.clientRam = initLoginRes.getClientRam();
        this.serverRam = initLoginRes.getServerRam();
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("InitLoginResp[").
                append("clientRam:").append(clientRam).append(",").
                append("serverRam:").append(serverRam).
                append("]").
                append(super.toString());
        return s.toString();
    }

}
