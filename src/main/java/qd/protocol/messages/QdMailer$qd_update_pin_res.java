/*
 * Holds a response made of one required unsigned result code, and converts it to and from the
 * protobuf wire format. PARSER and the static parseFrom methods pass bytes to the private parsing
 * constructor. That constructor sets qdResult_ and presence bit 0x1 in bitField0_, and
 * hasQdResult, isInitialized, getSerializedSize and writeTo all read that bit. The separate
 * Builder type, reached through newBuilder or toBuilder, is the other way to make an instance.
 * isInitialized and getSerializedSize cache their results in fields that start at -1.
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
import java.io.ObjectStreamException;

public  final class QdMailer$qd_update_pin_res extends
        GeneratedMessage implements
        QdMailer$qd_update_pin_resOrBuilder {
    // Use newBuilder() to construct.
    private QdMailer$qd_update_pin_res(GeneratedMessage$Builder<?> builder) {
        super(builder);
        // The superclass takes qdResult_ and the presence bits from the builder; only the unknown
        // fields are copied here.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * This is used by the static block for the default instance, before initFields sets the result
     * to 0.
     */
    private QdMailer$qd_update_pin_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * This is the shared empty response: result 0, no presence bit, and so not initialized.
     */
    private static final QdMailer$qd_update_pin_res defaultInstance;
    public static QdMailer$qd_update_pin_res getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_update_pin_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
        return this.unknownFields;
    }
    private QdMailer$qd_update_pin_res(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The default of 0 is set first, so an input without field 1 still reads as 0, with
        // hasQdResult false.
        initFields();
        UnknownFieldSet$Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag of 0 marks the end of the input and stops the loop.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unmatched tags are stored in unknownFields. A false return comes from an
                        // end-group tag and ends the parse.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is (1 << 3) | 0, field 1 as a varint. A later copy of the field
                    // replaces an earlier one.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        qdResult_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled response goes with the exception, so the caller can inspect what
            // was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // This runs in every case, so a message that failed to parse still holds whatever
            // unknown fields were read.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
    getDescriptor() {
        return QdMailer.internal_static_qd_update_pin_res_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable
    internalGetFieldAccessorTable() {
        return QdMailer.internal_static_qd_update_pin_res_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QdMailer$qd_update_pin_res.class, QdMailer$qd_update_pin_res$Builder.class);
    }

    public static Parser<QdMailer$qd_update_pin_res> PARSER =
            new AbstractParser<QdMailer$qd_update_pin_res>() {
                // This skips the required-field check. AbstractParser's parseFrom and
                // parseDelimitedFrom check isInitialized afterwards and throw when qd_result is
                // absent.
                public QdMailer$qd_update_pin_res parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new QdMailer$qd_update_pin_res(input, extensionRegistry);
                }
            };

    @Override
    public Parser<QdMailer$qd_update_pin_res> getParserForType() {
        return PARSER;
    }

    /**
     * Only bit 0x1 is used, and it records whether qd_result was present.
     */
    int bitField0_;
    // required uint32 qd_result = 1;
    public static final int QD_RESULT_FIELD_NUMBER = 1;
    /**
     * The uint32 sits in a signed int, so a wire value of 4294967295 reads back as -1.
     */
    int qdResult_;
    /**
     * <code>required uint32 qd_result = 1;</code>
     */
    public boolean hasQdResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint32 qd_result = 1;</code>
     */
    public int getQdResult() {
        return qdResult_;
    }

    private void initFields() {
        qdResult_ = 0;
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // A cached 1 or 0 is returned at once; -1 means the check has not run yet.
        if (isInitialized != -1) return isInitialized == 1;

        if (!hasQdResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // This call fills the size cache before writing; its result is ignored.
        getSerializedSize();
        // The result is written only when present, and any unknown fields read during parsing
        // follow it.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, qdResult_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For qd_result 300, the field costs 1 tag byte plus 2 varint bytes, which is 3. For
        // qd_result 0 it costs 2 bytes, because a present zero is still written.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeUInt32Size(1, qdResult_);
        }
        size += getUnknownFields().getSerializedSize();
        // The computed size is cached for later calls and never recomputed.
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() {
        try {
            // A checked ObjectStreamException from the superclass is rethrown unchecked, so this
            // override declares no exception.
            return super.writeReplace();
        } catch (ObjectStreamException e) {
            throw new RuntimeException(e);
        }
    }

    public static QdMailer$qd_update_pin_res parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Each overload hands its input to PARSER and fails on a missing qd_result.
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_update_pin_res parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_res parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_update_pin_res parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_res parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_update_pin_res parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_res parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // This reads a varint length prefix first, then exactly that many message bytes.
        return PARSER.parseDelimitedFrom(input);
    }
    public static QdMailer$qd_update_pin_res parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_update_pin_res parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_update_pin_res parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_update_pin_res$Builder newBuilder() { return QdMailer$qd_update_pin_res$Builder.create(); }
    public QdMailer$qd_update_pin_res$Builder newBuilderForType() { return newBuilder(); }
    public static QdMailer$qd_update_pin_res$Builder newBuilder(QdMailer$qd_update_pin_res prototype) {
        // The prototype's fields are merged into a new empty builder, giving an editable copy.
        return newBuilder().mergeFrom(prototype);
    }
    public QdMailer$qd_update_pin_res$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected QdMailer$qd_update_pin_res$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // This builder is tied to a parent builder, for when the response is edited inside an
        // enclosing builder.
        QdMailer$qd_update_pin_res$Builder builder = new QdMailer$qd_update_pin_res$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor sets no field values, so initFields must run right after it.
        defaultInstance = new QdMailer$qd_update_pin_res(true);
        defaultInstance.initFields();
    }
}
