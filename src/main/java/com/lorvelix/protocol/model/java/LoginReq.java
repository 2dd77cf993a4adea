/*
 * Builds the encrypted login request. It derives a secret from the server random string and the
 * password, then packs it with platform, app version, device id and the auto-login flag. The
 * mailer is encrypted with the default key and given only a length prefix via addLen. Before
 * returning, encode switches the shared RC4Key to the password, so requests that later encrypt
 * with RC4Key.curKey, such as LogoutReq, use the password.
 */
package com.lorvelix.protocol.model.java;

import android.text.TextUtils;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.protocol.base.java.RC4Key;
import com.lorvelix.utils.ByteCipher;
import com.lorvelix.utils.DigestUtil;
import com.lorvelix.utils.KeyBytesUtil;
import com.lorvelix.utils.RandomStringUtil;
import com.google.protobuf.ByteString;

import qd.protocol.messages.QdMailer$qd_login_req;
import qd.protocol.messages.QdMailer$qd_login_req$Builder;
import qd.protocol.messages.QdMailer$qd_mailer;
import qd.protocol.messages.QdMailer$qd_request;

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
        super(100001, rId, sId, null, null);
        this.appVersion = appVersion;
        this.platform = platform;
        this.serverRam = srcServerRam;
        this.pwd = srcPwd;
        this.deviceId = deviceId;
        this.isAutoLogin = isAutoLogin;
    }

    /**
     * The serverRam is joined with RandomStringUtil.generate(8) and digested with DigestUtil, and
     * the digest is encrypted under the password's bytes from KeyBytesUtil. The random suffix
     * makes the secret differ on every call, even for the same inputs.
     */
    private ByteString makeSecretRam(String serverRam, String pwd) {
        StringBuilder sb = new StringBuilder();
        sb.append(serverRam).append(RandomStringUtil.generate(8));
        String strSrcRam = sb.toString();
        byte[] data = ByteCipher.encrypt(DigestUtil.digest(strSrcRam), KeyBytesUtil.toBytes(pwd));
        return ByteString.copyFrom(data);
    }

    @Override
    public byte[] encode() {
        ByteString secretRam = makeSecretRam(serverRam, pwd);
        QdMailer$qd_login_req$Builder req_builder = QdMailer$qd_login_req.newBuilder().setPlatform(platform).setAppVersion(appVersion).setServerRam(serverRam).setAutoLogin(isAutoLogin).setSecretRam(secretRam);
        // Protobuf setters reject null, so a null or empty deviceId is sent as "".
        if (TextUtils.isEmpty(deviceId))
            req_builder.setDeviceId("");
        else
            req_builder.setDeviceId(deviceId);
        QdMailer$qd_login_req req = req_builder.build();
        QdMailer$qd_request cmd_req = QdMailer$qd_request.newBuilder().setQdLogin(req).build();
        RC4Key.getInstance().curKey = pwd;
        return addLen(ByteCipher.encrypt(encodeReq(TAG, cmd_req).toByteArray(), Protocol.getDefaultKey()));
    }

    protected QdMailer$qd_mailer encodeReq(String tag, QdMailer$qd_request cmd_req) {
        QdMailer$qd_mailer mail = Protocol.composeQdMailer(serialId, cmd_req, msgType,
                senderId, senderType, receiverId, receiverType, serviceId);
        // Same dump rule as the other requests: a type of 100019 skips dumpReqStr.
        if (msgType != 100019) {
            dumpReqStr(tag, mail.toString());
        }
        return mail;
    }

}
