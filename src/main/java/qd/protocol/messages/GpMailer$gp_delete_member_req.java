/*
 * Represents a request that names one group by a 64-bit id and lists any number of member ids as
 * strings, encoded in the protobuf wire format. The static parse methods hand bytes to PARSER,
 * whose stream constructor fills groupId_, appends each member id entry to memberIds_, and then
 * makes that list read-only. getSerializedSize and writeTo walk the same fields in field-number
 * order: the first sizes the output and caches the total, and the second emits it, followed by any
 * unknown fields kept from parsing. Only the group id is required, so an empty member list still
 * passes isInitialized.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class GpMailer$gp_delete_member_req extends GeneratedMessage implements GpMailer$gp_delete_member_reqOrBuilder {
    /**
     * Only bit 0x1, for groupId, is used here; the member list has no presence bit and is judged
     * by its size.
     */
    int bitField0_;
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    /**
     * A uint64 read into a signed long, so values from 2^63 up read as negative.
     */
    long groupId_;
    public static final int MEMBER_IDS_FIELD_NUMBER = 2;
    /**
     * Holds each member id as received. It starts as the shared LazyStringArrayList.EMPTY and is
     * replaced, not modified, when parsing finds entries.
     */
    LazyStringList memberIds_;
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means the group id is missing, and 1
     * means it is present.
     */
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private static final long serialVersionUID = 0;
    public static Parser<GpMailer$gp_delete_member_req> PARSER;
    /**
     * Default instance: group id 0 with no presence bit, and the shared empty member list.
     */
    private static final GpMailer$gp_delete_member_req defaultInstance;

    /**
     * Built from a builder; only unknown fields are taken here, and field values come from the
     * builder's side.
     */
    private GpMailer$gp_delete_member_req(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    private GpMailer$gp_delete_member_req(final boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GpMailer$gp_delete_member_req getDefaultInstance() {
        return GpMailer$gp_delete_member_req.defaultInstance;
    }

    @Override
    public GpMailer$gp_delete_member_req getDefaultInstanceForType() {
        return GpMailer$gp_delete_member_req.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Tag 8 is field 1 as a varint ((1 << 3) | 0), and tag 18 is field 2 length-delimited ((2 <<
     * 3) | 2). Member ids accumulate in wire order, duplicates included, while a repeated group id
     * keeps the last value read.
     */
    private GpMailer$gp_delete_member_req(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        // Local flag, separate from bitField0_, that records whether memberIds_ has been given its
        // own list during this parse.
        int mutable_bitField0_ = 0;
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
                        if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        this.bitField0_ |= 0x1;
                        this.groupId_ = input.readUInt64();
                        break;
                    }
                    case 18: {
                        // On the first member id, replaces the shared EMPTY list with a fresh one
                        // so the shared instance is never appended to. For ids "a" then "b", the
                        // list is created once and receives both.
                        if ((mutable_bitField0_ & 0x2) != 0x2) {
                            this.memberIds_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 0x2;
                        }
                        // Stored as raw bytes; conversion to String is left to the list when
                        // getMemberIds is called.
                        this.memberIds_.add(input.readBytes());
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly filled message so the caller can see what was read before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e2) {
            throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Wraps the list as read-only only when this parse created it; otherwise memberIds_ is
            // still the EMPTY list. This runs on error too, so an unfinished message attached to
            // an exception also has a read-only list.
            if ((mutable_bitField0_ & 0x2) == 0x2) {
                this.memberIds_ = new UnmodifiableLazyStringList(this.memberIds_);
            }
            // Kept in finally so that partial messages also carry the unknown fields read so far.
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_delete_member_req_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_delete_member_req_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_delete_member_req.class, GpMailer$gp_delete_member_req$Builder.class);
    }

    @Override
    public Parser<GpMailer$gp_delete_member_req> getParserForType() {
        return GpMailer$gp_delete_member_req.PARSER;
    }

    @Override
    public boolean hasGroupId() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public long getGroupId() {
        return this.groupId_;
    }

    /**
     * Returns the stored list itself, which after parsing is either the read-only wrapper or
     * EMPTY.
     */
    @Override
    public List<String> getMemberIdsList() {
        return this.memberIds_;
    }

    @Override
    public int getMemberIdsCount() {
        return this.memberIds_.size();
    }

    /**
     * The index must be in the range 0 to getMemberIdsCount() - 1.
     */
    @Override
    public String getMemberIds(final int index) {
        return this.memberIds_.get(index);
    }

    /**
     * Returns the same entry as getMemberIds, but as the bytes read from the wire, with no String
     * conversion.
     */
    @Override
    public ByteString getMemberIdsBytes(final int index) {
        return this.memberIds_.getByteString(index);
    }

    /**
     * Sets the defaults used before parsing and for the default instance. The EMPTY list is
     * shared, which is why the parser swaps it out before adding.
     */
    private void initFields() {
        this.groupId_ = 0L;
        this.memberIds_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Requires only the group id; member ids are optional, and there may be none.
     */
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        if (!this.hasGroupId()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the group id if its bit is set, then every member id as its own field-2 entry in list
     * order, then the unknown fields.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fills the size cache; the result is not used here.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeUInt64(1, this.groupId_);
        }
        for (int i = 0; i < this.memberIds_.size(); ++i) {
            output.writeBytes(2, this.memberIds_.getByteString(i));
        }
        this.getUnknownFields().writeTo(output);
    }

    /**
     * Each member id costs its length prefix plus its bytes, from computeBytesSizeNoTag, plus one
     * tag byte added separately at the end. Example: group id 1 gives 1 + 1 = 2, and member ids
     * "ab" and "xyz" give (1+2) + (1+3) = 7 bytes of data plus 2 tag bytes, so 11 in total before
     * unknown fields.
     */
    @Override
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 0x1) {
            size += CodedOutputStream.computeUInt64Size(1, this.groupId_);
        }
        int dataSize = 0;
        for (int i = 0; i < this.memberIds_.size(); ++i) {
            dataSize += CodedOutputStream.computeBytesSizeNoTag(this.memberIds_.getByteString(i));
        }
        // Field 2 with wire type 2 encodes its tag as the single byte 18, so one byte per entry is
        // enough.
        size = size + dataSize + 1 * this.getMemberIdsList().size();
        size += this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    /**
     * Every parse method goes through PARSER, and through AbstractParser they reject a message
     * that lacks the group id. The delimited forms read a varint length prefix first.
     */
    public static GpMailer$gp_delete_member_req parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(data);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(data);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(input);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_delete_member_req parseDelimitedFrom(final InputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_delete_member_req parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final CodedInputStream input) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(input);
    }

    public static GpMailer$gp_delete_member_req parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_delete_member_req.PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_delete_member_req$Builder newBuilder() {
        return GpMailer$gp_delete_member_req$Builder.create();
    }

    @Override
    public GpMailer$gp_delete_member_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype's group id and member ids into a new builder; toBuilder relies on this.
     */
    public static GpMailer$gp_delete_member_req$Builder newBuilder(final GpMailer$gp_delete_member_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GpMailer$gp_delete_member_req$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GpMailer$gp_delete_member_req$Builder newBuilderForType(final GeneratedMessage$BuilderParent parent) {
        return new GpMailer$gp_delete_member_req$Builder(parent);
    }

    static {
        // PARSER is built before defaultInstance, and its parsePartialFrom leaves the
        // required-field check to its callers.
        PARSER = new AbstractParser<GpMailer$gp_delete_member_req>() {
            @Override
            public GpMailer$gp_delete_member_req parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GpMailer$gp_delete_member_req(input, extensionRegistry);
            }
        };
        (defaultInstance = new GpMailer$gp_delete_member_req(true)).initFields();
    }
}
