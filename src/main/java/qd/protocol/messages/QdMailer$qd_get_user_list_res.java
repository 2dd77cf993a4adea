/*
 * Holds an immutable response message carrying a required unsigned result code and a repeated list
 * of QdMessage$qd_user entries, and converts it to and from the protobuf wire format. Bytes enter
 * through the static parseFrom and parseDelimitedFrom methods, which pass them to PARSER, whose
 * parsePartialFrom runs the stream constructor. That constructor fills result_, userList_ and the
 * presence bits in bitField0_. The getters read those fields, isInitialized checks the required
 * result, and writeTo and getSerializedSize turn the fields back into bytes, with both validity
 * and size cached after their first computation. New values are assembled through the companion
 * builder returned by newBuilder or toBuilder.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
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

public final class QdMailer$qd_get_user_list_res extends
        GeneratedMessage implements
        QdMailer$qd_get_user_list_resOrBuilder {
    /**
     * Used by the builder when building: takes over its unknown fields and resets both caches to
     * -1, meaning not yet computed.
     */
    private QdMailer$qd_get_user_list_res(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only used for the shared default instance; the flag is ignored, and the static block runs
     * initFields afterwards so result_ is 0 and userList_ is empty.
     */
    private QdMailer$qd_get_user_list_res(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by both default-instance getters; no presence bit is set on
     * it, so both hasResult and isInitialized are false for it.
     */
    private static final QdMailer$qd_get_user_list_res defaultInstance;

    public static QdMailer$qd_get_user_list_res getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public QdMailer$qd_get_user_list_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Fields read with tags this class does not handle; writeTo and getSerializedSize include
     * them, so they survive a parse-and-write round trip.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until the stream ends (tag 0) or parseUnknownField reports an end-group tag. Tag
     * 8 is field 1 as a varint and tag 18 is field 2 as a length-delimited nested message; any
     * other tag is kept among the unknown fields. A repeated field 1 overwrites result_, so the
     * last value wins.
     */
    private QdMailer$qd_get_user_list_res(CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Bit 0x2 records whether userList_ has been replaced by a private ArrayList; until then
        // it is the shared empty list from initFields, which cannot be added to.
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
                    case 8: {
                        this.bitField0_ |= 0x00000001;
                        result_ = input.readUInt32();
                        break;
                    }
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            userList_ = new java.util.ArrayList<QdMessage$qd_user>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        userList_.add(
                                input.readMessage(QdMessage$qd_user.PARSER,
                                        extensionRegistry));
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
            // Wraps the list as read-only only when one was allocated, so an input with no user
            // entries keeps the empty list.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                userList_ = java.util.Collections.unmodifiableList(userList_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_get_user_list_res_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_get_user_list_res_fieldAccessorTable.ensureFieldAccessorsInitialized(
                QdMailer$qd_get_user_list_res.class,
                QdMailer$qd_get_user_list_res$Builder.class);
    }

    /**
     * The parseFrom methods of this parser check isInitialized and reject a message lacking
     * result, while parsePartialFrom returns it without that check.
     */
    public static Parser<QdMailer$qd_get_user_list_res> PARSER = new AbstractParser<QdMailer$qd_get_user_list_res>() {
        @Override
        public QdMailer$qd_get_user_list_res parsePartialFrom(
                CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new QdMailer$qd_get_user_list_res(input, extensionRegistry);
        }
    };

    @Override
    public Parser<QdMailer$qd_get_user_list_res> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: 0x1 is set once result has been read; it drives hasResult, isInitialized and
     * whether writeTo emits field 1.
     */
    int bitField0_;
    // required uint32 result = 1;
    public static final int RESULT_FIELD_NUMBER = 1;
    int result_;

    @Override
    public boolean hasResult() {
        return ((this.bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    // repeated qd_user user_list = 2;
    public static final int USER_LIST_FIELD_NUMBER = 2;
    /**
     * Holds the entries in wire order; after parsing it is either a read-only wrapper or the
     * shared empty list, so callers of the list getters cannot modify it.
     */
    java.util.List<QdMessage$qd_user> userList_;

    @Override
    public java.util.List<QdMessage$qd_user> getUserListList() {
        return userList_;
    }

    /**
     * Returns the same list as getUserListList; each qd_user also serves as its own OrBuilder
     * view.
     */
    @Override
    public java.util.List<? extends QdMessage$qd_userOrBuilder> getUserListOrBuilderList() {
        return userList_;
    }

    @Override
    public int getUserListCount() {
        return userList_.size();
    }

    /**
     * An index outside 0 to getUserListCount() - 1 makes the list throw IndexOutOfBoundsException.
     */
    @Override
    public QdMessage$qd_user getUserList(int index) {
        return userList_.get(index);
    }

    @Override
    public QdMessage$qd_userOrBuilder getUserListOrBuilder(int index) {
        return userList_.get(index);
    }

    private void initFields() {
        result_ = 0;
        userList_ = java.util.Collections.emptyList();
    }

    /**
     * Validity cache: -1 means not yet checked, 0 invalid, 1 valid.
     */
    private byte memoizedIsInitialized;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1)
            return isInitialized == 1;

        // A missing required result fails at once; otherwise every nested user must be initialized
        // too, so a single incomplete entry makes the whole response invalid.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getUserListCount(); i++) {
            if (!getUserList(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws java.io.IOException {
        // Called first so that the sizes of this message and its nested users are cached before
        // any length-prefixed nested message is written.
        getSerializedSize();
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, result_);
        }
        // Each user is written as its own field 2 record, with its byte length in front.
        for (int i = 0; i < userList_.size(); i++) {
            output.writeMessage(2, userList_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize;

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1)
            return size;

        // Sums the bytes writeTo will produce. For example, result 5 costs 2 bytes (one tag byte
        // and one varint byte), while result 300 costs 3, because 300 needs a two-byte varint.
        // Each user adds a tag byte, its length varint and its own size.
        size = 0;
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream.computeUInt32Size(1, result_);
        }
        for (int i = 0; i < userList_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(2, userList_.get(i));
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

    /**
     * Every parseFrom overload delegates to PARSER, so each applies the same required-field check.
     */
    public static QdMailer$qd_get_user_list_res parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(
            com.google.protobuf.ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(
            java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first and then exactly that many bytes, which lets several
     * messages share one stream.
     */
    public static QdMailer$qd_get_user_list_res parseDelimitedFrom(
            java.io.InputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_get_user_list_res parseDelimitedFrom(
            java.io.InputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(
            CodedInputStream input) throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_get_user_list_res parseFrom(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_get_user_list_res$Builder newBuilder() {
        return QdMailer$qd_get_user_list_res$Builder.create();
    }

    @Override
    public QdMailer$qd_get_user_list_res$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's set fields into a fresh builder; toBuilder uses this to derive a
     * changed copy without touching this message.
     */
    public static QdMailer$qd_get_user_list_res$Builder newBuilder(
            QdMailer$qd_get_user_list_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public QdMailer$qd_get_user_list_res$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Creates a builder tied to a parent builder, so edits inside a nested message can be reported
     * up to it.
     */
    @Override
    protected QdMailer$qd_get_user_list_res$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        QdMailer$qd_get_user_list_res$Builder builder = new QdMailer$qd_get_user_list_res$Builder(parent);
        return builder;
    }

    static {
        // Built here, after PARSER, with initFields run explicitly because the noInit constructor
        // leaves result_ and userList_ unset.
        defaultInstance = new QdMailer$qd_get_user_list_res(true);
        defaultInstance.initFields();
    }
}
