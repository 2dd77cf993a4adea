/*
 * Declares the read accessors shared by the approve-buddy request and its builder. The has-methods
 * report whether buddy_jid or action was set, and the attribute methods expose the repeated list
 * by index, by count or as a whole.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface QdMailer$qd_approve_buddy_reqOrBuilder extends MessageOrBuilder {

    // required string buddy_jid = 1;
    boolean hasBuddyJid();

    String getBuddyJid();

    ByteString getBuddyJidBytes();

    // repeated .qd_kv buddy_attributes = 2;
    List<QdMessage$qd_kv> getBuddyAttributesList();

    QdMessage$qd_kv getBuddyAttributes(int index);

    int getBuddyAttributesCount();

    List<? extends QdMessage$qd_kvOrBuilder>
    getBuddyAttributesOrBuilderList();

    QdMessage$qd_kvOrBuilder getBuddyAttributesOrBuilder(
            int index);

    // optional uint32 action = 3;
    boolean hasAction();

    int getAction();
}
