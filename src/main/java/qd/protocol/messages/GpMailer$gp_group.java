/*
 * Holds an immutable group record with a required unsigned 64-bit id (field 1), a repeated list of
 * gp_kv entries (field 2), an optional fetchMembers flag (field 3) and a repeated list of
 * gp_member entries (field 4). Only the scalar fields have presence bits in bitField0_; a list is
 * empty when nothing was read for it. The parsing constructor appends list entries to new
 * ArrayLists and seals them as unmodifiable once input ends or fails, so the isInitialized and
 * size caches never go stale. writeTo and getSerializedSize walk the fields in the same order, so
 * the computed size matches the bytes written.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GpMailer$gp_group extends GeneratedMessage implements GpMailer$gp_groupOrBuilder {
    public static final int FETCH_MEMBERS_FIELD_NUMBER = 3;
    public static final int ID_FIELD_NUMBER = 1;
    public static final int MEMBERS_FIELD_NUMBER = 4;
    public static final int SET_FIELD_NUMBER = 2;
    /**
     * Shared empty group; its lists stay null until the static block runs initFields.
     */
    private static final GpMailer$gp_group defaultInstance = new GpMailer$gp_group(true);
    private static final long serialVersionUID = 0;
    /**
     * Presence bits: 1 for id, 2 for fetchMembers. The repeated fields have no bit; an empty list
     * stands for absence.
     */
    int bitField0_;
    boolean fetchMembers_;
    long id_;
    /**
     * Either the shared empty list or an unmodifiable wrapper once construction finishes.
     */
    List<GpMailer$gp_member> members_;
    List<GpMailer$gp_kv> set_;
    private final UnknownFieldSet unknownFields;

    static {
        defaultInstance.initFields();
    }

    /**
     * Called when a builder builds; it takes the builder's unknown fields and starts both caches
     * at -1.
     */
    private GpMailer$gp_group(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Only for defaultInstance; it skips initFields, so the lists must be set afterwards.
     */
    private GpMailer$gp_group(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GpMailer$gp_group getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public GpMailer$gp_group getDefaultInstanceForType() {
        return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or until parseUnknownField returns false. Tags 18 and
     * 34 are the length-delimited fields 2 and 4, each carrying one list element, so a list of
     * three entries arrives as three separate tags, kept in arrival order.
     */
    private GpMailer$gp_group(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Lists start as the shared empty list, which cannot be added to, hence the replacement on
        // the first element.
        initFields();
        // bits 2 and 8 mark the repeated lists already replaced by mutable copies
        int mutable_bitField0_ = 0;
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
                            // readUInt64 yields a signed long, so ids above 9223372036854775807
                            // show as negative.
                            this.id_ = input.readUInt64();
                            break;
                        case 18:
                            // The first element of field 2 swaps the empty list for a new
                            // ArrayList; later elements append to it.
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.set_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }
                            this.set_.add(input.readMessage(GpMailer$gp_kv.PARSER, extensionRegistry));
                            break;
                        case 24:
                            this.bitField0_ |= 2;
                            // A repeated field 1 or 3 overwrites the earlier value, so the last
                            // value read wins.
                            this.fetchMembers_ = input.readBool();
                            break;
                        case 34:
                            if ((mutable_bitField0_ & 8) != 8) {
                                this.members_ = new ArrayList<>();
                                mutable_bitField0_ |= 8;
                            }
                            this.members_.add(input.readMessage(GpMailer$gp_member.PARSER, extensionRegistry));
                            break;
                        default:
                            // Unknown fields go into unknownFields2 and are written back by
                            // writeTo.
                            if (!parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled group is attached so the caller can see what was read.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The lists are sealed on failure as well, so the unfinished message handed to the
                // caller cannot be altered through them.
                if ((mutable_bitField0_ & 2) == 2) {
                    this.set_ = Collections.unmodifiableList(this.set_);
                }
                if ((mutable_bitField0_ & 8) == 8) {
                    this.members_ = Collections.unmodifiableList(this.members_);
                }
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Only lists that were replaced are wrapped; an untouched field keeps the shared empty
        // list.
        if ((mutable_bitField0_ & 2) == 2) {
            this.set_ = Collections.unmodifiableList(this.set_);
        }
        if ((mutable_bitField0_ & 8) == 8) {
            this.members_ = Collections.unmodifiableList(this.members_);
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_group_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_group_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_group.class, GpMailer$gp_group$Builder.class);
    }

    /**
     * Every static parseFrom below goes through this; the library's parse methods reject a group
     * whose isInitialized is false, such as one without an id.
     */
    public static Parser<GpMailer$gp_group> PARSER = new AbstractParser<GpMailer$gp_group>() {
        @Override
        public GpMailer$gp_group parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new GpMailer$gp_group(input, extensionRegistry);
        }
    };

    @Override
    public Parser<GpMailer$gp_group> getParserForType() {
        return PARSER;
    }

    @Override
    public boolean hasId() {
        return (this.bitField0_ & 1) == 1;
    }

    @Override
    public long getId() {
        return this.id_;
    }

    @Override
    public List<GpMailer$gp_kv> getSetList() {
        // Returns the stored list itself, which is unmodifiable, so callers cannot add to it.
        return this.set_;
    }

    @Override
    public List<? extends GpMailer$gp_kvOrBuilder> getSetOrBuilderList() {
        return this.set_;
    }

    @Override
    public int getSetCount() {
        return this.set_.size();
    }

    @Override
    public GpMailer$gp_kv getSet(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getSetCount() minus 1.
        return this.set_.get(index);
    }

    @Override
    public GpMailer$gp_kvOrBuilder getSetOrBuilder(int index) {
        return this.set_.get(index);
    }

    @Override
    public boolean hasFetchMembers() {
        return (this.bitField0_ & 2) == 2;
    }

    @Override
    public boolean getFetchMembers() {
        // False both when the flag was sent as false and when it was absent; hasFetchMembers tells
        // them apart.
        return this.fetchMembers_;
    }

    @Override
    public List<GpMailer$gp_member> getMembersList() {
        return this.members_;
    }

    @Override
    public List<? extends GpMailer$gp_memberOrBuilder> getMembersOrBuilderList() {
        return this.members_;
    }

    @Override
    public int getMembersCount() {
        return this.members_.size();
    }

    @Override
    public GpMailer$gp_member getMembers(int index) {
        return this.members_.get(index);
    }

    @Override
    public GpMailer$gp_memberOrBuilder getMembersOrBuilder(int index) {
        return this.members_.get(index);
    }

    private void initFields() {
        this.id_ = 0;
        this.set_ = Collections.emptyList();
        this.fetchMembers_ = false;
        this.members_ = Collections.emptyList();
    }

    /**
     * Cache for isInitialized: -1 not checked yet, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        // Reached only when nothing is cached yet; a cached 0 falls through to return false.
        if (isInitialized != 0) {
            // id is required, and every kv and member entry must pass its own isInitialized, while
            // fetchMembers is never checked. The first failing entry stops the scan and caches 0.
            if (!hasId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            for (int i = 0; i < getSetCount(); i++) {
                if (!getSet(i).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i2 = 0; i2 < getMembersCount(); i2++) {
                if (!getMembers(i2).isInitialized()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = 1;
            return true;
        }
        return false;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fills this group's size cache and those of its list entries before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt64(1, this.id_);
        }
        // Each list element gets its own tag 2 or tag 4 entry in list order, placed by field
        // number among the scalar fields.
        for (int i = 0; i < this.set_.size(); i++) {
            output.writeMessage(2, this.set_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeBool(3, this.fetchMembers_);
        }
        for (int i2 = 0; i2 < this.members_.size(); i2++) {
            output.writeMessage(4, this.members_.get(i2));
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
            // An id of 300 costs one tag byte and two varint bytes, so 3; fetchMembers always
            // costs 2, one tag byte and one value byte.
            size2 = 0 + CodedOutputStream.computeUInt64Size(1, this.id_);
        }
        for (int i = 0; i < this.set_.size(); i++) {
            // A list entry costs its tag, a length prefix and the entry's own size; an entry of 5
            // bytes adds 1 + 1 + 5 = 7.
            size2 += CodedOutputStream.computeMessageSize(2, this.set_.get(i));
        }
        if ((this.bitField0_ & 2) == 2) {
            size2 += CodedOutputStream.computeBoolSize(3, this.fetchMembers_);
        }
        for (int i2 = 0; i2 < this.members_.size(); i2++) {
            size2 += CodedOutputStream.computeMessageSize(4, this.members_.get(i2));
        }
        // Unknown fields count because writeTo emits them too.
        int size3 = size2 + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size3;
        return size3;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object.
        return super.writeReplace();
    }

    public static GpMailer$gp_group parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_group parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_group parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static GpMailer$gp_group parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static GpMailer$gp_group parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_group parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Expects a varint length prefix before the group bytes.
     */
    public static GpMailer$gp_group parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static GpMailer$gp_group parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_group parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }

    public static GpMailer$gp_group parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_group$Builder newBuilder() {
        return GpMailer$gp_group$Builder.create();
    }

    @Override
    public GpMailer$gp_group$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GpMailer$gp_group$Builder newBuilder(GpMailer$gp_group prototype) {
        // Copies every present field and list entry of prototype into a new builder.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GpMailer$gp_group$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GpMailer$gp_group$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // Builder tied to a parent builder, for editing this group as a nested field.
        return new GpMailer$gp_group$Builder(parent);
    }
}
