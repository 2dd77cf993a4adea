/*
 * Holds a protocol buffer message made of a repeated list of gp_kv entries (field 1) and an
 * optional boolean fetch_members (field 2), and converts it to and from the wire format. Every
 * static parseFrom and parseDelimitedFrom overload hands off to PARSER, whose parsePartialFrom
 * runs the stream constructor; that constructor appends each entry it reads to set_, stores
 * fetch_members on tag 16 and keeps other fields as unknown fields. bitField0_ tracks only
 * fetch_members presence, because a repeated field has no presence bit. The initialized check and
 * the serialized size are cached per instance after first use.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GpMailer$gp_get_group_list_req extends GeneratedMessage implements GpMailer$gp_get_group_list_reqOrBuilder {

    private static final long serialVersionUID = 0L;
    private GpMailer$gp_get_group_list_req(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }
    private GpMailer$gp_get_group_list_req(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final GpMailer$gp_get_group_list_req defaultInstance;
    public static GpMailer$gp_get_group_list_req getDefaultInstance() { return defaultInstance; }
    public GpMailer$gp_get_group_list_req getDefaultInstanceForType() { return defaultInstance; }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    /**
     * initFields leaves set_ as the shared empty list and fetchMembers_ false, so absent fields
     * read as empty and false.
     */
    private GpMailer$gp_get_group_list_req(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        initFields();
        // Local flag (bit 0x1) recording whether set_ has been swapped for a fresh ArrayList
        // during this parse.
        int mutable_bitField0_ = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2 = 10. The
                    // first such tag replaces the empty list with a new ArrayList so later entries
                    // can be appended.
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            set_ = new ArrayList<GpMailer$gp_kv>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        // Each entry is parsed as a nested gp_kv message by its own PARSER, and
                        // the entries keep the order they had on the wire.
                        set_.add(input.readMessage(GpMailer$gp_kv.PARSER, extensionRegistry));
                        break;
                    }
                    // Tag 16 is field 2 with wire type 0: 2 << 3 | 0 = 16. A repeated occurrence
                    // overwrites the earlier value.
                    case 16: {
                        bitField0_ |= 0x00000001;
                        fetchMembers_ = input.readBool();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly built message travels with the exception so a caller can inspect what was
            // parsed before the error.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The list is wrapped as unmodifiable only when it was allocated here; otherwise set_
            // keeps the empty list set by initFields.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                set_ = Collections.unmodifiableList(set_);
            }
            // Runs even when parsing fails, so the unknown fields gathered so far are always
            // stored on this instance.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return GpMailer.internal_static_gp_get_group_list_req_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_get_group_list_req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        GpMailer$gp_get_group_list_req.class, GpMailer$gp_get_group_list_req$Builder.class);
    }

    public static Parser<GpMailer$gp_get_group_list_req> PARSER =
            new com.google.protobuf.AbstractParser<GpMailer$gp_get_group_list_req>() {
                public GpMailer$gp_get_group_list_req parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new GpMailer$gp_get_group_list_req(input, extensionRegistry);
                }
            };

    @Override
    public Parser<GpMailer$gp_get_group_list_req> getParserForType() { return PARSER; }

    /**
     * Bit 0x1 here marks fetch_members as present; the set list has no presence bit and is treated
     * as present when non-empty.
     */
    int bitField0_;
    // repeated .gp_kv set = 1;
    public static final int SET_FIELD_NUMBER = 1;
    List<GpMailer$gp_kv> set_;
    public List<GpMailer$gp_kv> getSetList() {
        return set_;
    }
    /**
     * Returns the same list as getSetList, typed against the read-only interface of the entries.
     */
    public List<? extends GpMailer$gp_kvOrBuilder>
    getSetOrBuilderList() {
        return set_;
    }
    public int getSetCount() {
        return set_.size();
    }
    public GpMailer$gp_kv getSet(int index) {
        return set_.get(index);
    }
    public GpMailer$gp_kvOrBuilder getSetOrBuilder(
            int index) {
        return set_.get(index);
    }

    // optional bool fetch_members = 2;
    public static final int FETCH_MEMBERS_FIELD_NUMBER = 2;
    boolean fetchMembers_;
    public boolean hasFetchMembers() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    public boolean getFetchMembers() {
        return fetchMembers_;
    }

    private void initFields() {
        set_ = Collections.emptyList();
        fetchMembers_ = false;
    }
    private byte memoizedIsInitialized = -1;
    /**
     * Cache of the result: -1 means not yet computed, 0 means false, 1 means true.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // This message has no required fields of its own, so it is complete only when every gp_kv
        // entry reports itself complete; an empty list passes.
        for (int i1 = 0; i1 < getSetCount(); i1++) {
            if (!getSet(i1).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws java.io.IOException {
        // Called only to fill memoizedSerializedSize before writing; its result is unused.
        getSerializedSize();
        // Entries are written in list order, each under field 1, and fetch_members follows only
        // when its presence bit is set.
        for (int i1 = 0; i1 < set_.size(); i1++) {
            output.writeMessage(1, set_.get(i1));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBool(2, fetchMembers_);
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i1 = 0; i1 < set_.size(); i1++) {
            // Each entry costs a tag byte, a varint length and its body: a 5-byte entry adds 1 + 1
            // + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, set_.get(i1));
        }
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            // A bool always takes one byte after its tag, so fetch_members adds 2 bytes whenever
            // it is present.
            size += CodedOutputStream.computeBoolSize(2, fetchMembers_);
        }
        size += getUnknownFields().getSerializedSize();
        // Later calls return this cached value without recomputing it.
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

    public static GpMailer$gp_get_group_list_req parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then parses exactly that many bytes as one message.
     */
    public static GpMailer$gp_get_group_list_req parseDelimitedFrom(java.io.InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static GpMailer$gp_get_group_list_req parseDelimitedFrom(
            java.io.InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_get_group_list_req parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_get_group_list_req$Builder newBuilder() { return GpMailer$gp_get_group_list_req$Builder.create(); }
    public GpMailer$gp_get_group_list_req$Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype's entries and flag into it.
     */
    public static GpMailer$gp_get_group_list_req$Builder newBuilder(GpMailer$gp_get_group_list_req prototype) {
        return newBuilder().mergeFrom(prototype);
    }
    public GpMailer$gp_get_group_list_req$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected GpMailer$gp_get_group_list_req$Builder newBuilderForType(
            BuilderParent parent) {
        // The parent gets change notifications when this builder sits inside an enclosing
        // message's builder.
        GpMailer$gp_get_group_list_req$Builder builder = new GpMailer$gp_get_group_list_req$Builder(parent);
        return builder;
    }

    static {
        // The default instance has an empty set list and an absent fetch_members flag that reads
        // false.
        defaultInstance = new GpMailer$gp_get_group_list_req(true);
        defaultInstance.initFields();
    }
}
