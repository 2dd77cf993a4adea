/*
 * Holds one immutable protocol buffer message of seven optional fields, each with a presence bit
 * in bitField0_. PARSER runs the stream constructor, which reads tags until the input ends, stores
 * each known field and sets its bit, and keeps any other tags in an UnknownFieldSet. writeTo and
 * getSerializedSize both walk the set bits in field-number order and then append the unknown
 * fields. The size and the isInitialized result are cached, and isInitialized needs only body and
 * type to be present. The two string fields hold either a String or a ByteString and switch form
 * on demand; new values come from QdMessage$qd_message$Builder.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

public final class QdMessage$qd_message extends
        GeneratedMessage implements
        QdMessage$qd_messageOrBuilder {
    // Use QdMessage$qd_message.newBuilder() to construct.
    private QdMessage$qd_message(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to make the default instance: fields stay unset here and are filled by initFields
     * in the static block.
     */
    private QdMessage$qd_message(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final QdMessage$qd_message defaultInstance;
    public static QdMessage$qd_message getDefaultInstance() {
        return defaultInstance;
    }

    public QdMessage$qd_message getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    /**
     * Parses from a coded stream; repeated tags overwrite, so the last value of a field wins.
     */
    private QdMessage$qd_message(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Sets defaults first, so a field absent from the input still reads as empty or zero.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is field number shifted left by three, ORed with the wire type; readTag
                // returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Keeps unrecognized fields so they can be written back; a false result
                        // (an end-group tag) stops parsing.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // 10 is field 1 with wire type 2 (length-delimited); likewise 16 is field 2
                    // and 24 is field 3, both wire type 0 (varint).
                    case 10: {
                        bitField0_ |= 0x00000001;
                        messageBody_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        messageType_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        bitField0_ |= 0x00000004;
                        messageId_ = input.readUInt64();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        senderJid_ = input.readBytes();
                        break;
                    }
                    case 40: {
                        bitField0_ |= 0x00000010;
                        messageTime_ = input.readUInt32();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        senderNickname_ = input.readBytes();
                        break;
                    }
                    case 58: {
                        bitField0_ |= 0x00000040;
                        messageExtra_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so the unfinished message still carries the unknown fields
            // seen so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return QdMessage.internal_static_qd_message_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return QdMessage.internal_static_qd_message_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QdMessage$qd_message.class, QdMessage$qd_message$Builder.class);
    }

    /**
     * parsePartialFrom does no required-field check; the parseFrom methods of AbstractParser check
     * isInitialized afterwards and throw if body or type is missing.
     */
    public static Parser<QdMessage$qd_message> PARSER =
            new AbstractParser<QdMessage$qd_message>() {
                public QdMessage$qd_message parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new QdMessage$qd_message(input, extensionRegistry);
                }
            };

    @Override
    public Parser<QdMessage$qd_message> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x01 body, 0x02 type, 0x04 id, 0x08 sender jid, 0x10 time, 0x20 sender
     * nickname, 0x40 extra.
     */
    int bitField0_;
    public static final int MESSAGE_BODY_FIELD_NUMBER = 1;
    ByteString messageBody_;
    public boolean hasMessageBody() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public ByteString getMessageBody() {
        return messageBody_;
    }

    public static final int MESSAGE_TYPE_FIELD_NUMBER = 2;
    /**
     * Read as an unsigned 32-bit value into an int, so values above 2147483647 come back negative.
     */
    int messageType_;
    public boolean hasMessageType() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getMessageType() {
        return messageType_;
    }

    public static final int MESSAGE_ID_FIELD_NUMBER = 3;
    /**
     * Unsigned 64-bit on the wire held in a signed long, with the same sign wrap for large values.
     */
    long messageId_;
    public boolean hasMessageId() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public long getMessageId() {
        return messageId_;
    }

    public static final int SENDER_JID_FIELD_NUMBER = 4;
    /**
     * Holds a String or a ByteString, whichever form was last needed.
     */
    Object senderJid_;
    public boolean hasSenderJid() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Decodes the bytes and caches the String only when they are valid UTF-8, so invalid bytes
     * stay intact for re-serialization and are decoded again on each call.
     */
    public String getSenderJid() {
        Object ref = senderJid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                senderJid_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes a String to UTF-8 once and caches the bytes, which writeTo and getSerializedSize
     * use.
     */
    public ByteString getSenderJidBytes() {
        Object ref = senderJid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderJid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MESSAGE_TIME_FIELD_NUMBER = 5;
    /**
     * Unsigned 32-bit like messageType_.
     */
    int messageTime_;
    public boolean hasMessageTime() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    public int getMessageTime() {
        return messageTime_;
    }

    public static final int SENDER_NICKNAME_FIELD_NUMBER = 6;
    Object senderNickname_;
    public boolean hasSenderNickname() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * Same lazy conversion as getSenderJid.
     */
    public String getSenderNickname() {
        Object ref = senderNickname_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                senderNickname_ = s;
            }
            return s;
        }
    }

    public ByteString getSenderNicknameBytes() {
        Object ref = senderNickname_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            senderNickname_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int MESSAGE_EXTRA_FIELD_NUMBER = 7;
    ByteString messageExtra_;
    public boolean hasMessageExtra() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    public ByteString getMessageExtra() {
        return messageExtra_;
    }

    /**
     * Default values for unset fields: empty bytes, empty strings and zeros.
     */
    private void initFields() {
        messageBody_ = ByteString.EMPTY;
        messageType_ = 0;
        messageId_ = 0L;
        senderJid_ = "";
        messageTime_ = 0;
        senderNickname_ = "";
        messageExtra_ = ByteString.EMPTY;
    }
    /**
     * Cache for isInitialized: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // A message that sets only type, for example, fails here and is cached as 0.
        if (!hasMessageBody()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMessageType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Computes and caches the size before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, messageBody_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, messageType_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt64(3, messageId_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getSenderJidBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(5, messageTime_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getSenderNicknameBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, messageExtra_);
        }
        // Unknown fields go after the known ones, so fields read but not recognized survive a
        // round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed; safe to cache because the message never changes.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Example: a 3-byte body costs 1 tag byte, 1 length byte and 3 data bytes = 5; type 5 adds
        // 1 tag byte and 1 varint byte = 2, total 7.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, messageBody_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, messageType_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeUInt64Size(3, messageId_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getSenderJidBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeUInt32Size(5, messageTime_);
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getSenderNicknameBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(7, messageExtra_);
        }
        // Unknown fields count toward the size because writeTo emits them too.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    /**
     * Delegates Java serialization to GeneratedMessage.
     */
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QdMessage$qd_message parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static QdMessage$qd_message parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMessage$qd_message parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static QdMessage$qd_message parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMessage$qd_message parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMessage$qd_message parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static QdMessage$qd_message parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static QdMessage$qd_message parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QdMessage$qd_message parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMessage$qd_message parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMessage$qd_message$Builder newBuilder() { return QdMessage$qd_message$Builder.create(); }
    public QdMessage$qd_message$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts a builder holding a copy of every set field from prototype.
     */
    public static QdMessage$qd_message$Builder newBuilder(QdMessage$qd_message prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public QdMessage$qd_message$Builder toBuilder() { return newBuilder(this); }

    /**
     * Used when this message is edited as part of an enclosing builder, so changes notify that
     * parent.
     */
    @Override
    protected QdMessage$qd_message$Builder newBuilderForType(
            BuilderParent parent) {
        QdMessage$qd_message$Builder builder = new QdMessage$qd_message$Builder(parent);
        return builder;
    }

    static {
        // Default instance that getDefaultInstance returns, built once when the class loads.
        defaultInstance = new QdMessage$qd_message(true);
        defaultInstance.initFields();
    }
}
