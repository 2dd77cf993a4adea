/*
 * Read-only accessors that QdMailer$qd_get_messages_res implements: presence and value of the id
 * in field 1, and whole-list, indexed or counted access to the entries in field 2.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_get_messages_resOrBuilder extends
        MessageOrBuilder {
    boolean hasLastMessageId();

    long getLastMessageId();

    List<QdMessage$qd_message> getMessagesList();

    QdMessage$qd_message getMessages(final int p0);

    int getMessagesCount();

    List<? extends QdMessage$qd_messageOrBuilder> getMessagesOrBuilderList();

    QdMessage$qd_messageOrBuilder getMessagesOrBuilder(final int p0);
}
