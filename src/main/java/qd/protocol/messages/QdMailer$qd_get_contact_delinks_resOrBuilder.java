/*
 * Read-only accessors for result and contacts, shared by the message and its builder so callers
 * can read either one; hasResult tells an explicit 0 from an absent result.
 */
package qd.protocol.messages;

public interface QdMailer$qd_get_contact_delinks_resOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  // required uint32 result = 1;
  boolean hasResult();
  int getResult();

  // repeated .qd_contact contacts = 2;
  java.util.List<qd.protocol.messages.QdMessage$qd_contact> 
      getContactsList();
  qd.protocol.messages.QdMessage$qd_contact getContacts(int index);
  int getContactsCount();
  java.util.List<? extends qd.protocol.messages.QdMessage$qd_contactOrBuilder> 
      getContactsOrBuilderList();
  qd.protocol.messages.QdMessage$qd_contactOrBuilder getContactsOrBuilder(
      int index);
}
