/*
 * Read access to the single optional string new_login_ip, both as decoded text and as raw UTF-8
 * bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_relogin_notifyOrBuilder
    extends MessageOrBuilder {

  // optional string new_login_ip = 1;
  boolean hasNewLoginIp();
  String getNewLoginIp();
  ByteString
      getNewLoginIpBytes();
}
