package qd.protocol.messages;

import com.google.protobuf.ByteString;

/**
 * Read access shared by the message and its builder. getBuddyJid and getBuddyJidBytes give the
 * same value in text or byte form. getAction returns 0 when absent, so use hasAction to tell an
 * unset action from 0.
 */
public interface QdMailer$qd_get_user_relatedness_reqOrBuilder extends
        com.google.protobuf.MessageOrBuilder {
    // required string buddy_jid = 1;
    /**
     * <code>required string buddy_jid = 1;</code>
     * 
     * <pre>
     * jid string
     * </pre>
     */
    boolean hasBuddyJid();

    /**
     * <code>required string buddy_jid = 1;</code>
     * 
     * <pre>
     * jid string
     * </pre>
     */
    String getBuddyJid();

    /**
     * <code>required string buddy_jid = 1;</code>
     * 
     * <pre>
     * jid string
     * </pre>
     */
    ByteString getBuddyJidBytes();

    // optional uint32 action = 2;
    /**
     * <code>optional uint32 action = 2;</code>
     */
    boolean hasAction();

    /**
     * <code>optional uint32 action = 2;</code>
     */
    int getAction();

    // repeated string jids = 3;
    /**
     * <code>repeated string jids = 3;</code>
     */
    java.util.List<String> getJidsList();

    /**
     * <code>repeated string jids = 3;</code>
     */
    int getJidsCount();

    /**
     * <code>repeated string jids = 3;</code>
     */
    String getJids(int index);

    /**
     * <code>repeated string jids = 3;</code>
     */
    ByteString getJidsBytes(int index);
}
