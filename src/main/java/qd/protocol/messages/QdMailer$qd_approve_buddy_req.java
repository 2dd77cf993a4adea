/*
 * Holds a request with a required string buddy_jid (field 1), a repeated list of QdMessage$qd_kv
 * messages in buddy_attributes (field 2) and an optional unsigned action (field 3), and converts
 * it to and from the protobuf wire format. The stream constructor behind PARSER fills the fields,
 * tracks has-bits in bitField0_ and collects attributes into a list that is made unmodifiable once
 * parsing ends. buddy_jid is held either as a String or as raw bytes, and its getters switch
 * between the two lazily. Serialization writes the set scalars, every attribute in order and the
 * preserved unknown fields.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QdMailer$qd_approve_buddy_req extends
        GeneratedMessage implements QdMailer$qd_approve_buddy_reqOrBuilder {
    // Use qd_approve_buddy_req.newBuilder() to construct.
    private QdMailer$qd_approve_buddy_req(GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Only the builder's unknown fields are taken here; buddyJid_, buddyAttributes_, action_
        // and bitField0_ are not assigned by this constructor.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to create the default instance.
     */
    private QdMailer$qd_approve_buddy_req(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final QdMailer$qd_approve_buddy_req defaultInstance;

    public static QdMailer$qd_approve_buddy_req getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_approve_buddy_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Unrecognised tags from parsing, written back unchanged after the known fields.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private QdMailer$qd_approve_buddy_req(CodedInputStream input,
                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // initFields leaves buddyAttributes_ as an empty list, which is replaced when the first
        // attribute arrives.
        initFields();
        // Records which lists were created during this parse: bit 0x2 marks that buddyAttributes_
        // became a growable list. This is separate from bitField0_, where 0x2 means action.
        int mutable_bitField0_ = 0;
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags go into unknownFields, and a false return (an end-group tag)
                    // stops the loop. The position of default does not affect matching.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), length-delimited. The bytes
                    // are kept as a ByteString and decoded to a String only when getBuddyJid is
                    // called.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        buddyJid_ = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited. Each occurrence appends one attribute,
                    // so input order is kept, and the growable list is created only for the first
                    // one.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            buddyAttributes_ = new ArrayList<QdMessage$qd_kv>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        buddyAttributes_.add(input.readMessage(QdMessage$qd_kv.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 24 is field 3 as a varint (3 << 3 | 0). It uses has-bit 0x2 because the
                    // repeated field takes no has-bit.
                    case 24: {
                        bitField0_ |= 0x00000002;
                        action_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so a caller can inspect what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs even when parsing fails, so a partial message never exposes a growable
            // list. With no attributes, the list stays the empty one from initFields.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                buddyAttributes_ = Collections.unmodifiableList(buddyAttributes_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_approve_buddy_req_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_approve_buddy_req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(QdMailer$qd_approve_buddy_req.class, QdMailer$qd_approve_buddy_req$Builder.class);
    }

    public static Parser<QdMailer$qd_approve_buddy_req> PARSER = new com.google.protobuf.AbstractParser<QdMailer$qd_approve_buddy_req>() {
        public QdMailer$qd_approve_buddy_req parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new QdMailer$qd_approve_buddy_req(input, extensionRegistry);
        }
    };

    @Override
    public Parser<QdMailer$qd_approve_buddy_req> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    public static final int BUDDY_JID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; each getter replaces one form with the other and
     * caches the result.
     */
    Object buddyJid_;

    public boolean hasBuddyJid() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes the bytes as UTF-8 on first call. The String is cached only if the bytes are valid
     * UTF-8, so invalid bytes are decoded again on every call and the original bytes stay what
     * gets written out.
     */
    public String getBuddyJid() {
        Object ref = buddyJid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                buddyJid_ = s;
            }
            return s;
        }
    }

    /**
     * Encodes a cached String to UTF-8 and stores the bytes in its place, so later size and write
     * calls reuse them without encoding again.
     */
    public ByteString getBuddyJidBytes() {
        Object ref = buddyJid_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            buddyJid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int BUDDY_ATTRIBUTES_FIELD_NUMBER = 2;
    /**
     * After parsing, this is either the empty list from initFields or an unmodifiable wrapper.
     */
    List<QdMessage$qd_kv> buddyAttributes_;

    public List<QdMessage$qd_kv> getBuddyAttributesList() {
        return buddyAttributes_;
    }

    /**
     * Returns the same list under its read-only interface type; no copy is made.
     */
    public List<? extends QdMessage$qd_kvOrBuilder>
    getBuddyAttributesOrBuilderList() {
        return buddyAttributes_;
    }

    public int getBuddyAttributesCount() {
        return buddyAttributes_.size();
    }

    /**
     * Fails for an index outside 0 to getBuddyAttributesCount() - 1, as List.get does.
     */
    public QdMessage$qd_kv getBuddyAttributes(int index) {
        return buddyAttributes_.get(index);
    }

    public QdMessage$qd_kvOrBuilder getBuddyAttributesOrBuilder(
            int index) {
        return buddyAttributes_.get(index);
    }

    public static final int ACTION_FIELD_NUMBER = 3;
    int action_;

    /**
     * Bit 0x2 marks field 3, not field 2; whether attributes are present is judged by the list
     * size.
     */
    public boolean hasAction() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getAction() {
        return action_;
    }

    /**
     * Empty string, empty list and 0 are the values read back when a field is absent.
     */
    private void initFields() {
        buddyJid_ = "";
        buddyAttributes_ = Collections.emptyList();
        action_ = 0;
    }

    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // buddy_jid is required and action is optional. Each attribute must also report itself
        // initialized, so a single attribute missing its own required fields makes the whole
        // request uninitialized.
        if (!hasBuddyJid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getBuddyAttributesCount(); i++) {
            if (!getBuddyAttributes(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes the cached total size first; writeMessage prefixes each attribute with its
        // length, which comes from that attribute's own size.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getBuddyJidBytes());
        }
        // Each attribute is written as its own field-2 record, in list order.
        for (int i = 0; i < buddyAttributes_.size(); i++) {
            output.writeMessage(2, buddyAttributes_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(3, action_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * Example: a buddy_jid of 5 ASCII characters costs 1 tag byte + 1 length byte + 5 = 7. Two
     * 3-byte attributes cost 1 + 1 + 3 = 5 each, and action 1 costs 2, for 19 before unknown
     * fields. The cached value assumes the fields stay unchanged.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Calls getBuddyJidBytes, which may switch buddyJid_ to its byte form as a side
            // effect.
            size += CodedOutputStream
                    .computeBytesSize(1, getBuddyJidBytes());
        }
        for (int i = 0; i < buddyAttributes_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, buddyAttributes_.get(i));
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(3, action_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is handed to GeneratedMessage's replacement object.
        return super.writeReplace();
    }

    /**
     * Fails with InvalidProtocolBufferException when buddy_jid is absent or an attribute is
     * uninitialized, because AbstractParser checks isInitialized after parsing.
     */
    public static QdMailer$qd_approve_buddy_req parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(ByteString data,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(byte[] data,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(InputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, so a stream can carry several requests back
     * to back.
     */
    public static QdMailer$qd_approve_buddy_req parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_approve_buddy_req parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_approve_buddy_req parseFrom(CodedInputStream input,
                                                          ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_approve_buddy_req$Builder newBuilder() {
        return QdMailer$qd_approve_buddy_req$Builder.create();
    }

    public QdMailer$qd_approve_buddy_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts from an empty builder and merges prototype into it.
     */
    public static QdMailer$qd_approve_buddy_req$Builder newBuilder(QdMailer$qd_approve_buddy_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public QdMailer$qd_approve_buddy_req$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected QdMailer$qd_approve_buddy_req$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // Creates a builder tied to a parent builder, so that edits can be reported to an
        // enclosing message's builder.
        return new QdMailer$qd_approve_buddy_req$Builder(parent);
    }

    static {
        // This block comes last, after PARSER is assigned. initFields gives the default instance
        // an empty buddy_jid, an empty attribute list and action 0, with no has-bits set.
        defaultInstance = new QdMailer$qd_approve_buddy_req(true);
        defaultInstance.initFields();
    }

}
