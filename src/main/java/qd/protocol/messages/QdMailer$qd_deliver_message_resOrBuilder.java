package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

/**
 * has methods tell absent fields apart from ones sent as 0. Getters return 0 when a field is
 * absent.
 */
public interface QdMailer$qd_deliver_message_resOrBuilder
    extends MessageOrBuilder  {
  
  // required uint32 qd_result = 1;
  boolean hasQdResult();
  int getQdResult();
  
  // required uint32 server_timestamp = 2;
  boolean hasServerTimestamp();
  int getServerTimestamp();
  
  // optional uint32 message_body_id = 3;
  boolean hasMessageBodyId();
  int getMessageBodyId();
}
