/*
 * Decodes the login response from the response set. The server timestamp, session key, client and
 * server IPs, download page and latest-version text are copied into public fields.
 */
package com.lorvelix.protocol.model.java;

import qd.protocol.messages.QdMailer$qd_login_res;
import qd.protocol.messages.QdMailer$qd_mailer;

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
     * Hides the inherited protected senderId; both this field and MsgPacket's are filled from
     * mailer.getSenderId().
     */
    public String senderId;



	public LoginResp(QdMailer$qd_mailer mailer)  {
		super(mailer);
		QdMailer$qd_login_res loginRes = mailer.getResponseSet().getQdLogin();
        this.serverTimeStamp = loginRes.getServerTimestamp();
        this.sessionKey = loginRes.getSessionKey();
        this.clientLoginIp = loginRes.getClientLoginIp();
        this.serverIp = loginRes.getServerIp();
        this.downLoadPage = loginRes.getDownLoadPage();
        this.lastestVersionDesc = loginRes.getLastestVersionDesc();
        this.senderId = mailer.getSenderId();
	}
	
	@Override
	public String toString() {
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
