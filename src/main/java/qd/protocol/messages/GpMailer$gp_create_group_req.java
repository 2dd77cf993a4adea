/*
 * Protobuf message with a required string name (field 1), a repeated string list members (field
 * 2), an optional nested gp_position message (field 3) and an optional unsigned 32-bit type (field
 * 4). The private stream constructor decodes the wire tags into package-private fields and tracks
 * the presence of name, position and type in bitField0_ bits 0x1, 0x2 and 0x4. members has no
 * presence bit and is judged only by its size. Each string is held as either a String or a
 * ByteString, and the accessors convert between the two lazily. isInitialized requires name and,
 * when position is present, an initialized position. writeTo emits fields in number order and then
 * appends the unknown fields.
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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class GpMailer$gp_create_group_req extends GeneratedMessage implements
        GpMailer$gp_create_group_reqOrBuilder {
    private static final long serialVersionUID = 0L;
    /**
     * Shared instance with an empty name, the EMPTY members list, the default position and type 0,
     * and all presence bits clear; it fails isInitialized because name is absent.
     */
    private static final GpMailer$gp_create_group_req defaultInstance;
    public static final int MEMBERS_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    public static final int POSITION_FIELD_NUMBER = 3;
    public static final int TYPE_FIELD_NUMBER = 4;
    /**
     * Set once in the static block; every static parse method and getParserForType go through it.
     */
    public static Parser<GpMailer$gp_create_group_req> PARSER;
    /**
     * Bits: 0x1 name, 0x2 position, 0x4 type; members is not tracked here.
     */
    int bitField0_;
    /**
     * Either the shared LazyStringArrayList.EMPTY or a list filled during parsing and then wrapped
     * as unmodifiable; each element may be held as a String or as bytes.
     */
    LazyStringList members_;
    /**
     * Holds a String or a ByteString. getNameBytes always caches the bytes form, while getName
     * caches the String form only when the bytes are valid UTF-8, so check the type before any
     * cast.
     */
    Object name_;
    /**
     * Never null: initFields sets it to the gp_position default instance, and only hasPosition
     * tells a real value from that default.
     */
    GpMailer$gp_position position_;
    /**
     * Holds 0 when absent; use hasType to tell the two cases apart.
     */
    int type_;
    private byte memoizedIsInitialized;
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;

    /**
     * Takes over the builder's unknown fields and assigns no field value itself.
     */
    private GpMailer$gp_create_group_req(final GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * Called only from the static block to make the default instance; the boolean argument is
     * ignored.
     */
    private GpMailer$gp_create_group_req(final boolean b) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static GpMailer$gp_create_group_req getDefaultInstance() {
        return GpMailer$gp_create_group_req.defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    /**
     * Reads tags until end of input (tag 0) or an end-group tag. Each tag is the field number << 3
     * | wire type: 10 = 1<<3|2 is name, 18 = 2<<3|2 is members, 26 = 3<<3|2 is position and 32 =
     * 4<<3|0 is type. Any other tag is kept in unknownFields.
     */
    private GpMailer$gp_create_group_req(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        final UnknownFieldSet$Builder unknownFields$Builder = UnknownFieldSet.newBuilder();
        int n = 0;
        // Local flag: bit 0x2 records that members_ has been replaced by a fresh mutable list, so
        // only the first member allocates one and the finally block knows to wrap it.
        int n2 = 0;
        try {
            while (true) {
                Label0510: {
                    if (n != 0) {
                        break Label0510;
                    }
                    try {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0: {
                                n = 1;
                                continue;
                            }
                            default: {
                                if (!this.parseUnknownField(input, unknownFields$Builder,
                                        extensionRegistry, tag)) {
                                    n = 1;
                                    continue;
                                }
                                continue;
                            }
                            case 10: {
                                this.bitField0_ |= 0x1;
                                // The raw bytes are stored without UTF-8 decoding, which getName
                                // does on demand; a second name tag overwrites the first.
                                this.name_ = input.readBytes();
                                continue;
                            }
                            case 18: {
                                // initFields left members_ as the shared EMPTY list, which must
                                // not be added to, so the first element swaps in a private list.
                                if ((n2 & 0x2) != 0x2) {
                                    this.members_ = new LazyStringArrayList();
                                    n2 |= 0x2;
                                }
                                this.members_.add(input.readBytes());
                                continue;
                            }
                            case 26: {
                                GpMailer$gp_position$Builder toBuilder =
                                        null;
                                // If position has already appeared, the new occurrence is merged
                                // into the earlier one instead of replacing it, so fields set only
                                // in the first block survive.
                                if ((this.bitField0_ & 0x2) == 0x2) {
                                    toBuilder = this.position_.toBuilder();
                                }
                                this.position_ = input.readMessage(
                                        GpMailer$gp_position.PARSER, extensionRegistry);
                                if (toBuilder != null) {
                                    toBuilder.mergeFrom(this.position_);
                                    this.position_ = toBuilder.buildPartial();
                                }
                                // Unlike name and type, whose bits are set before reading, this
                                // bit is set only after the nested message has been read.
                                this.bitField0_ |= 2;
                                continue;
                            }
                            case 32: {
                                this.bitField0_ |= 4;
                                this.type_ = input.readUInt32();
                                continue;
                            }
                        }
                    } catch (InvalidProtocolBufferException cause) {
                        // Attaches this partly filled instance to the exception; I/O errors below
                        // are rewrapped the same way.
                        throw cause.setUnfinishedMessage(this);
                    } catch (IOException cause2) {
                        throw new InvalidProtocolBufferException(cause2.getMessage())
                                .setUnfinishedMessage(this);
                    }
                }
                break;
            }
        } finally {
            // Runs even after a failure, so an unfinished message exposes an unmodifiable members
            // list; a list left as EMPTY is not wrapped.
            if ((n2 & 0x2) == 0x2) {
                this.members_ = new UnmodifiableLazyStringList(this.members_);
            }
            this.unknownFields = unknownFields$Builder.build();
            this.makeExtensionsImmutable();
        }
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return GpMailer.internal_static_gp_create_group_req_descriptor;
    }

    @Override
    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return GpMailer.internal_static_gp_create_group_req_fieldAccessorTable
                .ensureFieldAccessorsInitialized(GpMailer$gp_create_group_req.class,
                        GpMailer$gp_create_group_req$Builder.class);
    }

    @Override
    public Parser<GpMailer$gp_create_group_req> getParserForType() {
        return GpMailer$gp_create_group_req.PARSER;
    }

    @Override
    public boolean hasName() {
        return (this.bitField0_ & 0x1) == 0x1;
    }

    @Override
    public String getName() {
        final Object name_ = this.name_;
        if (name_ instanceof String) {
            return (String) name_;
        }
        // Decodes the stored bytes on each call until they are cached; the bytes are replaced only
        // when they are valid UTF-8, so getNameBytes still returns the original bytes for invalid
        // input.
        final ByteString byteString = (ByteString) name_;
        final String stringUtf8 = byteString.toStringUtf8();
        if (byteString.isValidUtf8()) {
            this.name_ = stringUtf8;
        }
        return stringUtf8;
    }

    @Override
    public ByteString getNameBytes() {
        final Object name_ = this.name_;
        if (name_ instanceof String) {
            // Caches the encoded form so that later size and write passes don't encode the String
            // again.
            final ByteString byteString = ByteString.copyFromUtf8((String) name_);
            this.name_ = byteString;
            return byteString;
        }
        return (ByteString) name_;
    }

    @Override
    public List<String> getMembersList() {
        // Returns the internal list itself, not a copy; after parsing it is either unmodifiable or
        // the shared EMPTY list.
        return this.members_;
    }

    @Override
    public int getMembersCount() {
        return this.members_.size();
    }

    @Override
    public String getMembers(final int n) {
        // An index outside 0 to getMembersCount() - 1 throws IndexOutOfBoundsException from the
        // list.
        return this.members_.get(n);
    }

    @Override
    public ByteString getMembersBytes(final int n) {
        // Gives the element as bytes without forcing UTF-8 decoding.
        return this.members_.getByteString(n);
    }

    @Override
    public boolean hasPosition() {
        return (this.bitField0_ & 0x2) == 0x2;
    }

    @Override
    public GpMailer$gp_position getPosition() {
        // Returns the gp_position default instance rather than null when the field is absent.
        return this.position_;
    }

    @Override
    public GpMailer$gp_positionOrBuilder getPositionOrBuilder() {
        // The message object itself serves as its OrBuilder view, so this returns the same object
        // as getPosition.
        return this.position_;
    }

    @Override
    public boolean hasType() {
        return (this.bitField0_ & 0x4) == 0x4;
    }

    @Override
    public int getType() {
        return this.type_;
    }

    private void initFields() {
        this.name_ = "";
        this.members_ = LazyStringArrayList.EMPTY;
        this.position_ = GpMailer$gp_position.getDefaultInstance();
        this.type_ = 0;
    }

    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized != -1) {
            return memoizedIsInitialized == 1;
        }
        // name is the only required field; members and type never affect the result.
        if (!this.hasName()) {
            return (this.memoizedIsInitialized = 0) != 0;
        }
        // An absent position is skipped, but a present one must pass its own isInitialized check.
        if (this.hasPosition() && !this.getPosition().isInitialized()) {
            return (this.memoizedIsInitialized = 0) != 0;
        }
        return (this.memoizedIsInitialized = 1) != 0;
    }

    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Called to fill memoizedSerializedSize before writing; the returned value is discarded.
        this.getSerializedSize();
        if ((this.bitField0_ & 0x1) == 0x1) {
            output.writeBytes(1, this.getNameBytes());
        }
        // Each member is written as its own field-2 entry in list order; an empty list writes
        // nothing.
        for (int i = 0; i < this.members_.size(); ++i) {
            output.writeBytes(2, this.members_.getByteString(i));
        }
        if ((this.bitField0_ & 0x2) == 0x2) {
            output.writeMessage(3, this.position_);
        }
        if ((this.bitField0_ & 0x4) == 0x4) {
            output.writeUInt32(4, this.type_);
        }
        this.getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int n = this.memoizedSerializedSize;
        if (n == -1) {
            n = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // Example: name "x" costs 1 tag byte, 1 length byte and 1 data byte, giving 3.
                n += CodedOutputStream.computeBytesSize(1, this.getNameBytes());
            }
            int n2 = 0;
            for (int i = 0; i < this.members_.size(); ++i) {
                n2 += CodedOutputStream.computeBytesSizeNoTag(this.members_.getByteString(i));
            }
            // Every member tag (18) fits in one byte, hence size() * 1. Example: members "ab" and
            // "c" give n2 = (1+2) + (1+1) = 5, and adding 2 tag bytes gives 7.
            n = n + n2 + this.getMembersList().size() * 1;
            if ((this.bitField0_ & 0x2) == 0x2) {
                // Counts the tag, the length prefix and the nested message's bytes.
                n += CodedOutputStream.computeMessageSize(3, this.position_);
            }
            if ((this.bitField0_ & 0x4) == 0x4) {
                // Example: type 4 adds 2 bytes, tag 32 plus a one-byte varint.
                n += CodedOutputStream.computeUInt32Size(4, this.type_);
            }
            n += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = n;
        }
        return n;
    }

    public static GpMailer$gp_create_group_req parseFrom(final ByteString data)
            throws InvalidProtocolBufferException {
        // Each static parse overload forwards its source, and the extension registry where one is
        // given, to PARSER.
        return GpMailer$gp_create_group_req.PARSER
                .parseFrom(data);
    }

    public static GpMailer$gp_create_group_req parseFrom(final ByteString data,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER.parseFrom(data,
                extensionRegistry);
    }

    public static GpMailer$gp_create_group_req parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER
                .parseFrom(data);
    }

    public static GpMailer$gp_create_group_req parseFrom(final byte[] data,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER.parseFrom(data,
                extensionRegistry);
    }

    public static GpMailer$gp_create_group_req parseFrom(final InputStream input)
            throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER
                .parseFrom(input);
    }

    public static GpMailer$gp_create_group_req parseFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER.parseFrom(
                input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_req parseDelimitedFrom(final InputStream input)
            throws InvalidProtocolBufferException {
        // The delimited form expects a varint length prefix before the message bytes.
        return GpMailer$gp_create_group_req.PARSER
                .parseDelimitedFrom(input);
    }

    public static GpMailer$gp_create_group_req parseDelimitedFrom(final InputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER
                .parseDelimitedFrom(input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_req parseFrom(final CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER
                .parseFrom(input);
    }

    public static GpMailer$gp_create_group_req parseFrom(final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GpMailer$gp_create_group_req.PARSER.parseFrom(
                input, extensionRegistry);
    }

    public static GpMailer$gp_create_group_req$Builder newBuilder() {
        return GpMailer$gp_create_group_req$Builder.create();
    }

    @Override
    public GpMailer$gp_create_group_req$Builder newBuilderForType() {
        return newBuilder();
    }

    public static GpMailer$gp_create_group_req$Builder newBuilder(
            final GpMailer$gp_create_group_req prototype) {
        // Merges the prototype into an empty builder; toBuilder relies on this.
        return newBuilder().mergeFrom(prototype);
    }

    @Override
    public GpMailer$gp_create_group_req$Builder toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected GpMailer$gp_create_group_req$Builder newBuilderForType(
            final GeneratedMessage$BuilderParent parent) {
        // Ties the new builder to a parent builder, for editing this message as part of an
        // enclosing one.
        return new GpMailer$gp_create_group_req$Builder(parent);
    }

    @Override
    public GpMailer$gp_create_group_req getDefaultInstanceForType() {
        return GpMailer$gp_create_group_req.defaultInstance;
    }

    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
        // Java serialization of this message is handled by the GeneratedMessage base
        // implementation.
        return super.writeReplace();
    }

    static {
        GpMailer$gp_create_group_req.PARSER = new GpMailer$gp_create_group_req$1();
        defaultInstance = new GpMailer$gp_create_group_req(true);
        // The boolean constructor leaves the fields null or zero; initFields sets the empty name,
        // the EMPTY list and the default position.
        GpMailer$gp_create_group_req.defaultInstance.initFields();
    }
}
