/*
 * Protobuf message with one unsigned 32-bit field, result, numbered 1 on the wire, which
 * isInitialized treats as required. Every static parseFrom and parseDelimitedFrom overload hands
 * its input to PARSER. The private stream constructor stores result and sets bit 0x1 of bitField0_
 * as its presence flag, and it keeps every other field as unknown bytes so they are written back
 * out. hasResult, writeTo and getSerializedSize all read that same bit. isInitialized and
 * getSerializedSize cache their answers in memo fields that start at -1, so the cached values stay
 * right only while the fields are not changed after construction.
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

public final class GpMailer$gp_check_in_res extends GeneratedMessage implements GpMailer$gp_check_in_resOrBuilder {
    private static final long serialVersionUID;
    /**
     * Shared instance built by the static block with result 0 and no presence bit set, so it
     * reports hasResult false and fails isInitialized.
     */
    private static final GpMailer$gp_check_in_res defaultInstance;
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Set once in the static block; all static parse methods and getParserForType go through it.
     */
    public static Parser<GpMailer$gp_check_in_res> PARSER;
    /**
     * Bit 0x1 marks result as present; the stream constructor sets it on tag 8.
     */
    int bitField0_;
    /**
     * Tri-state cache: -1 not yet computed, 0 false, 1 true; filled by the first isInitialized
     * call.
     */
    private byte memoizedIsInitialized;
    /**
     * Stays -1 until getSerializedSize first runs, then holds the encoded length in bytes.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds 0 when the field is absent, so a 0 here can't tell an explicit zero from a missing
     * value; check hasResult.
     */
    int result_;
    
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }
    
    /**
     * Takes over the builder's unknown fields; it assigns no field value itself, so bitField0_ and
     * result_ keep their Java defaults at this point.
     */
    private GpMailer$gp_check_in_res(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }
    
    /**
     * Called only from the static block to make the default instance; the boolean argument is
     * ignored and the unknown field set is the shared empty one.
     */
    private GpMailer$gp_check_in_res(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }
    
    public static GpMailer$gp_check_in_res getDefaultInstance() {
        return GpMailer$gp_check_in_res.defaultInstance;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }
    
    /**
     * Reads tags until end of input (tag 0) or an end-group tag, for which parseUnknownField
     * returns false. Tag 8 is field 1 with varint wire type (1 << 3 | 0); if tag 8 appears twice,
     * the later value overwrites the earlier one.
     */
    private GpMailer$gp_check_in_res(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet$Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        // Stop flag: set to 1 on tag 0 or on an end-group tag; the next pass then leaves the
        // labeled block and reaches the break that ends the loop.
        int n = 0;
        try {
            while (true) {
                Label0127: {
                    if (n != 0) {
                        break Label0127;
                    }
                    try {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                n = 1;
                                continue;
                            }
                            default: {
                                if (!this.parseUnknownField(input, unknownFields$Builder, extensionRegistry, tag)) {
                                    n = 1;
                                    continue;
                                }
                                continue;
                            }
                            case 8: {
                                // The presence bit is set before the read, so if readUInt32 fails
                                // the unfinished message still reports hasResult true.
                                this.bitField0_ |= 0x1;
                                this.result_ = input.readUInt32();
                                continue;
                            }
                        }
                    }
                    catch (InvalidProtocolBufferException cause) {
                        // Attaches this partly filled instance to the exception, so callers can
                        // see what was read before the error.
                        throw cause.setUnfinishedMessage(this);
                    }
                    catch (IOException cause2) {
                        // Plain I/O errors are rewrapped so that the constructor throws only
                        // InvalidProtocolBufferException.
                        throw new InvalidProtocolBufferException(cause2.getMessage()).setUnfinishedMessage(this);
                    }
                }
                break;
            }
        }
        finally {
            // Runs on success and failure alike, so an unfinished message handed to an exception
            // still has its unknown fields set.
            this.unknownFields = unknownFields$Builder.build();
            this.makeExtensionsImmutable();
        }
    }
    
    public static final Descriptors$Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_check_in_res_descriptor;
    }
    
    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the reflection accessor table to this class and its Builder on first use;
        // reflective field access depends on it.
        return GpMailer.internal_static_gp_check_in_res_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_check_in_res.class, GpMailer$gp_check_in_res$Builder.class);
    }
    
    @Override
    public Parser<GpMailer$gp_check_in_res> getParserForType() {
        return GpMailer$gp_check_in_res.PARSER;
    }
    
    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 0x1) == 0x1;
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
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        if (!this.hasResult()) {
            // The assignment stores the verdict in the cache, and the comparison 0 != 0 yields
            // false.
            return (this.memoizedIsInitialized = 0) != 0;
        }
        return (this.memoizedIsInitialized = 1) != 0;
    }
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called to fill memoizedSerializedSize before any bytes are written; the returned value
        // is discarded.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            // For example, a result of 300 is written as tag byte 8 followed by the two varint
            // bytes of 300.
            output.writeUInt32(1, this.result_);
        }
        // Unknown fields kept from parsing are appended after the known field, so data this class
        // does not recognise is carried through.
        this.getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n == -1) {
            n = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // Example: result 5 costs 1 tag byte plus 1 varint byte, giving 2; result 300
                // needs a 2-byte varint, giving 3, before unknown fields are added.
                n += CodedOutputStream.computeUInt32Size(1, this.result_);
            }
            n += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = n;
        }
        return n;
    }
    
    /**
     * Each static parse overload forwards its source, and the extension registry where one is
     * given, to PARSER.
     */
    public static GpMailer$gp_check_in_res parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(data);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(data);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(input);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * The delimited form expects a varint length prefix before the message bytes, so several
     * messages can follow each other in one stream.
     */
    public static GpMailer$gp_check_in_res parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseDelimitedFrom(input);
    }
    
    public static GpMailer$gp_check_in_res parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(input);
    }
    
    public static GpMailer$gp_check_in_res parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_check_in_res.PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static GpMailer$gp_check_in_res$Builder newBuilder() {
        return GpMailer$gp_check_in_res$Builder.create();
    }
    
    @Override
    public GpMailer$gp_check_in_res$Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts from an empty builder and merges the prototype's fields into it; toBuilder uses this
     * to seed a builder with this message's values.
     */
    public static GpMailer$gp_check_in_res$Builder newBuilder(final GpMailer$gp_check_in_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    
    @Override
    public GpMailer$gp_check_in_res$Builder toBuilder() {
        return newBuilder(this);
    }
    
    @Override
    protected GpMailer$gp_check_in_res$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent) {
        // Ties the new builder to a parent builder, for editing this message as part of an
        // enclosing one.
        return new GpMailer$gp_check_in_res$Builder(parent);
    }
    
    @Override
    public GpMailer$gp_check_in_res getDefaultInstanceForType() {
        return GpMailer$gp_check_in_res.defaultInstance;
    }
    
    static {
        serialVersionUID = 0L;
        GpMailer$gp_check_in_res.PARSER = new GpMailer$gp_check_in_res$1();
        // The boolean constructor leaves the fields at Java defaults; initFields then sets result_
        // to 0 explicitly.
        defaultInstance = new GpMailer$gp_check_in_res(true);
        GpMailer$gp_check_in_res.defaultInstance.initFields();
    }
}
