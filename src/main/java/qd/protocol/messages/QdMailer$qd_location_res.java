/*
 * Holds the reply to a location request as a protocol buffers message: one unsigned 32-bit result,
 * which must be present for isInitialized to pass. It uses the same pattern as the request: PARSER
 * drives the private stream constructor, bit 1 of bitField0_ records whether result was set, and
 * hasResult, writeTo and getSerializedSize all depend on that bit. The default instance holds
 * result 0 with no presence bit, and both the validity check and the encoded size are cached on
 * first use.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class QdMailer$qd_location_res extends GeneratedMessage implements QdMailer$qd_location_resOrBuilder {
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0L;
    /**
     * Shared parser; its parse calls end in the private stream constructor below.
     */
    public static Parser<QdMailer$qd_location_res> PARSER = new QdMailer$qd_location_res$1();
    /**
     * Built without running initFields; the static block below then sets result to 0.
     */
    private static final QdMailer$qd_location_res defaultInstance = new QdMailer$qd_location_res(true);
    /**
     * Cached isInitialized answer: -1 not yet checked, 0 false, 1 true.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached encoded size; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    /**
     * Only bit 1 is used, marking that result was set.
     */
    int bitField0_;
    /**
     * Read and written as unsigned 32-bit, so values above 2147483647 show up negative in this
     * Java int.
     */
    int result_;
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    /**
     * Used when a builder builds a message; the builder's unknown fields are carried over.
     */
    private QdMailer$qd_location_res(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for the default instance; the static initFields call supplies result 0.
     */
    private QdMailer$qd_location_res(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static QdMailer$qd_location_res getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public QdMailer$qd_location_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    // Reads fields until end of input; unknown tags are kept, and the unknown field set is built even when parsing fails.
    private QdMailer$qd_location_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Sets result to 0 first, so input without field 1 leaves that value.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                // A tag of 0 means the input has ended, which ends the loop normally.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 (1 * 8) with the varint wire type 0.
                    case 8:
                        this.bitField0_ |= 1;
                        this.result_ = input.readUInt32();
                        break;
                    default:
                        // A false return means an end-group tag was reached, so reading stops;
                        // otherwise the unknown field is kept and reading continues.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                            break;
                        } else {
                            break;
                        }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so a caller can see what came before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Any other I/O failure is rewrapped, so callers deal with one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so the message always ends up with a built
            // unknown field set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return QdMailer.internal_static_qd_location_res_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Links the descriptor to this class and its builder for reflective access, set up on
        // first use.
        return QdMailer.internal_static_qd_location_res_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMailer$qd_location_res.class, QdMailer$qd_location_res$Builder.class);
    }

    @Override
    public Parser<QdMailer$qd_location_res> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasResult() {
        // True only when bit 1 is set; a result of 0 that was explicitly set still counts.
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    private void initFields() {
        this.result_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Without a result the message is invalid, and the false answer is cached.
        if (!hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing; the value itself is not used here.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.result_);
        }
        // Unknown fields from parsing are written back after result, so they survive a read and
        // write.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        // Result costs 1 tag byte plus its varint: 0 gives 1 + 1 = 2 bytes, 300 gives 1 + 2 = 3,
        // and a negative int counts as a large unsigned value, 1 + 5 = 6. Unknown fields are then
        // added.
        int size2 = 0 + (((this.bitField0_ & 1) == 1 ? CodedOutputStream.computeUInt32Size(1, this.result_) : 0) + 0) + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static QdMailer$qd_location_res parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_location_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_location_res parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static QdMailer$qd_location_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static QdMailer$qd_location_res parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_location_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix, then exactly that many bytes as the message, so several
     * messages can share one stream.
     */
    public static QdMailer$qd_location_res parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static QdMailer$qd_location_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_location_res parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static QdMailer$qd_location_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_location_res$Builder newBuilder() {
        return QdMailer$qd_location_res$Builder.create();
    }

    @Override
    public QdMailer$qd_location_res$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Starts a new builder and merges the prototype's result and unknown fields into it.
     */
    public static QdMailer$qd_location_res$Builder newBuilder(QdMailer$qd_location_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public QdMailer$qd_location_res$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Used when this message is nested in another builder, so changes can be reported to the
     * parent.
     */
    @Override
    protected QdMailer$qd_location_res$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        QdMailer$qd_location_res$Builder builder = new QdMailer$qd_location_res$Builder(parent);
        return builder;
    }
}
