/*
 * Immutable protobuf message holding a required string id (field 1) and a repeated list of
 * GpMailer$gp_kv entries (field 2). An instance comes from the static default instance, from a
 * builder through the private builder constructor, or from the private stream constructor, which
 * reads tags until the input ends. Serialization goes through getSerializedSize, which memoizes
 * the byte count, and writeTo, which emits the id, then each list entry in order, then any
 * retained unknown fields. The id is stored as either a String or a ByteString, and its two
 * getters convert it lazily and cache the converted form back into the same field.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code gp_member}
 * 
 * <pre>
 * gp member
 * </pre>
 */
public  final class GpMailer$gp_member extends
        GeneratedMessage
         implements GpMailer$gp_memberOrBuilder {
    // Use gp_member.newBuilder() to construct.
    private GpMailer$gp_member(GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Keeps the builder's unknown fields so that fields this type does not declare survive the
        // step from builder to message.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Called only from the static initializer; it leaves id_ and set_ unset, so initFields must
     * run right after it, as the static block does.
     */
    private GpMailer$gp_member(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final GpMailer$gp_member defaultInstance;
    public static GpMailer$gp_member getDefaultInstance() {
        return defaultInstance;
    }

    public GpMailer$gp_member getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
        return this.unknownFields;
    }
    private GpMailer$gp_member(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Defaults come first, so fields missing from the input keep the empty string for id_ and
        // the shared empty list for set_.
        initFields();
        // Bit 0x2 records whether set_ has been replaced by a private ArrayList during this parse;
        // the empty list from initFields cannot take additions.
        int mutable_bitField0_ = 0;
        UnknownFieldSet$Builder unknownFields =
            UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the end of the input was reached.
                    case 0:
                        done = true;
                        break;
                    // Any tag not matched by a case goes to the unknown-field set; when
                    // parseUnknownField returns false, parsing must stop, so the loop ends.
                    default: {
                        if (!parseUnknownField(input, unknownFields,
                                                       extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited value.
                    // The raw ByteString is stored and decoded to text only when getId is called,
                    // and a repeated id tag overwrites the earlier value.
                    case 10: {
                        bitField0_ |= 0x00000001;
                        id_ = input.readBytes();
                        break;
                    }
                    // Tag 18 is field 2, length-delimited (2 << 3 | 2); each occurrence appends
                    // one parsed gp_kv, so entries keep their wire order.
                    case 18: {
                        if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                            set_ = new ArrayList<GpMailer$gp_kv>();
                            mutable_bitField0_ |= 0x00000002;
                        }
                        set_.add(input.readMessage(GpMailer$gp_kv.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // InvalidProtocolBufferException is caught before IOException because it is a
            // subclass; the partly read message is attached so callers can see what was parsed.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // The finally block runs on success and on failure alike, so even an unfinished
            // message attached to an exception gets a read-only list and a built unknown-field
            // set.
            if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                set_ = Collections.unmodifiableList(set_);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor
        getDescriptor() {
        return GpMailer.internal_static_gp_member_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable
        internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_member_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                GpMailer$gp_member.class, GpMailer$gp_member$Builder.class);
    }

    /**
     * Shared parser that every static parseFrom and parseDelimitedFrom overload below delegates
     * to.
     */
    public static Parser<GpMailer$gp_member> PARSER =
        new GpMailer$gp_member$1();

    @Override
    public Parser<GpMailer$gp_member> getParserForType() {
        return PARSER;
    }

    int bitField0_;
    // required string id = 1;
    public static final int ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString; getId and getIdBytes switch it to whichever form was
     * last requested.
     */
    Object id_;
    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    public boolean hasId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    public String getId() {
        Object ref = id_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            // Invalid UTF-8 is still returned as decoded text, but the bytes are kept, so
            // getIdBytes and writeTo emit exactly the original bytes.
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                id_ = s;
            }
            return s;
        }
    }
    /**
     * <pre>
     * 通讯信息ID
     * </pre>
     */
    public ByteString
        getIdBytes() {
        Object ref = id_;
        if (ref instanceof String) {
            ByteString b =
                ByteString.copyFromUtf8(
                    (String) ref);
            // Caching the encoding means later size and write calls do not encode the string
            // again.
            id_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    // repeated .gp_kv set = 2;
    public static final int SET_FIELD_NUMBER = 2;
    List<GpMailer$gp_kv> set_;
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    public List<GpMailer$gp_kv> getSetList() {
        // Returns the stored list itself; after stream parsing it is either the empty list or an
        // unmodifiable wrapper.
        return set_;
    }
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    public List<? extends GpMailer$gp_kvOrBuilder>
        getSetOrBuilderList() {
        return set_;
    }
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    public int getSetCount() {
        return set_.size();
    }
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    public GpMailer$gp_kv getSet(int index) {
        return set_.get(index);
    }
    /**
     * <pre>
     * 通讯信息
     * </pre>
     */
    public GpMailer$gp_kvOrBuilder getSetOrBuilder(
            int index) {
        return set_.get(index);
    }

    private void initFields() {
        id_ = "";
        set_ = Collections.emptyList();
    }
    /**
     * Memo states: -1 not yet checked, 0 missing required data, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // The default instance fails here because its bitField0_ is 0. An empty set list passes,
        // but every entry that is present must itself be initialized.
        if (!hasId()) {
            memoizedIsInitialized = 0;
            return false;
        }
        for (int i = 0; i < getSetCount(); i++) {
            if (!getSet(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
                        throws IOException {
        // Called for its side effect, which memoizes this message's size before any bytes are
        // written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getIdBytes());
        }
        for (int i = 0; i < set_.size(); i++) {
            output.writeMessage(2, set_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        // For example, an id of "abc" with no list entries and no unknown fields gives 5 bytes:
        // one tag byte, one length byte and three data bytes.
        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                .computeBytesSize(1, getIdBytes());
        }
        for (int i = 0; i < set_.size(); i++) {
            size += CodedOutputStream
                .computeMessageSize(2, set_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        return super.writeReplace();
    }

    public static GpMailer$gp_member parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_member parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_member parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static GpMailer$gp_member parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GpMailer$gp_member parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_member parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GpMailer$gp_member parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input);
    }
    public static GpMailer$gp_member parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GpMailer$gp_member parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static GpMailer$gp_member parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_member$Builder newBuilder() { return GpMailer$gp_member$Builder.create(); }
    public GpMailer$gp_member$Builder newBuilderForType() { return newBuilder(); }
    public static GpMailer$gp_member$Builder newBuilder(GpMailer$gp_member prototype) {
        // Copies the prototype into a fresh builder through mergeFrom; the prototype itself stays
        // unchanged.
        return newBuilder().mergeFrom(prototype);
    }
    public GpMailer$gp_member$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected GpMailer$gp_member$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        GpMailer$gp_member$Builder builder = new GpMailer$gp_member$Builder(parent);
        return builder;
    }

    static {
        defaultInstance = new GpMailer$gp_member(true);
        // Field defaults are set here because the no-init constructor skips initFields.
        defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:gp_member)
}
