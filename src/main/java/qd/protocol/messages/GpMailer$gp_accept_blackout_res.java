/*
 * Holds a protobuf message with one required unsigned 32-bit result code as field 1. Messages come
 * either from a builder, through the private builder constructor, or from wire bytes through
 * PARSER. PARSER's parsePartialFrom runs the stream constructor, and every static parse overload
 * delegates to PARSER. The presence bit in bitField0_ decides the answers of hasResult,
 * isInitialized, writeTo and getSerializedSize. The initialization check and the serialized size
 * are worked out on first request and cached in the memoized fields, where -1 means not yet
 * computed.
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

import java.io.IOException;
import java.io.InputStream;

public final class GpMailer$gp_accept_blackout_res
        extends GeneratedMessage
        implements GpMailer$gp_accept_blackout_resOrBuilder
{
    /**
     * Assigned in the last static block. Every static parseFrom and parseDelimitedFrom overload
     * uses this one instance, and getParserForType returns it.
     */
    public static Parser<GpMailer$gp_accept_blackout_res> PARSER;
    /**
     * Shared empty message built with the no-init constructor and then initFields. Its result is 0
     * with the presence bit clear, so hasResult and isInitialized both return false on it.
     */
    private static final GpMailer$gp_accept_blackout_res defaultInstance;
    public static final int RESULT_FIELD_NUMBER = 1;

    static {
        defaultInstance = new GpMailer$gp_accept_blackout_res(true);
        defaultInstance.initFields();
    }

    public static GpMailer$gp_accept_blackout_res getDefaultInstance() {
        return GpMailer$gp_accept_blackout_res.defaultInstance;
    }

    public GpMailer$gp_accept_blackout_res getDefaultInstanceForType() {
        return GpMailer$gp_accept_blackout_res.defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_accept_blackout_res_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_accept_blackout_res_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_accept_blackout_res.class, GpMailer$gp_accept_blackout_res$Builder.class);
    }

    private GpMailer$gp_accept_blackout_res(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only to build the default instance; it skips initFields, which the static block calls
     * right afterwards.
     */
    private GpMailer$gp_accept_blackout_res(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }


    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // Reads fields until the end of the stream or an unhandled tag.
    private GpMailer$gp_accept_blackout_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Sets result_ to 0, so input without field 1 leaves getResult at 0 and hasResult false.
        initFields();
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        int done = 0;
        try {
            while (done == 0) {
                // readTag returns 0 at the end of input, which ends the loop through case 0.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = 1;
                        break;
                    // Tag 8 is field 1 with varint wire type (1 << 3 | 0). If field 1 appears more
                    // than once, the last value overwrites result_.
                    case 8:
                        bitField0_ |= 1;
                        result_ = input.readUInt32();
                        break;
                    default:

                        // Unrecognised tags are kept in unknownFieldsBuilder so they are written
                        // out again by writeTo. parseUnknownField returns false only for an
                        // end-group tag, which stops the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder,
                                extensionRegistry, tag)) {
                            done = 1;
                        }
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message travels with the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure as well as success, so the unfinished message attached to an
            // exception still has its unknown fields set.
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Parser<GpMailer$gp_accept_blackout_res> getParserForType() {
        return PARSER;
    }

    /**
     * Bit 0x1 records whether field 1 was present, since result_ alone cannot tell an explicit 0
     * from an absent field.
     */
    int bitField0_;
    /**
     * Read with readUInt32 into a signed int, so wire values above 2147483647 come back negative
     * from getResult.
     */
    int result_;
    public boolean hasResult() {
        return (bitField0_ & 0x1) == 1;
    }
    public int getResult() {
        return result_;
    }


    private void initFields() {
        this.result_ = 0;
    }


    /**
     * Cache state: -1 means not yet checked, 0 means the required field is missing, 1 means
     * complete.
     */
    private byte memoizedIsInitialized;
    public final boolean isInitialized() {
        boolean initialized = true;
        byte memoizedIsInitializedByte = memoizedIsInitialized;
        if (memoizedIsInitializedByte != -1) {
            if (memoizedIsInitializedByte != 1) initialized = false;
        } else if (!hasResult()) {
            memoizedIsInitialized = 0;
            initialized = false;
        } else {
            memoizedIsInitialized = 1;
        }
        return initialized;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize before writing; the returned value is not needed here.
        getSerializedSize();

        // Field 1 is written only when its presence bit is set, so an absent result produces no
        // bytes rather than an explicit 0.
        if ((bitField0_ & 0x1) == 1)
            output.writeUInt32(1, result_);

        // Unknown fields read during parsing are appended after the known field.
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if ((bitField0_ & 0x1) == 1) {
            // For example, result_ = 5 costs one tag byte plus one varint byte, 2 in all; result_
            // = 300 needs two varint bytes, giving 3.
            size += CodedOutputStream.computeUInt32Size(1, result_);
        }

        size += getUnknownFields().getSerializedSize();
        // Cached, so later calls, including the one inside writeTo, return at once.
        memoizedSerializedSize = size;


        return size;
    }

    private static final long serialVersionUID = 0L;
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public static GpMailer$gp_accept_blackout_res parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_accept_blackout_res parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_accept_blackout_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_accept_blackout_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_accept_blackout_res$Builder newBuilder() {
        return GpMailer$gp_accept_blackout_res$Builder.create();
    }

    public GpMailer$gp_accept_blackout_res$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's fields into a fresh builder; toBuilder uses this to get an editable
     * copy of the message.
     */
    public static GpMailer$gp_accept_blackout_res$Builder newBuilder(GpMailer$gp_accept_blackout_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public GpMailer$gp_accept_blackout_res$Builder toBuilder() {
        return newBuilder(this);
    }

    protected GpMailer$gp_accept_blackout_res$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new GpMailer$gp_accept_blackout_res$Builder(parent);
    }

    static {
        // Runs after the static block that creates defaultInstance. parsePartialFrom does not
        // check required fields, but the inherited parseFrom methods check isInitialized
        // afterwards, so input lacking field 1 raises InvalidProtocolBufferException.
        PARSER = new AbstractParser<GpMailer$gp_accept_blackout_res>() {
            public GpMailer$gp_accept_blackout_res parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GpMailer$gp_accept_blackout_res(input, extensionRegistry);
            }
        };
    }
}
