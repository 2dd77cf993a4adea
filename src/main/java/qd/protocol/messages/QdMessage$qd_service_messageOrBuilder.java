/*
 * Read-only accessors that QdMessage$qd_service_message implements: each field has a has test for
 * its presence bit and a getter, and the two string fields also expose their raw UTF-8 bytes.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMessage$qd_service_messageOrBuilder extends MessageOrBuilder{
    boolean hasMessageBody();

    ByteString getMessageBody();

    boolean hasMessageType();

    int getMessageType();

    boolean hasMessageId();

    long getMessageId();

    boolean hasSenderJid();

    String  getSenderJid();

    ByteString getSenderJidBytes();

    boolean hasMessageTime();

    int getMessageTime();

    boolean hasMessageState();

    int getMessageState();

    boolean hasSenderNickname();

    String getSenderNickname();

    ByteString getSenderNicknameBytes();

    boolean hasMessageExtra();

    ByteString getMessageExtra();
}
