/*
 * Holds an immutable request message with a required string buddy_jid, an optional unsigned action
 * and a repeated list of jid strings, and converts it to and from the protobuf wire format.
 * Incoming bytes reach the stream constructor through PARSER and the static parse methods, which
 * set the fields and the presence bits in bitField0_. String fields may be held either as a String
 * or as raw UTF-8 ByteString; the getters convert between the two on demand and cache the result
 * in the field. isInitialized demands only buddy_jid, and writeTo and getSerializedSize emit
 * whichever fields are present, with size and validity cached after their first computation.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

public final class QdMailer$qd_get_user_relatedness_req extends
        GeneratedMessage implements
        QdMailer$qd_get_user_relatedness_reqOrBuilder {
    /**
     * Used by the builder; keeps its unknown fields and marks both caches as not yet computed
     * (-1).
     */
    private QdMailer$qd_get_user_relatedness_req(
            GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only builds the default instance; the static block runs initFields afterwards to set empty
     * values.
     */
    private QdMailer$qd_get_user_relatedness_req(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty request returned by both default getters; no presence bit is set on it, so it
     * fails isInitialized.
     */
    private static final QdMailer$qd_get_user_relatedness_req defaultInstance;

    public static QdMailer$qd_get_user_relatedness_req getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public QdMailer$qd_get_user_relatedness_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tag 10 is field 1 and tag 26 is field 3, both length-delimited, and tag 16 is field 2 as a
     * varint; any other tag goes to the unknown fields. Strings are stored as raw bytes here and
     * decoded only when a getter asks. A repeated field 1 or 2 keeps its last value.
     */
    private QdMailer$qd_get_user_relatedness_req(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Bit 0x4 records whether jids_ has been swapped for a fresh LazyStringArrayList; before
        // that it is the shared EMPTY list, which must not receive additions.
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
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        this.bitField0_ |= 0x00000001;
                        buddyJid_ = input.readBytes();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x00000002;
                        action_ = input.readUInt32();
                        break;
                    }
                    case 26: {
                        if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                            jids_ = new com.google.protobuf.LazyStringArrayList();
                            mutable_bitField0_ |= 0x00000004;
                        }
                        jids_.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wrapping happens only when jids were read, so a request without any keeps the shared
            // empty list.
            if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                jids_ = new com.google.protobuf.UnmodifiableLazyStringList(
                        jids_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_get_user_relatedness_req_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_get_user_relatedness_req_fieldAccessorTable.ensureFieldAccessorsInitialized(
                QdMailer$qd_get_user_relatedness_req.class,
                QdMailer$qd_get_user_relatedness_req$Builder.class);
    }

    /**
     * Its parseFrom methods reject a result without buddy_jid through isInitialized;
     * parsePartialFrom skips that check.
     */
    public static Parser<QdMailer$qd_get_user_relatedness_req> PARSER = new AbstractParser<QdMailer$qd_get_user_relatedness_req>() {
        @Override
        public QdMailer$qd_get_user_relatedness_req parsePartialFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new QdMailer$qd_get_user_relatedness_req(input,
                    extensionRegistry);
        }
    };

    @Override
    public Parser<QdMailer$qd_get_user_relatedness_req> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 for buddy_jid and 0x2 for action; each bit decides whether writeTo and
     * getSerializedSize include that field.
     */
    int bitField0_;
    // required string buddy_jid = 1;
    public static final int BUDDY_JID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; the two getters below replace it with whichever form
     * they last produced.
     */
    Object buddyJid_;

    @Override
    public boolean hasBuddyJid() {
        return ((this.bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public String getBuddyJid() {
        // Decodes stored bytes as UTF-8 and keeps the String only when the bytes are valid.
        // Otherwise the original bytes stay in place, so writeTo still emits them unchanged, and
        // each call decodes them again.
        Object ref = buddyJid_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                buddyJid_ = s;
            }
            return s;
        }
    }

    @Override
    public ByteString getBuddyJidBytes() {
        // Encodes a stored String to UTF-8 once and keeps the bytes, which writeTo and
        // getSerializedSize then reuse.
        Object ref = buddyJid_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            buddyJid_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // optional uint32 action = 2;
    public static final int ACTION_FIELD_NUMBER = 2;
    /**
     * Stays 0 when field 2 is absent; hasAction tells an absent action apart from an explicit 0.
     */
    int action_;

    @Override
    public boolean hasAction() {
        return ((this.bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public int getAction() {
        return this.action_;
    }

    // repeated string jids = 3;
    public static final int JIDS_FIELD_NUMBER = 3;
    /**
     * Keeps each entry as a String or as bytes, converting on access; getJids returns the decoded
     * form and getJidsBytes the byte form.
     */
    LazyStringList jids_;

    @Override
    public java.util.List<String> getJidsList() {
        return jids_;
    }

    @Override
    public int getJidsCount() {
        return jids_.size();
    }

    @Override
    public String getJids(int index) {
        return jids_.get(index);
    }

    @Override
    public ByteString getJidsBytes(int index) {
        return jids_.getByteString(index);
    }

    private void initFields() {
        buddyJid_ = "";
        action_ = 0;
        // EMPTY is a shared instance, which is why the parser allocates its own list before adding
        // to it.
        jids_ = LazyStringArrayList.EMPTY;
    }

    private byte memoizedIsInitialized;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // Only buddy_jid is required; an absent action or an empty jids list still counts as
        // valid.
        if (!hasBuddyJid()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Fills the size cache before writing. Strings are written from their byte form, so a
        // String held in buddyJid_ is converted to a ByteString here.
        getSerializedSize();
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getBuddyJidBytes());
        }
        if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, action_);
        }
        // Each jid becomes its own field 3 record in list order, including duplicates and empty
        // strings.
        for (int i = 0; i < jids_.size(); i++) {
            output.writeBytes(3, jids_.getByteString(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeBytesSize(1, getBuddyJidBytes());
        }
        if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeUInt32Size(2, action_);
        }
        {
            // Each jid costs its length varint plus its bytes. For jids "ab" and "c", the data
            // costs 3 + 2 = 5 bytes, and the two tags add 2 more, giving 7.
            int dataSize = 0;
            for (int i = 0; i < jids_.size(); i++) {
                dataSize += CodedOutputStream.computeBytesSizeNoTag(jids_
                        .getByteString(i));
            }
            size += dataSize;
            // Tag 26 fits in one varint byte, so each entry adds exactly one tag byte.
            size += 1 * getJidsList().size();
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix and then that many bytes, so several requests can follow one
     * another in one stream.
     */
    public static QdMailer$qd_get_user_relatedness_req parseDelimitedFrom(
            java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_get_user_relatedness_req parseDelimitedFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_get_user_relatedness_req parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_get_user_relatedness_req$Builder newBuilder() {
        return QdMailer$qd_get_user_relatedness_req$Builder.create();
    }

    @Override
    public QdMailer$qd_get_user_relatedness_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Merges the prototype's present fields into a fresh builder; toBuilder relies on this to make
     * an edited copy while this request stays as it was.
     */
    public static QdMailer$qd_get_user_relatedness_req$Builder newBuilder(
            QdMailer$qd_get_user_relatedness_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public QdMailer$qd_get_user_relatedness_req$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Ties the new builder to a parent, so changes in a nested builder can be reported upward.
     */
    @Override
    protected QdMailer$qd_get_user_relatedness_req$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        QdMailer$qd_get_user_relatedness_req$Builder builder = new QdMailer$qd_get_user_relatedness_req$Builder(parent);
        return builder;
    }

    static {
        // Runs after PARSER is assigned; initFields sets buddyJid_ to an empty String and jids_ to
        // EMPTY, both of which the noInit constructor leaves unset.
        defaultInstance = new QdMailer$qd_get_user_relatedness_req(true);
        defaultInstance.initFields();
    }
}
