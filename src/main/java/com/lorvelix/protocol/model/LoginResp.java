/*
 * Turns a login reply mailer into plain fields. The MsgResp constructor copies the envelope (type,
 * serial, sender, receiver, service), and this class then copies the qd_login part of
 * response_set. toString prints those fields, then the envelope text.
 */
package com.lorvelix.protocol.model;

import qd.protocol.messages.qd_login;
import qd.protocol.messages.qd_login_res;
import qd.protocol.messages.qd_mailer;


/**
 * 登录回应
 * 
 */
public class LoginResp extends MsgResp {

    public int serverTimeStamp;
    public String sessionKey;
    public String clientLoginIp;
    public String serverIp;
    public String downLoadPage;
    public String lastestVersionDesc;

    /**
     * Hides the senderId inherited from MsgPacket. Both hold mailer.sender_id; the inherited one
     * is set through MsgResp.
     */
    public String senderId;



	public LoginResp(qd_mailer mailer)  {
		super(mailer);
		// Expects response_set and its qd_login to be present; if either is missing, the
		// constructor throws NullPointerException.
		qd_login_res loginRes = mailer.response_set.qd_login;
        this.serverTimeStamp = loginRes.server_timestamp;
        this.sessionKey = loginRes.session_key;
        this.clientLoginIp = loginRes.client_login_ip;
        this.serverIp = loginRes.server_ip;
        this.downLoadPage = loginRes.down_load_page;
        this.lastestVersionDesc = loginRes.lastest_version_desc;
        this.senderId = mailer.sender_id;
	}
	
	@Override
	public String toString() {
		// sessionKey and senderId are left out of the text.
		StringBuilder s = new StringBuilder();
		s.append("LoginResp[").
        append("serverTimeStamp:").append(serverTimeStamp).append(",").
        append("clientLoginIp:").append(clientLoginIp).append(",").
		append("serverIp:").append(serverIp).append(",").
		append("downLoadPage:").append(downLoadPage).append(",").
		append("lastestVersionDesc:").append(lastestVersionDesc).
		append("]").
		append(super.toString());
		return s.toString();
	}

}
