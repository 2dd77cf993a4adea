/*
 * Read-only view of the login response's six fields, implemented by QdMailer$qd_login_res: each
 * field has a has* presence test and a getter, and every text field also has a getter for its raw
 * UTF-8 ByteString.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_login_resOrBuilder extends MessageOrBuilder {
   boolean hasServerTimestamp();

   int getServerTimestamp();

   boolean hasSessionKey();

   String getSessionKey();

   ByteString getSessionKeyBytes();

   boolean hasClientLoginIp();

   String getClientLoginIp();

   ByteString getClientLoginIpBytes();

   boolean hasServerIp();

   String getServerIp();

   ByteString getServerIpBytes();

   boolean hasDownLoadPage();

   String getDownLoadPage();

   ByteString getDownLoadPageBytes();

   boolean hasLastestVersionDesc();

   String getLastestVersionDesc();

   ByteString getLastestVersionDescBytes();
}
