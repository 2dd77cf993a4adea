/*
 * Builds the login request, message type 100001, from the server random string, the password and
 * the client details. encode() makes a secret by encrypting the server string plus random
 * characters with the password, then fills the login fields. It encrypts the mailer with the
 * protocol default key and finishes with addLen. It also switches RC4Key's current key to the
 * password, the key that the other requests here read when they encrypt.
 */
package com.lorvelix.protocol.model;

import android.text.TextUtils;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.base.RC4Key;
import com.lorvelix.protocol.codec.CipherUtil;
import com.lorvelix.protocol.codec.ProtocolCodec;
import com.lorvelix.utils.RandomUtils;
import okio.ByteString;

import qd.protocol.messages.qd_login;
import qd.protocol.messages.qd_login_req;
import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;


/**
 * 登录请求
 *
 */
public class LoginReq extends MsgReq {

    private static final String TAG = LoginReq.class.getSimpleName();
    private String appVersion;
    private String platform;
    private String serverRam;

    private String pwd;

    private String deviceId;
    private boolean isAutoLogin = false;

    public LoginReq(String srcServerRam, String srcPwd, String appVersion,
                    String platform, String sId, String rId, String deviceId, boolean isAutoLogin) {
        // rId is passed to MsgReq before sId, in that order.
        super(100001, rId, sId, null, null);
        this.appVersion = appVersion;
        this.platform = platform;
        this.serverRam = srcServerRam;
        this.pwd = srcPwd;
        this.deviceId = deviceId;
        this.isAutoLogin = isAutoLogin;
    }

    /**
     * The server nonce followed by 8 random digits, RC4-encrypted with the password: the server
     * decrypts it with the stored password and checks that it starts with its nonce.
     */
    private ByteString makeSecretRam(String serverRam, String pwd) {
        StringBuilder sb = new StringBuilder();
        // Eight random characters are appended, so the secret differs on every encode(), even with
        // the same server string and password.
        sb.append(serverRam).append(RandomUtils.randomString(8));
        String strSrcRam = sb.toString();
        byte[] data = CipherUtil.encrypt(ProtocolCodec.encode(strSrcRam), ProtocolCodec.encode(pwd));
        return ByteString.of(data);
    }

    @Override
    public byte[] encode() {
        ByteString secretRam = makeSecretRam(serverRam, pwd);
        qd_login_req.Builder req_builder = new qd_login_req.Builder().platform(platform).app_version(appVersion).server_ram(serverRam).auto_login(isAutoLogin).secret_ram(secretRam);
        // Null and empty device ids are both sent as an explicit empty string rather than leaving
        // the field out.
        if (TextUtils.isEmpty(deviceId))
            req_builder.device_id("");
        else
            req_builder.device_id(deviceId);
        qd_login_req req = req_builder.build();
        qd_request cmd_req = new qd_request.Builder().qd_login(req).build();
        // The key switch happens before encryption but does not affect this request, which is
        // encrypted with Protocol.getDefaultKey() directly.
        RC4Key.getInstance().curKey = pwd;
        return addLen(CipherUtil.encrypt(encodeReq(TAG, cmd_req).encode(), Protocol.getDefaultKey()));
    }

    protected qd_mailer encodeReq(String tag, qd_request cmd_req) {
        qd_mailer mail = Protocol.composeQdMailer(serialId, cmd_req, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        if (msgType != 100019) {
            dumpReqStr(tag, mail.toString());
        }
        return mail;
    }

}
