/*
 * Read-only accessors for user_jid, shared by the message and its builder, as a String or as raw
 * UTF-8 bytes.
 */
package qd.protocol.messages;

public interface QdMailer$qd_get_dislikes_reqOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  // optional string user_jid = 1;
  boolean hasUserJid();
  String getUserJid();
  com.google.protobuf.ByteString
      getUserJidBytes();
}
