/*
 * Holds a request made of a required unsigned pin id and a required pin name, and converts it to
 * and from the protobuf wire format. Bytes reach the private parsing constructor through PARSER
 * and the static parseFrom methods. That constructor fills pinId_ and pinName_ and sets one
 * presence bit per field in bitField0_, and the has methods, isInitialized, getSerializedSize and
 * writeTo all read those bits. The separate Builder type, reached through newBuilder or toBuilder,
 * is the other way to make an instance. isInitialized and getSerializedSize cache their results in
 * fields that start at -1, and writeTo calls getSerializedSize before it writes.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;

public  final class QdMailer$qd_update_pin_req extends
        GeneratedMessage implements
        QdMailer$qd_update_pin_reqOrBuilder {
    // Use newBuilder() to construct.
    private QdMailer$qd_update_pin_req(GeneratedMessage$Builder<?> builder) {
        // The superclass takes the field state from the builder; only the unknown fields are
        // copied here, so fields this schema does not know stay with the message.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The static block uses this constructor for the default instance, which has no unknown
     * fields, and then calls initFields to set the field defaults.
     */
    private QdMailer$qd_update_pin_req(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * This is the shared empty message: pin id 0, an empty pin name and no presence bits set, so
     * hasPinId and hasPinName return false on it.
     */
    private static final QdMailer$qd_update_pin_req defaultInstance;
    public static QdMailer$qd_update_pin_req getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_update_pin_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private QdMailer$qd_update_pin_req(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults go in first, so a field absent from the input reads as 0 or an empty name.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop. Any other tag
                // packs the field number and wire type as (number << 3) | type.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Tags not matched by a case are kept in unknownFields. parseUnknownField
                        // returns false on an end-group tag, which also stops the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is (1 << 3) | 0, so field 1 as a varint. If the field appears twice,
                    // the later value overwrites the earlier one.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        pinId_ = input.readUInt32();
                        break;
                    }
                    // Tag 18 is (2 << 3) | 2, so field 2, length-delimited. The raw ByteString is
                    // stored, and it becomes a String only when getPinName is called.
                    case 18: {
                        bitField0_ |= 0x00000002;
                        pinName_ = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching the partly filled message lets the caller recover what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors are rethrown as the protobuf exception type, so callers handle one
            // exception type with the same partial message attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partly parsed message ends up
            // with a built unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return QdMailer.internal_static_qd_update_pin_req_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        // This table backs reflective field access and is set up on first use with this class and
        // its Builder.
        return QdMailer.internal_static_qd_update_pin_req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QdMailer$qd_update_pin_req.class, QdMailer$qd_update_pin_req$Builder.class);
    }

    public static Parser<QdMailer$qd_update_pin_req> PARSER =
            new AbstractParser<QdMailer$qd_update_pin_req>() {
                // This reads without checking the required fields. AbstractParser's parseFrom and
                // parseDelimitedFrom then check isInitialized and throw if pin_id or pin_name is
                // missing.
                public QdMailer$qd_update_pin_req parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new QdMailer$qd_update_pin_req(input, extensionRegistry);
                }
            };

    @Override
    public Parser<QdMailer$qd_update_pin_req> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 marks pin_id and bit 0x2 marks pin_name. The getters return the stored value
     * whatever the bit, so only the has methods tell an explicit 0 or empty name from an absent
     * field.
     */
    int bitField0_;
    // required uint32 pin_id = 1;
    public static final int PIN_ID_FIELD_NUMBER = 1;
    /**
     * A uint32 is held in a signed int, so values above 2147483647 read as negative, for example
     * 4294967295 as -1.
     */
    int pinId_;
    /**
     * <code>required uint32 pin_id = 1;</code>
     */
    public boolean hasPinId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 pin_id = 1;</code>
     */
    public int getPinId() {
        return pinId_;
    }

    // required string pin_name = 2;
    public static final int PIN_NAME_FIELD_NUMBER = 2;
    /**
     * This holds either a String or a ByteString, and each getter may replace it with the form it
     * returns.
     */
    Object pinName_;
    /**
     * <code>required string pin_name = 2;</code>
     */
    public boolean hasPinName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string pin_name = 2;</code>
     */
    public String getPinName() {
        // The decoded text is cached back only when the bytes are valid UTF-8. Otherwise the
        // original bytes stay, so writeTo still sends them unchanged, and each call decodes them
        // again.
        Object ref = pinName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                pinName_ = s;
            }
            return s;
        }
    }
    /**
     * <code>required string pin_name = 2;</code>
     */
    public ByteString
    getPinNameBytes() {
        // The String is encoded once and the ByteString kept, so later getSerializedSize and
        // writeTo calls reuse the same bytes.
        Object ref = pinName_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            pinName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private void initFields() {
        pinId_ = 0;
        pinName_ = "";
    }
    /**
     * -1 means not yet computed, 0 means a required field is missing, and 1 means both fields are
     * present.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasPinId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasPinName()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // The size is computed here only to fill memoizedSerializedSize; the returned value is not
        // used.
        getSerializedSize();
        // Fields are written in field-number order and only when their presence bit is set.
        // Unknown fields kept from parsing follow at the end.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, pinId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getPinNameBytes());
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For pin id 5 and pin name "ab", field 1 costs 1 tag byte plus 1 varint byte, which is 2.
        // Field 2 costs 1 tag byte, 1 length byte and 2 data bytes, which is 4. With no unknown
        // fields the size is 6.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, pinId_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getPinNameBytes());
        }
        size += getUnknownFields().getSerializedSize();
        // The size is cached and never reset. No shown method changes field values after
        // construction, and the switch between String and ByteString forms keeps the same bytes.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is handed to the superclass's replacement object.
        return super.writeReplace();
    }

    public static QdMailer$qd_update_pin_req parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each parseFrom overload delegates to PARSER, so each one rejects input that lacks a
        // required field.
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_update_pin_req parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_req parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_update_pin_req parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_req parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_update_pin_req parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_req parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // This expects a varint length prefix before the message bytes, which lets several
        // messages share one stream.
        return PARSER.parseDelimitedFrom(input);
    }
    public static QdMailer$qd_update_pin_req parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_req parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_update_pin_req parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_update_pin_req$Builder newBuilder() { return QdMailer$qd_update_pin_req$Builder.create(); }
    public QdMailer$qd_update_pin_req$Builder newBuilderForType() { return newBuilder(); }
    public static QdMailer$qd_update_pin_req$Builder newBuilder(QdMailer$qd_update_pin_req prototype) {
        // This starts from an empty builder and merges in the prototype's fields, so toBuilder
        // gives an editable copy of this message.
        return newBuilder().mergeFrom(prototype);
    }
    public QdMailer$qd_update_pin_req$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected QdMailer$qd_update_pin_req$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // This builder is attached to a parent builder, for when the message is edited inside an
        // enclosing builder.
        QdMailer$qd_update_pin_req$Builder builder = new QdMailer$qd_update_pin_req$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor leaves the fields unset, so initFields must follow to give the
        // default instance its 0 and empty values.
        defaultInstance = new QdMailer$qd_update_pin_req(true);
        defaultInstance.initFields();
    }
}
