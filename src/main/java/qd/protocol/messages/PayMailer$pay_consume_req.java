/*
 * Represents one immutable protobuf message carrying required service_id and consumption_id
 * strings, an optional uint32 diamond_consume and optional raw bytes extra. Parsing runs from the
 * static parse methods through PARSER into the stream constructor, which reads each tag and
 * records presence in bitField0_; the builder methods create and copy instances. The two string
 * fields hold either a String or a ByteString and switch lazily, so text is decoded only when
 * asked for and encoded only when sized or written. Serialized size and the required-field check
 * are cached after their first computation, and writeTo runs the size pass first.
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

public final class PayMailer$pay_consume_req extends GeneratedMessage implements PayMailer$pay_consume_reqOrBuilder {

    /**
     * Shared empty instance with "" strings, diamond_consume 0, empty extra and no presence bits;
     * assigned in the static block below.
     */
    private static final PayMailer$pay_consume_req defaultInstance;
    /**
     * <code>required string consumption_id = 2;</code>
     */
    public static final int            CONSUMPTION_ID_FIELD_NUMBER = 2;
    /**
     * <code>optional uint32 diamond_consume = 3;</code>
     */
    public static final int            DIAMOND_CONSUME_FIELD_NUMBER = 3;
    /**
     * <code>optional bytes extra = 4;</code>
     */
    public static final int            EXTRA_FIELD_NUMBER = 4;
    /**
     * <code>required string service_id = 1;</code>
     */
    public static final int            SERVICE_ID_FIELD_NUMBER     = 1;
    private static final long          serialVersionUID            = 0L;
    /**
     * Backs every static parse overload; the non-partial library parse methods reject a result
     * lacking either required string.
     */
    public static com.google.protobuf.Parser<PayMailer$pay_consume_req> PARSER = new AbstractParser<PayMailer$pay_consume_req>() {

        @Override
        public PayMailer$pay_consume_req parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PayMailer$pay_consume_req(input, extensionRegistry);
        }

    };

    static {
        // The noInit constructor leaves fields null and 0, so initFields must run here to give the
        // default instance its "" and empty-bytes values.
        defaultInstance = new PayMailer$pay_consume_req(true);
        defaultInstance.initFields();
    }

    /**
     * Presence bits: 0x1 service_id, 0x2 consumption_id, 0x4 diamond_consume, 0x8 extra. A message
     * read with only service_id and extra holds 0x9, and isInitialized returns false because bit
     * 0x2 is missing.
     */
    int                                bitField0_;
    /**
     * Holds either a String or the raw UTF-8 ByteString read from the wire; the getters convert it
     * and may replace it in place.
     */
    Object                       consumptionId_;
    /**
     * uint32 kept in a signed int, so wire values above 2147483647 read back negative.
     */
    int                                diamondConsume_;
    /**
     * Raw bytes carried as is, with no text decoding.
     */
    ByteString                         extra_;
    /**
     * Cache for isInitialized: -1 unchecked, 0 a required string missing, 1 both present.
     */
    private byte                       memoizedIsInitialized       = -1;
    /**
     * Cache for getSerializedSize, -1 meaning not yet computed.
     */
    private int                        memoizedSerializedSize      = -1;

    /**
     * Same String-or-ByteString scheme as consumptionId_.
     */
    Object                       serviceId_;
    private final UnknownFieldSet      unknownFields;

    // Use PayMailer$pay_consume_req.newBuilder() to construct.
    private PayMailer$pay_consume_req(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Carries the builder's unknown fields into the built message.
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Builds the default instance; the flag value is never read.
     */
    private PayMailer$pay_consume_req(final boolean noInit) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Reads fields until end of input or an end-group tag. Tags are (field << 3) | wire type: the
     * strings and extra use length-delimited type 2, giving 10, 18 and 34, while diamond_consume
     * uses varint type 0, giving 24.
     */
    private PayMailer$pay_consume_req(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Start from defaults so absent fields read as "", 0 or empty bytes.
        initFields();
        final UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input, ending the loop.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        bitField0_ |= 0x00000001;
                        // Stored as raw bytes without UTF-8 validation; decoding waits until
                        // getServiceId is called.
                        serviceId_ = input.readBytes();
                        break;
                    case 18:
                        bitField0_ |= 0x00000002;
                        // Same deferred decoding as service_id; a repeated tag overwrites the
                        // earlier value.
                        consumptionId_ = input.readBytes();
                        break;
                    case 24:
                        bitField0_ |= 0x00000004;
                        diamondConsume_ = input.readUInt32();
                        break;
                    case 34:
                        bitField0_ |= 0x00000008;
                        extra_ = input.readBytes();
                        break;
                    default:
                        // Unrecognised tags, or known field numbers with another wire type, go to
                        // unknownFields; false means an end-group tag and stops the loop.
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
            // Other I/O failures become a protocol exception carrying the original message text.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and failure, so even a partial message has its unknownFields set.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        // Descriptor held by the enclosing PayMailer, used for reflective field access.
        return PayMailer.internal_static_pay_consume_req_descriptor;
    }

    public static PayMailer$pay_consume_req getDefaultInstance() {
        return PayMailer$pay_consume_req.defaultInstance;
    }

    public static PayMailer$pay_consume_req$Builder newBuilder() {
        return PayMailer$pay_consume_req$Builder.create();
    }

    public static PayMailer$pay_consume_req$Builder newBuilder(final PayMailer$pay_consume_req prototype) {
        return PayMailer$pay_consume_req.newBuilder().mergeFrom(prototype);
    }

    public static PayMailer$pay_consume_req parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then exactly that many bytes as the message.
        return PayMailer$pay_consume_req.PARSER.parseDelimitedFrom(input);
    }

    public static PayMailer$pay_consume_req parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static PayMailer$pay_consume_req parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(data);
    }

    public static PayMailer$pay_consume_req parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayMailer$pay_consume_req parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(data);
    }

    public static PayMailer$pay_consume_req parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(data, extensionRegistry);
    }

    public static PayMailer$pay_consume_req parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(input);
    }

    public static PayMailer$pay_consume_req parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(input, extensionRegistry);
    }

    public static PayMailer$pay_consume_req parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(input);
    }

    public static PayMailer$pay_consume_req parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PayMailer$pay_consume_req.PARSER.parseFrom(input, extensionRegistry);
    }

    public PayMailer$pay_consume_req getDefaultInstanceForType() {
        return PayMailer$pay_consume_req.defaultInstance;
    }

    /**
     * <code>required string consumption_id = 2;</code>
     */
    public String getConsumptionId() {
        // Decodes the stored bytes as UTF-8 on first call. The String replaces the bytes only when
        // they are valid UTF-8; otherwise the bytes stay, serialization writes the original input,
        // and each call decodes again with replacement characters for bad sequences.
        final Object ref = consumptionId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                consumptionId_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string consumption_id = 2;</code>
     */
    public ByteString getConsumptionIdBytes() {
        // Encodes a held String to UTF-8 once and keeps the ByteString, so later size and write
        // passes reuse those bytes.
        final Object ref = consumptionId_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            consumptionId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional uint32 diamond_consume = 3;</code>
     */
    public int getDiamondConsume() {
        // Returns 0 when absent; hasDiamondConsume distinguishes that from an explicit 0.
        return diamondConsume_;
    }

    /**
     * <code>optional bytes extra = 4;</code>
     */
    public ByteString getExtra() {
        // Returns ByteString.EMPTY when extra was absent.
        return extra_;
    }

    public Parser<PayMailer$pay_consume_req> getParserForType() {
        return PayMailer$pay_consume_req.PARSER;
    }

    /**
     * <code>required string service_id = 1;</code>
     */
    public String getServiceId() {
        // Same lazy decoding and conditional caching as getConsumptionId.
        final Object ref = serviceId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                serviceId_ = s;
            }
            return s;
        }
    }

    /**
     * <code>required string service_id = 1;</code>
     */
    public ByteString getServiceIdBytes() {
        // Same one-time encoding as getConsumptionIdBytes.
        final Object ref = serviceId_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            serviceId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Only fields with their presence bit set count. A string costs tag byte, length varint
        // and its UTF-8 bytes: service_id "ab" gives 1+1+2 = 4; diamond_consume=300 gives 1+2 = 3.
        size = 0;
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Goes through the byte form, which also leaves a held String converted to ByteString
            // for writeTo.
            size += CodedOutputStream.computeBytesSize(1, getServiceIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            size += CodedOutputStream.computeBytesSize(2, getConsumptionIdBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            size += CodedOutputStream.computeUInt32Size(3, diamondConsume_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            size += CodedOutputStream.computeBytesSize(4, extra_);
        }
        // writeTo re-emits unknown fields, so their bytes are counted here.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * <code>required string consumption_id = 2;</code>
     */
    public boolean hasConsumptionId() {
        // Checks the presence bit only; an explicitly sent empty string still reports true.
        return (bitField0_ & 0x00000002) == 0x00000002;
    }

    /**
     * <code>optional uint32 diamond_consume = 3;</code>
     */
    public boolean hasDiamondConsume() {
        return (bitField0_ & 0x00000004) == 0x00000004;
    }

    /**
     * <code>optional bytes extra = 4;</code>
     */
    public boolean hasExtra() {
        return (bitField0_ & 0x00000008) == 0x00000008;
    }

    /**
     * <code>required string service_id = 1;</code>
     */
    public boolean hasServiceId() {
        return (bitField0_ & 0x00000001) == 0x00000001;
    }

    private void initFields() {
        // Presence bits stay untouched; callers rely on bitField0_ starting at 0.
        serviceId_ = "";
        consumptionId_ = "";
        diamondConsume_ = 0;
        extra_ = ByteString.EMPTY;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and its builder on first use; later calls
        // reuse the table.
        return PayMailer.internal_static_pay_consume_req_fieldAccessorTable.ensureFieldAccessorsInitialized(PayMailer$pay_consume_req.class,
                PayMailer$pay_consume_req$Builder.class);
    }

    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Both strings are required; diamond_consume and extra are optional and never checked. The
        // answer is cached, so the check runs once per instance.
        if (!hasServiceId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasConsumptionId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    protected PayMailer$pay_consume_req$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent) {
        // Builder attached to the given parent, used by the library's reflective builder paths.
        final PayMailer$pay_consume_req$Builder builder = new PayMailer$pay_consume_req$Builder(parent);
        return builder;
    }

    public PayMailer$pay_consume_req$Builder newBuilderForType() {
        return PayMailer$pay_consume_req.newBuilder();
    }

    public PayMailer$pay_consume_req$Builder toBuilder() {
        return PayMailer$pay_consume_req.newBuilder(this);
    }

    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass, which substitutes a serialized-bytes
        // form.
        return super.writeReplace();
    }

    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called for its side effect of filling memoizedSerializedSize before any bytes are
        // written.
        final int unused = getSerializedSize();
        if ((bitField0_ & 0x00000001) == 0x00000001) {
            // Fields are written in field-number order 1 to 4, each only when its bit is set,
            // matching what getSerializedSize counted.
            output.writeBytes(1, getServiceIdBytes());
        }
        if ((bitField0_ & 0x00000002) == 0x00000002) {
            output.writeBytes(2, getConsumptionIdBytes());
        }
        if ((bitField0_ & 0x00000004) == 0x00000004) {
            output.writeUInt32(3, diamondConsume_);
        }
        if ((bitField0_ & 0x00000008) == 0x00000008) {
            output.writeBytes(4, extra_);
        }
        // Unknown fields go last, so unrecognised data read by the parser passes through
        // unchanged.
        getUnknownFields().writeTo(output);
    }

}
