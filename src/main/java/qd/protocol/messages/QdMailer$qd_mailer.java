/*
 * Holds one mailer message in the protocol buffer wire format. It has eleven fields, and each
 * field's presence is tracked by its own bit in bitField0_; unknown fields seen while parsing are
 * kept as well. Bytes come in through the static parseFrom overloads, which delegate to PARSER.
 * Bytes go out through writeTo, which first calls getSerializedSize so that sizes are memoized
 * before anything is written. The string fields hold either a String or a ByteString and switch
 * between the two lazily as their getters are called.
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

public final class QdMailer$qd_mailer extends GeneratedMessage
        implements QdMailer$qd_mailerOrBuilder {

    private static final long serialVersionUID = 0;

    /**
     * Builds the message from a builder and keeps the builder's unknown fields so that they are
     * written back out unchanged.
     */
    private QdMailer$qd_mailer(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to make the default instance; it leaves every field unset
     * until initFields runs.
     */
    private QdMailer$qd_mailer(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by both getDefaultInstance methods; it is assigned once in the
     * static block at the end of the class.
     */
    private static final QdMailer$qd_mailer defaultInstance;

    public static QdMailer$qd_mailer getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_mailer getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Decodes fields from the stream one tag at a time until the end of input or an end-group tag.
     * Each known tag sets the matching presence bit, and anything else is kept in unknownFields.
     */
    private QdMailer$qd_mailer(
            CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field missing from the input reads as 0, an empty string or
        // an empty nested message rather than null.
        initFields();
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, and that is what ends the loop in
                // case 0.
                int tag = input.readTag();
                // Each tag is the field number shifted left by three, ORed with the wire type. For
                // example, 8 is 1<<3|0 (field 1, varint) and 26 is 3<<3|2 (field 3,
                // length-delimited).
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                    {
                        // Unrecognized tags are copied into unknownFields. A false return means an
                        // end-group tag was reached, so parsing stops there.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // Marks field 1 as present, so hasMailerType and writeTo treat it as set
                        // even when the value read is 0.
                        bitField0_ |= 0x00000001;
                        mailerType_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        mailerSerial_ = input.readUInt64();
                        break;
                    }
                    case 26: {
                        bitField0_ |= 0x00000004;
                        // The raw bytes are stored without UTF-8 checking, and getSenderType
                        // converts them to a String later on demand.
                        senderType_ = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0_ |= 0x00000008;
                        senderId_ = input.readBytes();
                        break;
                    }
                    case 42: {
                        bitField0_ |= 0x00000010;
                        receiverType_ = input.readBytes();
                        break;
                    }
                    case 50: {
                        bitField0_ |= 0x00000020;
                        receiverId_ = input.readBytes();
                        break;
                    }
                    // Tag 58 is 7<<3|2. If field 7 has already appeared, the new occurrence is
                    // merged into the earlier one rather than replacing it, following the protobuf
                    // rule for repeated embedded messages.
                    case 58: {
                        QdMailer$qd_request$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000040) == 0x00000040)) {
                            subBuilder = requestSet_.toBuilder();
                        }
                        requestSet_ = input.readMessage(QdMailer$qd_request.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(requestSet_);
                            requestSet_ = subBuilder.buildPartial();
                        }
                        // The presence bit is set only after a successful read, so the check above
                        // sees whether an earlier occurrence existed.
                        bitField0_ |= 0x00000040;
                        break;
                    }
                    case 66: {
                        QdMailer$qd_response$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000080) == 0x00000080)) {
                            subBuilder = responseSet_.toBuilder();
                        }
                        responseSet_ = input.readMessage(QdMailer$qd_response.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(responseSet_);
                            responseSet_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000080;
                        break;
                    }
                    case 74: {
                        QdMailer$qd_notify$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000100) == 0x00000100)) {
                            subBuilder = notifySet_.toBuilder();
                        }
                        notifySet_ = input.readMessage(QdMailer$qd_notify.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(notifySet_);
                            notifySet_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000100;
                        break;
                    }
                    case 82: {
                        QdMailer$qd_ack$Builder subBuilder = null;
                        if (((bitField0_ & 0x00000200) == 0x00000200)) {
                            subBuilder = ackSet_.toBuilder();
                        }
                        ackSet_ = input.readMessage(QdMailer$qd_ack.PARSER, extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(ackSet_);
                            ackSet_ = subBuilder.buildPartial();
                        }
                        bitField0_ |= 0x00000200;
                        break;
                    }
                    case 90: {
                        bitField0_ |= 0x00000400;
                        serviceId_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partly filled message so that callers can inspect whatever was decoded
            // before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Plain I/O failures are rewrapped so that every parse error reaches the caller as
            // InvalidProtocolBufferException.
            throw new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so the unknown fields read so far are always
            // stored on the instance.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_mailer_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        // The accessor table is filled in lazily on first use and links reflective field access to
        // this class and its builder.
        return QdMailer.internal_static_qd_mailer_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QdMailer$qd_mailer.class,
                        QdMailer$qd_mailer$Builder.class);
    }

    /**
     * Shared parser that backs every static parseFrom and parseDelimitedFrom overload.
     */
    public static Parser<QdMailer$qd_mailer> PARSER =
            new QdMailer$qd_mailer$1();

    public Parser<QdMailer$qd_mailer> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits: bit 0 (0x1) is field 1, and so on up to bit 10 (0x400) for field 11. For
     * example, 0x43 means fields 1, 2 and 7 are set.
     */
    int bitField0_;
    public static final int MAILER_TYPE_FIELD_NUMBER = 1;
    int mailerType_;

    public boolean hasMailerType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Returns 0 when the field is absent, so hasMailerType is the only way to tell an absent field
     * from an explicit zero.
     */
    public int getMailerType() {
        return mailerType_;
    }

    public static final int MAILER_SERIAL_FIELD_NUMBER = 2;
    long mailerSerial_;

    public boolean hasMailerSerial() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public long getMailerSerial() {
        return mailerSerial_;
    }

    public static final int SENDER_TYPE_FIELD_NUMBER = 3;
    Object senderType_;

    public boolean hasSenderType() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    /**
     * Decodes the stored bytes on first call, but caches the String only when the bytes are valid
     * UTF-8. Invalid input is therefore re-decoded on every call, and the original bytes stay
     * available for re-serialization.
     */
    public String getSenderType() {
        Object ref = senderType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) senderType_ = s;
            return s;
        }
    }

    /**
     * Encodes a cached String to UTF-8 and stores the bytes in its place, so repeated
     * serialization does not re-encode it.
     */
    public ByteString getSenderTypeBytes() {
        Object ref = senderType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            senderType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int SENDER_ID_FIELD_NUMBER = 4;
    Object senderId_;

    public boolean hasSenderId() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    /**
     * Uses the same lazy String and ByteString switching as getSenderType, applied to field 4.
     */
    public String getSenderId() {
        Object ref = senderId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) senderId_ = s;
            return s;
        }
    }

    public ByteString getSenderIdBytes() {
        Object ref = senderId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            senderId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECEIVER_TYPE_FIELD_NUMBER = 5;
    Object receiverType_;

    public boolean hasReceiverType() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * Same lazy decoding as the other string getters, here for field 5.
     */
    public String getReceiverType() {
        Object ref = receiverType_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) receiverType_ = s;
            return s;
        }
    }

    public ByteString getReceiverTypeBytes() {
        Object ref = receiverType_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            receiverType_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECEIVER_ID_FIELD_NUMBER = 6;
    Object receiverId_;

    public boolean hasReceiverId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * Same lazy decoding as the other string getters, here for field 6.
     */
    public String getReceiverId() {
        Object ref = receiverId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) receiverId_ = s;
            return s;
        }
    }

    public ByteString getReceiverIdBytes() {
        Object ref = receiverId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            receiverId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int REQUEST_SET_FIELD_NUMBER = 7;
    QdMailer$qd_request requestSet_;

    public boolean hasRequestSet() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    /**
     * Returns the nested default instance unless field 7 was set, so callers should check
     * hasRequestSet before using the value.
     */
    public QdMailer$qd_request getRequestSet() {
        return requestSet_;
    }

    /**
     * Returns the same object as getRequestSet, seen through the read-only interface.
     */
    public QdMailer$qd_requestOrBuilder getRequestSetOrBuilder() {
        return requestSet_;
    }

    public static final int RESPONSE_SET_FIELD_NUMBER = 8;
    QdMailer$qd_response responseSet_;

    public boolean hasResponseSet() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    public QdMailer$qd_response getResponseSet() {
        return responseSet_;
    }

    public QdMailer$qd_responseOrBuilder getResponseSetOrBuilder() {
        return responseSet_;
    }

    public static final int NOTIFY_SET_FIELD_NUMBER = 9;
    QdMailer$qd_notify notifySet_;

    public boolean hasNotifySet() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    public QdMailer$qd_notify getNotifySet() {
        return notifySet_;
    }

    public QdMailer$qd_notifyOrBuilder getNotifySetOrBuilder() {
        return notifySet_;
    }

    public static final int ACK_SET_FIELD_NUMBER = 10;
    QdMailer$qd_ack ackSet_;

    public boolean hasAckSet() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    public QdMailer$qd_ack getAckSet() {
        return ackSet_;
    }

    public QdMailer$qd_ackOrBuilder getAckSetOrBuilder() {
        return ackSet_;
    }

    public static final int SERVICE_ID_FIELD_NUMBER = 11;
    Object serviceId_;

    public boolean hasServiceId() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    /**
     * Same lazy decoding as the other string getters, here for field 11.
     */
    public String getServiceId() {
        Object ref = serviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) serviceId_ = s;
            return s;
        }
    }

    public ByteString getServiceIdBytes() {
        Object ref = serviceId_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            serviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Sets the defaults the getters return for absent fields. Nested fields point at shared
     * default instances instead of null.
     */
    private void initFields() {
        mailerType_ = 0;
        mailerSerial_ = 0L;
        senderType_ = "";
        senderId_ = "";
        receiverType_ = "";
        receiverId_ = "";
        requestSet_ = QdMailer$qd_request.getDefaultInstance();
        responseSet_ = QdMailer$qd_response.getDefaultInstance();
        notifySet_ = QdMailer$qd_notify.getDefaultInstance();
        ackSet_ = QdMailer$qd_ack.getDefaultInstance();
        serviceId_ = "";
    }

    /**
     * Cached result of isInitialized: -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Fields 1 and 2 must both be present for the message to count as initialized. A message
        // lacking either fails here whatever else it holds.
        if (!hasMailerType()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasMailerSerial()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Nested messages in fields 7, 8 and 10 are checked recursively, but only when they are
        // present.
        if (hasRequestSet()) {
            if (!getRequestSet().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasResponseSet()) {
            if (!getResponseSet().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        if (hasAckSet()) {
            if (!getAckSet().isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called only for its side effect of memoizing sizes before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Fields are written in field-number order, and only those whose presence bit is set.
            output.writeUInt32(1, mailerType_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt64(2, mailerSerial_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getSenderTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getSenderIdBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getReceiverTypeBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getReceiverIdBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            // writeMessage prefixes the nested message with its length before writing it.
            output.writeMessage(7, requestSet_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeMessage(8, responseSet_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeMessage(9, notifySet_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeMessage(10, ackSet_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(11, getServiceIdBytes());
        }
        // Unknown fields are appended last, so data this class does not understand survives a
        // parse and write round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached byte count, where -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Adds up the encoded size of each present field plus the unknown fields. For example,
     * mailerType 5 alone gives computeUInt32Size(1, 5), which is one tag byte plus one varint
     * byte, for a total of 2.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, mailerType_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            // Varint length grows with the value. A serial of 300 needs two varint bytes, so this
            // field adds 3 including the tag.
            size += CodedOutputStream
                    .computeUInt64Size(2, mailerSerial_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getSenderTypeBytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getSenderIdBytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getReceiverTypeBytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getReceiverIdBytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeMessageSize(7, requestSet_);
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeMessageSize(8, responseSet_);
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeMessageSize(9, notifySet_);
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeMessageSize(10, ackSet_);
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getServiceIdBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // Caching assumes the fields do not change after the first call; any later change would
        // leave the stored size stale.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Hands Java serialization over to the superclass's replacement object.
        return super.writeReplace();
    }

    /**
     * Each parseFrom overload passes its input straight to PARSER. The overloads without a
     * registry parse with no extensions.
     */
    public static QdMailer$qd_mailer parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_mailer parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_mailer parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_mailer parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_mailer parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_mailer parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * The delimited form expects a varint length prefix before the message bytes, which allows
     * several messages to be read from one stream.
     */
    public static QdMailer$qd_mailer parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_mailer parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_mailer parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_mailer parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_mailer$Builder newBuilder() {
        return QdMailer$qd_mailer$Builder.create();
    }

    public QdMailer$qd_mailer$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builds a builder that starts from a copy of prototype's field values.
     */
    public static QdMailer$qd_mailer$Builder newBuilder(QdMailer$qd_mailer prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * Lets a caller change a copy of this message, since the message itself exposes no setters.
     */
    public QdMailer$qd_mailer$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected QdMailer$qd_mailer$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // Ties the new builder to a parent builder, so changes made inside a nested builder can be
        // reported upward.
        QdMailer$qd_mailer$Builder builder = new QdMailer$qd_mailer$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor leaves the fields null, so initFields has to run before the
        // default instance is handed out.
        defaultInstance = new QdMailer$qd_mailer(true);
        defaultInstance.initFields();
    }

}
