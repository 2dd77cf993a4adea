/*
 * Represents a reply that carries a result code and an optional 64-bit id, encoded in the protobuf
 * wire format. Bytes come in through the static parseFrom methods, which hand off to PARSER.
 * PARSER's parsePartialFrom runs the stream constructor, which reads tagged fields into result_
 * and id_ and sets a presence bit in bitField0_ for each one. Output goes the other way:
 * getSerializedSize sums the bytes of each present field and caches the total, and writeTo emits
 * the same fields in field-number order, followed by any unknown fields kept from parsing. An
 * instance is never changed after construction, so the cached size and initialization flag stay
 * valid; edits go through a builder from toBuilder or newBuilder.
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

public final class GpMailer$gp_create_group_res extends GeneratedMessage implements GpMailer$gp_create_group_resOrBuilder {
    /**
     * Presence bits: 0x1 is set once result has been read or built, and 0x2 is set for id. The has
     * methods, writeTo and getSerializedSize all test these bits, so a field whose value is 0 is
     * still written when its bit is set.
     */
    int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    /**
     * Read with readUInt32 into a signed int, so a wire value above 2147483647 shows up negative
     * here.
     */
    int result_;
    public static final int ID_FIELD_NUMBER = 2;
    /**
     * Likewise, a uint64 is held in a long, so values from 2^63 up read as negative.
     */
    long id_;
    /**
     * Fields with tags this class does not know, kept so that writeTo writes them back out
     * unchanged.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means the required result field is
     * missing, and 1 means it is present.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize, holding -1 until the size is first computed.
     */
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;
    public static Parser<GpMailer$gp_create_group_res> PARSER;
    /**
     * Shared empty instance with both fields at 0 and no presence bits set, returned by both
     * getDefaultInstance methods.
     */
    private static final GpMailer$gp_create_group_res defaultInstance;

    /**
     * Used by the builder when it builds a message; field values are set on the builder's side,
     * and only the unknown fields are taken here.
     */
    private GpMailer$gp_create_group_res(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the flag is never read.
     */
    private GpMailer$gp_create_group_res(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GpMailer$gp_create_group_res getDefaultInstance() {
        return GpMailer$gp_create_group_res.defaultInstance;
    }

    @Override
    public GpMailer$gp_create_group_res getDefaultInstanceForType() {
        return GpMailer$gp_create_group_res.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Parses until readTag returns 0 at end of input or an end-group tag stops parseUnknownField.
     * A tag combines field number and wire type as (number << 3) | type, so 8 is field 1 as a
     * varint and 16 is field 2 as a varint. If a field appears twice in the input, the later value
     * overwrites the earlier one.
     */
    private GpMailer$gp_create_group_res(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        break;
                    }
                    default: {
                        // Unrecognised tags are stored in the local unknownFields builder; a false
                        // return means an end-group tag, which ends this message.
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.result_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x2;
                        this.id_ = input.readUInt64();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so a caller can inspect what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            // Other I/O errors are wrapped so callers only have to handle one exception type.
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on both success and failure, so even the unfinished message attached to an
            // exception carries the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_create_group_res_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds reflection accessors to this class and its builder on first use; later calls reuse
        // the same table.
        return GpMailer.internal_static_gp_create_group_res_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_create_group_res.class, GpMailer$gp_create_group_res$Builder.class);
    }

    @Override
    public Parser<GpMailer$gp_create_group_res> getParserForType() {
        return GpMailer$gp_create_group_res.PARSER;
    }

    /**
     * True only if result was present in the parsed bytes or set on the builder; getResult returns
     * 0 when it is absent.
     */
    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public boolean hasId() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public long getId() {
        return this.id_;
    }

    /**
     * Sets the defaults used before parsing and for the default instance; presence bits stay
     * clear.
     */
    private void initFields() {
        this.result_ = 0;
        this.id_ = 0L;
    }

    /**
     * result is the only field this check requires, so a missing id does not fail it. The answer
     * is cached because the fields cannot change.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Fields go out in ascending field number, each only if its presence bit is set, followed by
     * the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills memoizedSerializedSize first; the return value is not used here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeUInt32(1, this.result_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeUInt64(2, this.id_);
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Example: result 0 with its bit set costs 1 tag byte plus 1 varint byte, and id 300 costs 1
     * tag byte plus 2 varint bytes, giving 5 before unknown fields are added.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeUInt32Size(1, this.result_);
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            size += CodedOutputStream.computeUInt64Size(2, this.id_);
        }
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parseFrom and parseDelimitedFrom variant delegates to PARSER. Through AbstractParser
     * they reject a message whose isInitialized is false, that is, one with no result. The
     * delimited forms first read a varint length prefix.
     */
    public static GpMailer$gp_create_group_res parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(data);
    }

    public static GpMailer$gp_create_group_res parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_create_group_res parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(data);
    }

    public static GpMailer$gp_create_group_res parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_create_group_res parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(input);
    }

    public static GpMailer$gp_create_group_res parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_res parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_create_group_res parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_res parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(input);
    }

    public static GpMailer$gp_create_group_res parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_res.PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_res$Builder newBuilder() {
        return GpMailer$gp_create_group_res$Builder.create();
    }

    @Override
    public GpMailer$gp_create_group_res$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies every set field of prototype into a fresh builder; toBuilder uses this to produce an
     * editable copy of this message.
     */
    public static GpMailer$gp_create_group_res$Builder newBuilder(final GpMailer$gp_create_group_res prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GpMailer$gp_create_group_res$Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Returns a builder tied to a parent, for when this message is edited from within an enclosing
     * builder.
     */
    @Override
    protected GpMailer$gp_create_group_res$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent) {
        return new GpMailer$gp_create_group_res$Builder(parent);
    }

    static {
        // PARSER is assigned before defaultInstance. Its parsePartialFrom does not check for the
        // required result and leaves that check to the calling parse methods.
        PARSER = new AbstractParser<GpMailer$gp_create_group_res>() {
            @Override
            public GpMailer$gp_create_group_res parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GpMailer$gp_create_group_res(input, extensionRegistry);
            }
        };
        (defaultInstance = new GpMailer$gp_create_group_res(true)).initFields();
    }
}
