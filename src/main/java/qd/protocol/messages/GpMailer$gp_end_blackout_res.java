/*
 * Holds a protocol buffer message with a single required unsigned 32-bit field, result (field
 * number 1), and converts it to and from the wire format. Every static parseFrom and
 * parseDelimitedFrom overload hands off to PARSER, whose parsePartialFrom runs the stream
 * constructor; that constructor reads tags until end of input, stores result on tag 8 and keeps
 * any other field in the unknown field set. Presence of result is tracked in bitField0_, separate
 * from its value, and both serialization and the initialized check consult it. Serialized size and
 * the initialized check are cached in per-instance fields after their first computation.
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

public final class GpMailer$gp_end_blackout_res extends GeneratedMessage implements GpMailer$gp_end_blackout_resOrBuilder {

    private static final long serialVersionUID = 0L;
    /**
     * Used by builders: the builder's field values are taken by the superclass and its unknown
     * fields are kept as-is.
     */
    private GpMailer$gp_end_blackout_res(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static block to make the default instance, and skips parsing; unknown
     * fields are the empty shared set.
     */
    private GpMailer$gp_end_blackout_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final GpMailer$gp_end_blackout_res defaultInstance;
    public static GpMailer$gp_end_blackout_res getDefaultInstance() { return defaultInstance; }
    public GpMailer$gp_end_blackout_res getDefaultInstanceForType() { return defaultInstance; }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    /**
     * initFields runs first so result_ is 0 and its presence bit stays clear when tag 8 never
     * appears in the input.
     */
    private GpMailer$gp_end_blackout_res(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 is what readTag returns at end of input, so the loop stops normally
                    // here.
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field in unknownFields and returns false
                        // only for an end-group tag, which also ends the loop.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 8 is field 1 shifted left by 3 with wire type 0 (varint): 1 << 3 | 0 =
                    // 8. If the field appears twice, the later value overwrites the earlier one.
                    case 8: {
                        bitField0_ |= 0x00000001;
                        result_ = input.readUInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are rewrapped so callers deal with a single exception type.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure alike, so the unknown fields read so far are always
            // stored on this instance.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return GpMailer.internal_static_gp_end_blackout_res_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_end_blackout_res_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GpMailer$gp_end_blackout_res.class, GpMailer$gp_end_blackout_res$Builder.class);
    }

    public static Parser<GpMailer$gp_end_blackout_res> PARSER =
            new com.google.protobuf.AbstractParser<GpMailer$gp_end_blackout_res>() {
                public GpMailer$gp_end_blackout_res parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    // No required-field check happens here; AbstractParser.parseFrom checks
                    // isInitialized afterwards and throws when result is missing.
                    return new GpMailer$gp_end_blackout_res(input, extensionRegistry);
                }
            };

    @Override
    public Parser<GpMailer$gp_end_blackout_res> getParserForType() { return PARSER; }

    /**
     * Bit 0x1 is set only when result was read or set, which lets hasResult tell an explicit 0
     * from an absent field.
     */
    int bitField0_;
    // required uint32 result = 1;
    public static final int RESULT_FIELD_NUMBER = 1;
    int result_;
    public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getResult() {
        return result_;
    }

    private void initFields() {
        result_ = 0;
    }
    /**
     * Cache of the check below: -1 means not yet computed, 0 means a required field is missing, 1
     * means complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // result is required, so a message without it fails the check, even though getResult would
        // still return 0.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called for its side effect of filling memoizedSerializedSize; the returned size is
        // discarded.
        getSerializedSize();
        // An unset result is not written, so a parse of this output keeps hasResult false.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, result_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // Tag byte plus varint length: for result 300 the varint needs 2 bytes, giving 1 + 2 =
            // 3.
            size += CodedOutputStream.computeUInt32Size(1, result_);
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this cached size without recomputing it.
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Delegates to GeneratedMessage, so Java serialization goes through the protobuf byte
        // form.
        return super.writeReplace();
    }

    public static GpMailer$gp_end_blackout_res parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static GpMailer$gp_end_blackout_res parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static GpMailer$gp_end_blackout_res parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_end_blackout_res parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_end_blackout_res$Builder newBuilder() { return GpMailer$gp_end_blackout_res$Builder.create(); }
    public GpMailer$gp_end_blackout_res$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype's fields into it.
     */
    public static GpMailer$gp_end_blackout_res$Builder newBuilder(GpMailer$gp_end_blackout_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public GpMailer$gp_end_blackout_res$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected GpMailer$gp_end_blackout_res$Builder newBuilderForType(
            BuilderParent parent) {
        // The parent gets change notifications when this builder sits inside an enclosing
        // message's builder.
        GpMailer$gp_end_blackout_res$Builder builder = new GpMailer$gp_end_blackout_res$Builder(parent);
        return builder;
    }

    static {
        // initFields sets result_ to 0 while the presence bit stays clear, so the default instance
        // reports hasResult false and fails isInitialized.
        defaultInstance = new GpMailer$gp_end_blackout_res(true);
        defaultInstance.initFields();
    }
}
