/*
 * Read-only view shared by the message and its builder: for each of seven fields, a has method
 * tells whether it was set and getters return its value or default.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface QdMessage$qd_messageOrBuilder extends
        MessageOrBuilder {

    boolean hasMessageBody();
    ByteString getMessageBody();

    boolean hasMessageType();
    int getMessageType();

    boolean hasMessageId();
    long getMessageId();

    boolean hasSenderJid();
    String getSenderJid();
    /**
     * Returns the sender id as raw UTF-8 bytes, the form used for serialization.
     */
    ByteString getSenderJidBytes();

    boolean hasMessageTime();
    int getMessageTime();

    boolean hasSenderNickname();
    String getSenderNickname();
    ByteString getSenderNicknameBytes();

    boolean hasMessageExtra();
    ByteString getMessageExtra();
}
