/*
 * Holds an immutable reply with three fields: an unsigned 32-bit result code (field 1, required by
 * isInitialized), a nested gp_group (field 2) and an unsigned 32-bit timestamp (field 3). A
 * builder or the parsing constructor fills the fields once, and the bits of bitField0_ record
 * which fields were present. Bytes come in through PARSER, which runs the parsing constructor, and
 * go out through writeTo, which calls getSerializedSize first to fill the size cache. Fields with
 * unrecognised tags are kept and written back unchanged.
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

public final class GpMailer$gp_get_group_res extends GeneratedMessage implements GpMailer$gp_get_group_resOrBuilder {
    public static final int GROUP_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 1;
    public static final int TIMESTAMP_FIELD_NUMBER = 3;
    /**
     * Shared empty message returned by getDefaultInstance; it is built with the constructor that
     * skips initFields, so its fields hold defaults only after the static block below runs.
     */
    private static final GpMailer$gp_get_group_res defaultInstance = new GpMailer$gp_get_group_res(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 for result, 2 for group, 4 for timestamp; a field is written and reported
     * by its has method only when its bit is set.
     */
    int bitField0_;
    GpMailer$gp_group group_;
    int result_;
    int timestamp_;
    /**
     * Fields read with tags this class does not handle, kept so writeTo can emit them again.
     */
    private final UnknownFieldSet unknownFields;

    static {
        // Until this runs, group_ in the default instance is null rather than the empty gp_group.
        defaultInstance.initFields();
    }

    /**
     * Called when a builder builds; it takes the builder's unknown fields, and -1 in both memo
     * fields means not yet computed.
     */
    private GpMailer$gp_get_group_res(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only used for defaultInstance; it leaves the fields unset for initFields to fill.
     */
    private GpMailer$gp_get_group_res(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GpMailer$gp_get_group_res getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public GpMailer$gp_get_group_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Each tag is
     * the field number shifted left by three, ORed with the wire type, so 8, 18 and 24 are fields
     * 1, 2 and 3. A repeated scalar field overwrites the earlier value, so the last one read wins.
     */
    private GpMailer$gp_get_group_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        GpMailer$gp_group$Builder subBuilder;
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Absent fields must read as 0 and the empty group, not null.
        initFields();
        UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            this.bitField0_ |= 1;
                            // readUInt32 returns a Java int, so an unsigned value above 2147483647
                            // shows as negative; 4294967295 reads as -1.
                            this.result_ = input.readUInt32();
                            break;
                        case 18:
                            // merge into an already read group instead of replacing it
                            if ((this.bitField0_ & 2) == 2) {
                                subBuilder = this.group_.toBuilder();
                            } else {
                                subBuilder = null;
                            }
                            // The new group is parsed on its own first and then folded into the
                            // copy of the earlier one; buildPartial keeps a group that lacks its
                            // required id from throwing mid-parse.
                            this.group_ = input.readMessage(GpMailer$gp_group.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.group_);
                                this.group_ = subBuilder.buildPartial();
                            }
                            this.bitField0_ |= 2;
                            break;
                        case 24:
                            this.bitField0_ |= 4;
                            this.timestamp_ = input.readUInt32();
                            break;
                        default:
                            // Unknown fields go into unknownFields2 so they survive a round trip.
                            if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaching the partly filled message lets the caller inspect what was read
                    // before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    // Other I/O failures are wrapped, so every parse error reaches the caller as
                    // InvalidProtocolBufferException.
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // unknownFields is final, so it is also assigned on the failure path before the
                // exception leaves the constructor.
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_get_group_res_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the descriptor's fields to this class and its builder on first reflective access.
        return GpMailer.internal_static_gp_get_group_res_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_get_group_res.class, GpMailer$gp_get_group_res$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom below goes through this; the library's parse
     * methods build through parsePartialFrom and then reject a message whose isInitialized is
     * false.
     */
    public static Parser<GpMailer$gp_get_group_res> PARSER = new AbstractParser<GpMailer$gp_get_group_res>() {
        @Override
        public GpMailer$gp_get_group_res parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GpMailer$gp_get_group_res(input, extensionRegistry);
        }
    };

    @Override
    public Parser<GpMailer$gp_get_group_res> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasResult() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public int getResult() {
        return this.result_;
    }

    @Override
    public boolean hasGroup() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public GpMailer$gp_group getGroup() {
        // Never null: without field 2 this is the empty gp_group, so use hasGroup to tell an
        // absent group from an empty one.
        return this.group_;
    }

    @Override
    public GpMailer$gp_groupOrBuilder getGroupOrBuilder() {
        // The message is immutable, so the same object serves as the OrBuilder view.
        return this.group_;
    }

    @Override
    public boolean hasTimestamp() {
        return (this.bitField0_ & 4) == 4;
    }

    @Override
    public int getTimestamp() {
        return this.timestamp_;
    }

    private void initFields() {
        this.result_ = 0;
        this.group_ = GpMailer$gp_group.getDefaultInstance();
        this.timestamp_ = 0;
    }

    /**
     * Cache for isInitialized: -1 not checked yet, 0 false, 1 true. The cache stays valid because
     * the fields never change after construction.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        // result is the only required field; a group, when present, must itself pass
        // isInitialized, and timestamp is never checked.
        if (!hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        } else if (!hasGroup() || getGroup().isInitialized()) {
            this.memoizedIsInitialized = 1;
            return true;
        } else {
            this.memoizedIsInitialized = 0;
            return false;
        }
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size caches of this message and, through computeMessageSize, of the nested
        // group before any bytes are written.
        getSerializedSize();
        // Fields are written in field-number order 1, 2, 3, and only when their presence bit is
        // set.
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeMessage(2, this.group_);
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeUInt32(3, this.timestamp_);
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Cache for getSerializedSize, -1 until first computed.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        if ((this.bitField0_ & 1) == 1) {
            // Each entry counts tag plus value bytes; a result of 150 takes one tag byte and two
            // varint bytes, so 3.
            size2 = 0 + CodedOutputStream.computeUInt32Size(1, this.result_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeMessageSize(2, this.group_);
        }
        if ((this.bitField0_ & 4) == 4) {
            size2 += CodedOutputStream.computeUInt32Size(3, this.timestamp_);
        }
        // Unknown fields count too, since writeTo emits them.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object rather than writing
        // these fields directly.
        return super.writeReplace();
    }

    public static GpMailer$gp_get_group_res parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_get_group_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_get_group_res parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_get_group_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_get_group_res parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_get_group_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix first, so several messages can follow each other on one stream.
     */
    public static GpMailer$gp_get_group_res parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_get_group_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_get_group_res parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_get_group_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_get_group_res$Builder newBuilder() {
        return GpMailer$gp_get_group_res$Builder.create();
    }

    @Override
    public GpMailer$gp_get_group_res$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GpMailer$gp_get_group_res$Builder newBuilder(GpMailer$gp_get_group_res prototype) {
        // Starts from an empty builder and copies every present field of prototype into it.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GpMailer$gp_get_group_res$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GpMailer$gp_get_group_res$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, used when this message is edited as a nested field.
        return new GpMailer$gp_get_group_res$Builder(parent);
    }
}
