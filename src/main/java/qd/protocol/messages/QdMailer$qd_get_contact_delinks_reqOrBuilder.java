/*
 * Read access to the optional set field: whether it is present, its value, and an OrBuilder view
 * of it.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_get_contact_delinks_reqOrBuilder extends MessageOrBuilder {

  boolean hasSet();
  QdMessage$qd_kv getSet();
  QdMessage$qd_kvOrBuilder getSetOrBuilder();
}
