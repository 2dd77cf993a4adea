/*
 * Declares the read-only accessors that QdMailer$qd_login_req implements: for each of the ten
 * fields a has method and a value getter, plus a UTF-8 byte getter for every text field except
 * secretRam, which is exposed only as a ByteString.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_login_reqOrBuilder extends MessageOrBuilder {
    boolean hasServerRam();

    String getServerRam();

    ByteString getServerRamBytes();

    boolean hasSecretRam();

    ByteString getSecretRam();

    boolean hasDeviceId();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    boolean hasAppVersion();

    String getAppVersion();

    ByteString getAppVersionBytes();

    boolean hasNetType();

    int getNetType();

    boolean hasAppId();

    int getAppId();

    boolean hasHeartFeq();

    int getHeartFeq();

    boolean hasPlatform();

    String getPlatform();

    ByteString getPlatformBytes();

    boolean hasDeviceType();

    String getDeviceType();

    ByteString getDeviceTypeBytes();

    boolean hasAutoLogin();

    boolean getAutoLogin();
}
