package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Each has method tells an absent field apart from one sent with its default value. When the field
 * is absent, the matching getter returns the default.
 */
public interface QdMailer$qd_deliver_message_reqOrBuilder
    extends MessageOrBuilder  {
  
  // required bytes message_body = 1;
  boolean hasMessageBody();
  ByteString getMessageBody();
  
  // optional uint32 message_body_id = 2;
  boolean hasMessageBodyId();
  int getMessageBodyId();
  
  // optional uint32 more_flag = 3;
  boolean hasMoreFlag();
  int getMoreFlag();
  
  // required uint32 message_type = 4;
  boolean hasMessageType();
  int getMessageType();
  
  // optional bool store = 5 [default = false];
  boolean hasStore();
  boolean getStore();
  
  // optional bytes c_parameter = 6;
  boolean hasCParameter();
  ByteString getCParameter();
  
  // optional bytes s_parameter = 7;
  boolean hasSParameter();
  ByteString getSParameter();
}
