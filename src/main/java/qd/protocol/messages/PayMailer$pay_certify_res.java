/*
 * Represents one immutable protobuf message with a required uint32 result and optional uint32
 * diamond_pay and diamond_remain. Bytes enter through the static parse methods, which hand off to
 * PARSER, which runs the stream constructor to read tag by tag; builders enter through newBuilder
 * and toBuilder. A bit mask records which fields were actually present, and the has methods,
 * getSerializedSize and writeTo all consult it, so an explicit 0 is told apart from an absent
 * field. The serialized size and the required-field check are computed once and cached, and
 * writeTo triggers the size pass before emitting bytes.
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

public final class PayMailer$pay_certify_res extends GeneratedMessage implements PayMailer$pay_certify_resOrBuilder {

    /**
     * Shared empty instance with all three values 0 and no presence bits, returned by both
     * default-instance getters; it is assigned in the static block below.
     */
    private static final PayMailer$pay_certify_res defaultInstance;
    /**
     * <code>optional uint32 diamond_pay = 2;</code>
     */
    public static final int            DIAMOND_PAY_FIELD_NUMBER    = 2;
    /**
     * <code>optional uint32 diamond_remain = 3;</code>
     */
    public static final int            DIAMOND_REMAIN_FIELD_NUMBER = 3;
    /**
     * <code>required uint32 result = 1;</code>
     */
    public static final int            RESULT_FIELD_NUMBER         = 1;
    private static final long          serialVersionUID            = 0L;
    /**
     * Backs every static parseFrom and parseDelimitedFrom overload; the library's non-partial
     * parse methods reject a result whose isInitialized is false, so input without result fails to
     * parse.
     */
    public static com.google.protobuf.Parser<PayMailer$pay_certify_res> PARSER = new AbstractParser<PayMailer$pay_certify_res>() {

        public PayMailer$pay_certify_res parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PayMailer$pay_certify_res(input, extensionRegistry);
        }

    };

    static {
        // The noInit constructor skips the parse loop and leaves fields at Java defaults, so
        // initFields is called explicitly right after.
        defaultInstance = new PayMailer$pay_certify_res(true);
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 result, 0x2 diamond_pay, 0x4 diamond_remain. A message read with result=0
     * and diamond_remain=5 holds 0x5, so hasResult is true even though its value equals the
     * default.
     */
    int                                bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means result is missing, 1 means
     * present.
     */
    private byte                       memoizedIsInitialized       = -1;
    /**
     * Cache for getSerializedSize, -1 meaning not yet computed; reuse holds because fields do not
     * change after construction.
     */
    private int                        memoizedSerializedSize      = -1;
    /**
     * uint32 values live in a signed int, so a wire value above 2147483647 reads back negative
     * from the getter, while its bits are written back unchanged.
     */
    int                                diamondPay_;
    int                                diamondRemain_;
    int                                result_;
    /**
     * Fields whose tags this message does not recognise, kept so writeTo can emit them again.
     */
    private final UnknownFieldSet      unknownFields;

    // Use PayMailer$pay_certify_res.newBuilder() to construct.
    private PayMailer$pay_certify_res(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Carries the builder's unknown fields into the built message so they are not lost.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the default instance; the flag value is never read.
     */
    private PayMailer$pay_certify_res(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads fields until end of input or an end-group tag. Each tag is (field number << 3) | wire
     * type, so result, field 1 with varint wire type 0, arrives as tag 8.
     */
    private PayMailer$pay_certify_res(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Start from defaults so any field missing from the input reads as 0.
        initFields();
        final UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 once the input is exhausted, which ends the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // The bit is set before the value is stored; a repeated tag just
                        // overwrites, so the last value on the wire wins.
                        bitField0_ |= 0x00000001;
                        result_ = input.readUInt32();
                        break;
                    case 16:
                        // Field 2 varint: 2<<3|0 = 16.
                        bitField0_ |= 0x00000002;
                        diamondPay_ = input.readUInt32();
                        break;
                    case 24:
                        // Field 3 varint: 3<<3|0 = 24.
                        bitField0_ |= 0x00000004;
                        diamondRemain_ = input.readUInt32();
                        break;
                    default:
                        // Anything else, including a known field number sent with another wire
                        // type, is stored in unknownFields; a false return means an end-group tag
                        // and stops the loop.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                }
            }
        } catch (final InvalidProtocolBufferException e) {
            // The partly filled message is attached so a caller can see what was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (final IOException e) {
            // Other I/O failures are rewrapped as a protocol exception, keeping the original
            // message text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure, so unknownFields is set even on the partial message
            // attached to a thrown exception.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        // Descriptor held by the enclosing PayMailer; reflective access reaches the fields through
        // internalGetFieldAccessorTable.
        return PayMailer.internal_static_pay_certify_res_descriptor;
    }

    public static PayMailer$pay_certify_res getDefaultInstance() {
        return PayMailer$pay_certify_res.defaultInstance;
    }

    public static PayMailer$pay_certify_res$Builder newBuilder() {
        return PayMailer$pay_certify_res$Builder.create();
    }

    public static PayMailer$pay_certify_res$Builder newBuilder(final PayMailer$pay_certify_res prototype) {
        return PayMailer$pay_certify_res.newBuilder().mergeFrom(prototype);
    }

    public static PayMailer$pay_certify_res parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix first, then exactly that many bytes as the message.
        return PayMailer$pay_certify_res.PARSER.parseDelimitedFrom(input);
    }

    public static PayMailer$pay_certify_res parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PayMailer$pay_certify_res parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(data);
    }

    public static PayMailer$pay_certify_res parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayMailer$pay_certify_res parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(data);
    }

    public static PayMailer$pay_certify_res parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayMailer$pay_certify_res parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(input);
    }

    public static PayMailer$pay_certify_res parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PayMailer$pay_certify_res parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(input);
    }

    public static PayMailer$pay_certify_res parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_certify_res.PARSER.parseFrom(input, extensionRegistry);
    }

    public PayMailer$pay_certify_res getDefaultInstanceForType() {
        return PayMailer$pay_certify_res.defaultInstance;
    }

    /**
     * <code>optional uint32 diamond_pay = 2;</code>
     */
    public int getDiamondPay() {
        // Returns 0 when diamond_pay was absent; hasDiamondPay distinguishes that from an explicit
        // 0.
        return diamondPay_;
    }

    /**
     * <code>optional uint32 diamond_remain = 3;</code>
     */
    public int getDiamondRemain() {
        return diamondRemain_;
    }

    public Parser<PayMailer$pay_certify_res> getParserForType() {
        return PayMailer$pay_certify_res.PARSER;
    }

    /**
     * <code>required uint32 result = 1;</code>
     */
    public int getResult() {
        return result_;
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Only fields with their presence bit set count. Each uint32 costs one tag byte plus its
        // varint: result=300 gives 1+2 = 3 bytes, result=0 gives 2.
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            size += CodedOutputStream.computeUInt32Size(1, result_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeUInt32Size(2, diamondPay_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeUInt32Size(3, diamondRemain_);
        }
        // writeTo re-emits unknown fields, so their bytes belong in the total.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * <code>optional uint32 diamond_pay = 2;</code>
     */
    public boolean hasDiamondPay() {
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * <code>optional uint32 diamond_remain = 3;</code>
     */
    public boolean hasDiamondRemain() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * <code>required uint32 result = 1;</code>
     */
    public boolean hasResult() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    private void initFields() {
        // Presence bits are not touched here; callers rely on bitField0_ starting at 0.
        result_ = 0;
        diamondPay_ = 0;
        diamondRemain_ = 0;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and its builder on first use; later calls
        // reuse the bound table.
        return PayMailer.internal_static_pay_certify_res_fieldAccessorTable.ensureFieldAccessorsInitialized(PayMailer$pay_certify_res.class,
                PayMailer$pay_certify_res$Builder.class);
    }

    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Only result is required; the two optional fields never affect this check.
        if (!hasResult()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    protected PayMailer$pay_certify_res$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent) {
        final PayMailer$pay_certify_res$Builder builder = new PayMailer$pay_certify_res$Builder(parent);
        return builder;
    }

    public PayMailer$pay_certify_res$Builder newBuilderForType() {
        return PayMailer$pay_certify_res.newBuilder();
    }

    public PayMailer$pay_certify_res$Builder toBuilder() {
        return PayMailer$pay_certify_res.newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass, which substitutes a serialized-bytes
        // form for this object.
        return super.writeReplace();
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        final int unused = getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Fields are written in field-number order 1, 2, 3, each only when its bit is set,
            // matching exactly what getSerializedSize counted.
            output.writeUInt32(1, result_);
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeUInt32(2, diamondPay_);
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, diamondRemain_);
        }
        // Unknown fields go last, so unrecognised data read by the parser passes through
        // unchanged.
        getUnknownFields().writeTo(output);
    }

}
