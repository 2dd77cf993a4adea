/*
 * Holds a protobuf request with a required unsigned 64-bit group id as field 1 and a repeated list
 * of member id strings as field 2. Messages come from a builder or from wire bytes through PARSER,
 * whose parsePartialFrom runs the stream constructor; every static parse overload delegates to
 * PARSER. Member ids are stored as raw bytes in a LazyStringList and turned into String only when
 * read. Only the group id has a presence bit and is checked by isInitialized, so the list may be
 * empty. The serialized size and the initialization state are computed once and cached.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class GpMailer$gp_add_member_req
        extends GeneratedMessage
        implements GpMailer$gp_add_member_reqOrBuilder
{
    public static Parser<GpMailer$gp_add_member_req> PARSER;
    /**
     * Shared empty instance: group id 0 with its bit clear and memberIds_ set to the shared empty
     * list, so isInitialized on it returns false.
     */
    private static final GpMailer$gp_add_member_req defaultInstance;
    public static final int GROUP_ID_FIELD_NUMBER = 1;
    /**
     * Field 2 with length-delimited wire type 2 gives tag 18. That tag fits in one byte, which is
     * why getSerializedSize adds one byte per member id.
     */
    public static final int MEMBER_IDS_FIELD_NUMBER = 2;

    static {
        defaultInstance = new GpMailer$gp_add_member_req(true);
        defaultInstance.initFields();
    }

    public static GpMailer$gp_add_member_req getDefaultInstance() {
        return defaultInstance;
    }

    public GpMailer$gp_add_member_req getDefaultInstanceForType() {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_add_member_req_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_add_member_req_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_add_member_req.class, GpMailer$gp_add_member_req$Builder.class);
    }

    private GpMailer$gp_add_member_req(GeneratedMessage.Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for the default instance; the static block calls initFields right afterwards.
     */
    private GpMailer$gp_add_member_req(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }


    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    // Reads fields until the end of the stream or an unhandled tag.
    private GpMailer$gp_add_member_req(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        // Starts with groupId_ 0 and the shared empty list, so input without field 2 yields an
        // empty member list.
        initFields();
        // Local bit 0x2 tracks whether memberIds_ has been replaced by a fresh mutable list during
        // this parse; it never reaches bitField0_.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 8:
                        // Tag 8 is field 1 as a varint; a later field 1 overwrites the earlier
                        // value.
                        bitField0_ |= 1;
                        groupId_ = input.readUInt64();
                        break;
                    case 18:
                        // On the first id, the shared empty list is swapped for a new
                        // LazyStringArrayList so nothing is added to the shared one. Later ids
                        // append to the same list in wire order, and duplicates are kept.
                        if ((mutable_bitField0_ & 0x2) != 2) {
                            memberIds_ = new LazyStringArrayList();
                            mutable_bitField0_ |= 2;
                        }
                        // Stored as bytes with no UTF-8 decoding at this point; decoding happens
                        // in getMemberIds.
                        memberIds_.add(input.readBytes());
                        break;
                    default:
                        // Unknown tags are kept so writeTo can emit them again; only a false
                        // return, for an end-group tag, stops the loop.
                        if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                            done = true;
                        break;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Hands the partial message to the caller with the exception.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, wrapping a list built during this parse as read-only. When no
            // id was read, the shared empty list stays in place unwrapped.
            if ((mutable_bitField0_ & 0x2) == 2)
                memberIds_ = new UnmodifiableLazyStringList(memberIds_);

            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }
    }

    public Parser<GpMailer$gp_add_member_req> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    /**
     * Read with readUInt64 into a signed long, so values above 9223372036854775807 come back
     * negative from getGroupId.
     */
    long groupId_;
    public boolean hasGroupId() {
        return (bitField0_ & 0x1) == 1;
    }
    public long getGroupId() {
        return groupId_;
    }

    LazyStringList memberIds_;
    /**
     * Returns the stored list itself; after a parse that read ids, this is the read-only wrapper.
     */
    public List<String> getMemberIdsList() {
        return memberIds_;
    }
    public int getMemberIdsCount() {
        return memberIds_.size();
    }
    /**
     * Decodes the stored bytes to String. An index outside 0 to count minus 1 throws
     * IndexOutOfBoundsException from the list.
     */
    public String getMemberIds(int index) {
        return memberIds_.get(index);
    }
    /**
     * Returns the bytes as read, without decoding them to String.
     */
    public ByteString getMemberIdsBytes(int index) {
        return memberIds_.getByteString(index);
    }

    private void initFields() {
        groupId_ = 0L;
        memberIds_ = LazyStringArrayList.EMPTY;
    }

    private byte memoizedIsInitialized;
    public final boolean isInitialized() {
        byte memoizedIsInitializedByte = memoizedIsInitialized;
        if (memoizedIsInitializedByte != -1) {
            // Returns the cached answer from an earlier call.
            return memoizedIsInitializedByte == 1;
        }

        boolean initialized = true;
        // Only the group id is required; an empty member list does not fail this check.
        if (!hasGroupId()) {
            memoizedIsInitialized = 0;
            initialized = false;
        } else {
            memoizedIsInitialized = 1;
        }

        return initialized;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills the size cache before writing.
        getSerializedSize();

        if ((bitField0_ & 0x1) == 1)
            output.writeUInt64(1, groupId_);

        // Each id is written as its own field 2 entry in list order, so a parse followed by
        // writeTo keeps both order and duplicates.
        int i = 0;
        while (i < memberIds_.size()) {
            output.writeBytes(2, memberIds_.getByteString(i));
            i++;
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize;
    public int getSerializedSize() {
        // sizeByte collects the total; a cached value is returned before any summing.
        int sizeByte = 0;
        int size = memoizedSerializedSize;
        if (size != -1) return size;


        if ((bitField0_ & 0x1) == 1)
            sizeByte += CodedOutputStream.computeUInt64Size(1, groupId_);

        int j = 0;
        int i = 0;
        while (i < memberIds_.size()) {
            // Counts the length prefix plus the bytes of each id, without the tag.
            j += CodedOutputStream.computeBytesSizeNoTag(memberIds_.getByteString(i));

            i++;
        }
        sizeByte += j;

        // Adds one tag byte per id. For example, group id 300 costs 1 + 2 = 3; ids "ab" and "xyz"
        // cost (1+2) + (1+3) = 7 plus 2 tag bytes, which is 9; the total is 12 with no unknown
        // fields.
        sizeByte += 1 * getMemberIdsList().size();

        sizeByte += getUnknownFields().getSerializedSize();
        // Cached from here on; -1 means not yet computed.
        memoizedSerializedSize = sizeByte;


        return sizeByte;
    }

    private static final long serialVersionUID = 0L;
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }


    public static GpMailer$gp_add_member_req parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_add_member_req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_add_member_req parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_add_member_req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_add_member_req parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_add_member_req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_add_member_req parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_add_member_req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_add_member_req parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_add_member_req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_add_member_req$Builder newBuilder() {
        return GpMailer$gp_add_member_req$Builder.create();
    }

    public GpMailer$gp_add_member_req$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Copies the prototype into a fresh builder; toBuilder relies on this.
     */
    public static GpMailer$gp_add_member_req$Builder newBuilder(GpMailer$gp_add_member_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public GpMailer$gp_add_member_req$Builder toBuilder() {
        return newBuilder(this);
    }

    protected GpMailer$gp_add_member_req$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new GpMailer$gp_add_member_req$Builder(parent);
    }

    static {
        // Assigned after defaultInstance is built. The inherited parseFrom methods check
        // isInitialized after parsing and reject input with no group id; parsePartialFrom does
        // not.
        PARSER = new AbstractParser<GpMailer$gp_add_member_req>() {
            public GpMailer$gp_add_member_req parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new GpMailer$gp_add_member_req(input, extensionRegistry);
            }
        };
    }
}
