/*
 * Holds the two random strings returned by the first login step: the client's value echoed back
 * and the server's own value.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_init_login_res;
import qd.protocol.messages.qd_mailer;


public class InitLoginResp extends MsgResp {
    public String clientRam;
    public String serverRam;

    public InitLoginResp(qd_mailer mailer) {
        super(mailer);
        qd_init_login_res initLoginRes = mailer.response_set.qd_init_login;
        this.clientRam = initLoginRes.client_ram;
        this.serverRam = initLoginRes.server_ram;
    }

    /**
     * The text lists both values, then appends MsgResp's own string form.
     */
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
