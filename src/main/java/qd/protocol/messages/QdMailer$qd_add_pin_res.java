/*
 * Holds a reply message with a required unsigned qd_result (field 1) and an optional pin_id (field
 * 2), and converts it to and from the protobuf wire format. The stream constructor behind PARSER
 * decodes tags into the fields and records which ones were seen in bitField0_. getSerializedSize
 * and writeTo emit only the fields whose bit is set, followed by any preserved unknown fields. The
 * class has no setters: new values go through newBuilder or toBuilder, and a shared default
 * instance with no bits set serves as the empty value.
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

public final class QdMailer$qd_add_pin_res extends
        GeneratedMessage implements QdMailer$qd_add_pin_resOrBuilder {
    // Use qd_add_pin_res.newBuilder() to construct.
    private QdMailer$qd_add_pin_res(GeneratedMessage$Builder<?> builder) {
        // Only the builder's unknown fields are taken here; qdResult_, pinId_ and bitField0_ are
        // not assigned by this constructor.
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only by the static block to create the default instance; it sets no field values and
     * leaves that to initFields.
     */
    private QdMailer$qd_add_pin_res(boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message with no has-bits set, so hasQdResult() is false and isInitialized()
     * returns false for it.
     */
    private static final QdMailer$qd_add_pin_res defaultInstance;

    public static QdMailer$qd_add_pin_res getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_add_pin_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    /**
     * Tags this class does not recognise, kept from parsing so that writeTo and getSerializedSize
     * pass them through unchanged.
     */
    private final UnknownFieldSet unknownFields;

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    private QdMailer$qd_add_pin_res(CodedInputStream input,
                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults are set before reading, so a field missing from the input reads back as 0 with
        // its has-bit clear.
        initFields();
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input, which ends the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags are stored in unknownFields, and a false return (an end-group
                    // tag) also stops the loop. Placing default ahead of the numbered cases does
                    // not change which case matches.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 with wire type 0 (1 << 3 | 0), a varint. If the field
                    // appears twice, the later value wins and the has-bit is simply set again.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        qdResult_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        bitField0_ |= 0x00000002;
                        pinId_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs on both success and failure, so a partial message attached to an exception
            // still has its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_add_pin_res_descriptor;
    }

    /**
     * Reflective field access by descriptor goes through this table;
     * ensureFieldAccessorsInitialized binds it to this class and its builder the first time it is
     * used.
     */
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_add_pin_res_fieldAccessorTable
                .ensureFieldAccessorsInitialized(QdMailer$qd_add_pin_res.class, QdMailer$qd_add_pin_res$Builder.class);
    }

    /**
     * Every static parseFrom variant delegates to this parser. parsePartialFrom runs the stream
     * constructor without checking required fields, while AbstractParser's parseFrom adds that
     * check and throws when qd_result is absent.
     */
    public static Parser<QdMailer$qd_add_pin_res> PARSER = new com.google.protobuf.AbstractParser<QdMailer$qd_add_pin_res>() {
        public QdMailer$qd_add_pin_res parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return new QdMailer$qd_add_pin_res(input, extensionRegistry);
        }
    };

    @Override
    public Parser<QdMailer$qd_add_pin_res> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 means qd_result was set and bit 0x2 means pin_id was set. The getters return the
     * stored value either way, so a 0 from getQdResult means nothing without hasQdResult.
     */
    int bitField0_;
    public static final int QD_RESULT_FIELD_NUMBER = 1;
    int qdResult_;

    public boolean hasQdResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public int getQdResult() {
        return qdResult_;
    }

    public static final int PIN_ID_FIELD_NUMBER = 2;
    int pinId_;

    public boolean hasPinId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public int getPinId() {
        return pinId_;
    }

    private void initFields() {
        qdResult_ = 0;
        pinId_ = 0;
    }

    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
     */
    private byte memoizedIsInitialized = -1;

    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // qd_result is the only required field; pin_id may be absent.
        if (!hasQdResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches the total size before any bytes are written; the returned value is
        // not used here.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, qdResult_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, pinId_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;

    /**
     * The cached value assumes the fields do not change after construction. Example: qd_result 1
     * and pin_id 300 cost 1 tag byte + 1 for field 1, and 1 tag byte + 2 for field 2 (300 needs a
     * two-byte varint), giving 5 before unknown fields.
     */
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, qdResult_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeUInt32Size(2, pinId_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization is handed to GeneratedMessage's replacement object rather than
        // writing these fields directly.
        return super.writeReplace();
    }

    public static QdMailer$qd_add_pin_res parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_add_pin_res parseFrom(ByteString data,
                                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_add_pin_res parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_add_pin_res parseFrom(byte[] data,
                                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_add_pin_res parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_add_pin_res parseFrom(InputStream input,
                                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can be read one after another from
     * the same stream.
     */
    public static QdMailer$qd_add_pin_res parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_add_pin_res parseDelimitedFrom(
            InputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_add_pin_res parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_add_pin_res parseFrom(CodedInputStream input,
                                                    ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_add_pin_res$Builder newBuilder() {
        return QdMailer$qd_add_pin_res$Builder.create();
    }

    public QdMailer$qd_add_pin_res$Builder newBuilderForType() {
        return newBuilder();
    }

    public static QdMailer$qd_add_pin_res$Builder newBuilder(QdMailer$qd_add_pin_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public QdMailer$qd_add_pin_res$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected QdMailer$qd_add_pin_res$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // Creates a builder tied to a parent builder, so that edits can be reported to the builder
        // of an enclosing message.
        return new QdMailer$qd_add_pin_res$Builder(parent);
    }

    static {
        // This block comes last in the class, so PARSER is already assigned when it runs;
        // initFields then gives the default instance zero values.
        defaultInstance = new QdMailer$qd_add_pin_res(true);
        defaultInstance.initFields();
    }

}
