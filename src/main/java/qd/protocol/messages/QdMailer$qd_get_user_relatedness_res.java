/*
 * Holds one reply made of a required result code, four optional unsigned counters (care,
 * contactTotal, star, careFrom) and five repeated sub-message lists (contacts, tags, tagsFrom,
 * tagsRec, rels), and converts it to and from the protocol buffer wire format. Bytes enter through
 * the static parseFrom methods, which hand them to PARSER, which drives the private stream
 * constructor. That constructor fills fields tag by tag and then freezes its lists. Presence of
 * each scalar is tracked in bitField0_, which the hasX methods, writeTo and getSerializedSize all
 * consult, so a scalar counts as sent only when its bit is set, even if its value is 0. No method
 * here changes a field after construction; edits go through a Builder obtained from newBuilder or
 * toBuilder.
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
 * Its read accessors are declared by QdMailer$qd_get_user_relatedness_resOrBuilder.
 */
public final class QdMailer$qd_get_user_relatedness_res extends GeneratedMessage
        implements QdMailer$qd_get_user_relatedness_resOrBuilder {
    // Use qd_get_user_relatedness_res.newBuilder() to construct.
    private QdMailer$qd_get_user_relatedness_res(GeneratedMessage$Builder<?> builder) {
        super(builder);
        // Unknown fields gathered by the builder are kept so that writeTo emits them again.
        this.unknownFields = builder.getUnknownFields();
    }
    /**
     * The static block uses this to build the default instance; it does not call initFields, so
     * that block has to call it to replace null lists with empty ones.
     */
    private QdMailer$qd_get_user_relatedness_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Shared empty message with every scalar 0, every list empty and no presence bits set; it is
     * assigned in the static block at the end of the class.
     */
    private static final QdMailer$qd_get_user_relatedness_res defaultInstance;
    public static QdMailer$qd_get_user_relatedness_res getDefaultInstance() {
        return defaultInstance;
    }

    public QdMailer$qd_get_user_relatedness_res getDefaultInstanceForType() {
        return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }
    private QdMailer$qd_get_user_relatedness_res(CodedInputStream input,
                                                 ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Starts every list as the shared immutable empty list, so a repeated field absent from
        // the input stays empty rather than null.
        initFields();
        // Local bits recording which lists were swapped for a fresh ArrayList during this parse;
        // they use their own numbering, separate from bitField0_, and decide which lists the
        // finally block wraps.
        int mutable_bitField0_ = 0;
        // Fields whose numbers no case below handles are kept here, so they survive being written
        // out again.
        UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // A tag is the field number shifted left 3 bits, ORed with the wire type: field 1
                // as a varint (type 0) gives 8, and field 4 as length-delimited (type 2) gives
                // 4*8+2 = 34. readTag returns 0 at end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // parseUnknownField stores the field and returns false for an end-group
                        // tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields,
                                extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        // If the same scalar tag appears twice, the later value overwrites the
                        // earlier one. The presence bit is set even when the value read is 0.
                        this.bitField0_ |= 0x00000001;
                        this.result_ = input.readUInt32();
                        break;
                    }
                    case 16: {
                        this.bitField0_ |= 0x00000002;
                        this.care_ = input.readUInt32();
                        break;
                    }
                    case 24: {
                        this.bitField0_ |= 0x00000004;
                        this.contactTotal_ = input.readUInt32();
                        break;
                    }
                    case 34: {
                        // The first element replaces the shared empty list with a new ArrayList,
                        // and later elements append to it, so entries keep wire order and
                        // duplicates are kept.
                        if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                            this.contacts_ = new ArrayList<QdMessage$qd_contact>();
                            mutable_bitField0_ |= 0x00000008;
                        }
                        this.contacts_.add(input.readMessage(QdMessage$qd_contact.PARSER, extensionRegistry));
                        break;
                    }
                    case 40: {
                        // star takes bit 0x08 of bitField0_; the 0x08 used for contacts sits in
                        // mutable_bitField0_ and is unrelated.
                        this.bitField0_ |= 0x00000008;
                        this.star_ = input.readUInt32();
                        break;
                    }
                    case 50: {
                        if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                            this.tags_ = new ArrayList<QdMessage$qd_moment_tag>();
                            mutable_bitField0_ |= 0x00000020;
                        }
                        this.tags_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
                        break;
                    }
                    case 56: {
                        this.bitField0_ |= 0x00000010;
                        this.careFrom_ = input.readUInt32();
                        break;
                    }
                    case 66: {
                        if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                            this.tagsFrom_ = new ArrayList<QdMessage$qd_moment_tag>();
                            mutable_bitField0_ |= 0x00000080;
                        }
                        this.tagsFrom_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
                        break;
                    }
                    case 74: {
                        if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                            this.tagsRec_ = new ArrayList<QdMessage$qd_moment_tag>();
                            mutable_bitField0_ |= 0x00000100;
                        }
                        this.tagsRec_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
                        break;
                    }
                    case 82: {
                        if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                            this.rels_ = new ArrayList<QdMessage$qd_user_relatedness>();
                            mutable_bitField0_ |= 0x00000200;
                        }
                        this.rels_.add(input.readMessage(QdMessage$qd_user_relatedness.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception, so a caller can see what was
            // read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Plain I/O errors from the stream are rethrown as InvalidProtocolBufferException with
            // the same text and the partial message attached.
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on failure alike, so any list filled during parsing is exposed
            // only through an unmodifiable view. Lists never touched keep the immutable empty list
            // set by initFields.
            if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                this.contacts_ = Collections.unmodifiableList(this.contacts_);
            }
            if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                this.tags_ = Collections.unmodifiableList(this.tags_);
            }
            if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                this.tagsFrom_ = Collections.unmodifiableList(this.tagsFrom_);
            }
            if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                this.tagsRec_ = Collections.unmodifiableList(this.tagsRec_);
            }
            if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                this.rels_ = Collections.unmodifiableList(this.rels_);
            }
            // Unknown fields are built here even after an error, so a partial message still
            // carries what was skipped.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors$Descriptor getDescriptor() {
        // The descriptor describes field names, numbers and types for reflection-based access.
        return QdMailer.internal_static_qd_get_user_relatedness_res_descriptor;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflective getters and setters go through this table, which is set up on first use with
        // this class and its Builder.
        return QdMailer.internal_static_qd_get_user_relatedness_res_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        QdMailer$qd_get_user_relatedness_res.class,
                        QdMailer$qd_get_user_relatedness_res$Builder.class);
    }

    /**
     * Every static parseFrom and parseDelimitedFrom overload delegates to this object.
     */
    public static Parser<QdMailer$qd_get_user_relatedness_res> PARSER =
            new QdMailer$qd_get_user_relatedness_res$1();

    public Parser<QdMailer$qd_get_user_relatedness_res> getParserForType() {
        return PARSER;
    }

    /**
     * Presence bits for the scalar fields: 0x01 result, 0x02 care, 0x04 contactTotal, 0x08 star,
     * 0x10 careFrom. Repeated fields have no bit; an empty list means the field was absent.
     */
    int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    int result_;
    public boolean hasResult() {
        return ((this.bitField0_ & 0x00000001) == 0x00000001);
    }
    public int getResult() {
        // Returns 0 when the field is absent, so only hasResult can tell a received 0 from an
        // unset field.
        return this.result_;
    }

    public static final int CARE_FIELD_NUMBER = 2;
    int care_;
    public boolean hasCare() {
        return ((this.bitField0_ & 0x00000002) == 0x00000002);
    }
    public int getCare() {
        // Like the other scalar getters, this returns 0 when the field was not received.
        return this.care_;
    }

    public static final int CONTACT_TOTAL_FIELD_NUMBER = 3;
    int contactTotal_;
    public boolean hasContactTotal() {
        return ((this.bitField0_ & 0x00000004) == 0x00000004);
    }
    public int getContactTotal() {
        return this.contactTotal_;
    }

    public static final int CONTACTS_FIELD_NUMBER = 4;
    List<QdMessage$qd_contact> contacts_;
    /**
     * Returns the stored list itself rather than a copy; after parsing it is an unmodifiable view
     * or the immutable empty list, so add or set calls throw.
     */
    public List<QdMessage$qd_contact> getContactsList() {
        return this.contacts_;
    }
    public List<? extends QdMessage$qd_contactOrBuilder>
    getContactsOrBuilderList() {
        return this.contacts_;
    }
    public int getContactsCount() {
        // Counts elements already held; 0 when no field-4 entries were read.
        return this.contacts_.size();
    }
    public QdMessage$qd_contact getContacts(int index) {
        // Throws IndexOutOfBoundsException when index is outside 0 to getContactsCount()-1.
        return this.contacts_.get(index);
    }
    public QdMessage$qd_contactOrBuilder getContactsOrBuilder(
            int index) {
        // On a built message the element is itself the OrBuilder view, so this returns the same
        // object as getContacts.
        return this.contacts_.get(index);
    }

    public static final int STAR_FIELD_NUMBER = 5;
    int star_;
    public boolean hasStar() {
        return ((this.bitField0_ & 0x00000008) == 0x00000008);
    }
    public int getStar() {
        return this.star_;
    }

    public static final int TAGS_FIELD_NUMBER = 6;
    List<QdMessage$qd_moment_tag> tags_;
    public List<QdMessage$qd_moment_tag> getTagsList() {
        // Holds the field-6 entries in wire order, using the same list rules as contacts.
        return this.tags_;
    }
    public List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsOrBuilderList() {
        return this.tags_;
    }
    public int getTagsCount() {
        return this.tags_.size();
    }
    public QdMessage$qd_moment_tag getTags(int index) {
        return this.tags_.get(index);
    }
    public QdMessage$qd_moment_tagOrBuilder getTagsOrBuilder(
            int index) {
        return this.tags_.get(index);
    }

    public static final int CARE_FROM_FIELD_NUMBER = 7;
    int careFrom_;
    public boolean hasCareFrom() {
        return ((this.bitField0_ & 0x00000010) == 0x00000010);
    }
    public int getCareFrom() {
        return this.careFrom_;
    }

    public static final int TAGS_FROM_FIELD_NUMBER = 8;
    List<QdMessage$qd_moment_tag> tagsFrom_;
    public List<QdMessage$qd_moment_tag> getTagsFromList() {
        // Field 8 holds the same element type as tags, but its list is kept separately.
        return this.tagsFrom_;
    }
    public List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsFromOrBuilderList() {
        return this.tagsFrom_;
    }
    public int getTagsFromCount() {
        return this.tagsFrom_.size();
    }
    public QdMessage$qd_moment_tag getTagsFrom(int index) {
        return this.tagsFrom_.get(index);
    }
    public QdMessage$qd_moment_tagOrBuilder getTagsFromOrBuilder(
            int index) {
        return this.tagsFrom_.get(index);
    }

    public static final int TAGS_REC_FIELD_NUMBER = 9;
    List<QdMessage$qd_moment_tag> tagsRec_;
    public List<QdMessage$qd_moment_tag> getTagsRecList() {
        // Field 9 also holds tag elements, in a list of its own.
        return this.tagsRec_;
    }
    public List<? extends QdMessage$qd_moment_tagOrBuilder>
    getTagsRecOrBuilderList() {
        return this.tagsRec_;
    }
    public int getTagsRecCount() {
        return this.tagsRec_.size();
    }
    public QdMessage$qd_moment_tag getTagsRec(int index) {
        return this.tagsRec_.get(index);
    }
    public QdMessage$qd_moment_tagOrBuilder getTagsRecOrBuilder(
            int index) {
        return this.tagsRec_.get(index);
    }

    public static final int RELS_FIELD_NUMBER = 10;
    List<QdMessage$qd_user_relatedness> rels_;
    public List<QdMessage$qd_user_relatedness> getRelsList() {
        // Field 10 entries, in the order they were read.
        return this.rels_;
    }
    public List<? extends QdMessage$qd_user_relatednessOrBuilder>
    getRelsOrBuilderList() {
        return this.rels_;
    }
    public int getRelsCount() {
        return this.rels_.size();
    }
    public QdMessage$qd_user_relatedness getRels(int index) {
        return this.rels_.get(index);
    }
    public QdMessage$qd_user_relatednessOrBuilder getRelsOrBuilder(
            int index) {
        return this.rels_.get(index);
    }

    /**
     * Runs before parsing and for the default instance. It sets every scalar to 0 and every list
     * to the shared immutable empty list so no accessor sees null. It does not touch bitField0_.
     */
    private void initFields() {
        this.result_ = 0;
        this.care_ = 0;
        this.contactTotal_ = 0;
        this.contacts_ = Collections.emptyList();
        this.star_ = 0;
        this.tags_ = Collections.emptyList();
        this.careFrom_ = 0;
        this.tagsFrom_ = Collections.emptyList();
        this.tagsRec_ = Collections.emptyList();
        this.rels_ = Collections.emptyList();
    }
    /**
     * Cached answer: -1 not yet computed, 0 false, 1 true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // result is the only field checked; nested list elements are not inspected. For example, a
        // message with only care set reports false, and one with just result set reports true.
        if (!hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and caches sizes first, so the nested size lookups during writing reuse
        // memoized values.
        getSerializedSize();
        // Fields go out in ascending field number from 1 to 10. Each scalar is written only if its
        // presence bit is set, and each list element is written as a separately tagged record;
        // unknown fields come last.
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeUInt32(1, this.result_);
        }
        if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeUInt32(2, this.care_);
        }
        if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeUInt32(3, this.contactTotal_);
        }
        for (int i = 0; i < this.contacts_.size(); i++) {
            output.writeMessage(4, this.contacts_.get(i));
        }
        if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeUInt32(5, this.star_);
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            output.writeMessage(6, this.tags_.get(i));
        }
        if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeUInt32(7, this.careFrom_);
        }
        for (int i = 0; i < this.tagsFrom_.size(); i++) {
            output.writeMessage(8, this.tagsFrom_.get(i));
        }
        for (int i = 0; i < this.tagsRec_.size(); i++) {
            output.writeMessage(9, this.tagsRec_.get(i));
        }
        for (int i = 0; i < this.rels_.size(); i++) {
            output.writeMessage(10, this.rels_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * Cached after the first call and never cleared, which relies on fields not changing
     * afterwards.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((this.bitField0_ & 0x00000001) == 0x00000001)) {
            // computeUInt32Size counts the tag byte plus the varint. For example, result 5 takes
            // 1+1 = 2 bytes, and result 300 takes 1+2 = 3 bytes because 300 needs two 7-bit
            // groups.
            size += CodedOutputStream.computeUInt32Size(1, this.result_);
        }
        if (((this.bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream.computeUInt32Size(2, this.care_);
        }
        if (((this.bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream.computeUInt32Size(3, this.contactTotal_);
        }
        for (int i = 0; i < this.contacts_.size(); i++) {
            // computeMessageSize adds the tag, a varint length prefix and the nested message's own
            // size.
            size += CodedOutputStream.computeMessageSize(4, this.contacts_.get(i));
        }
        if (((this.bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream.computeUInt32Size(5, this.star_);
        }
        for (int i = 0; i < this.tags_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(6, this.tags_.get(i));
        }
        if (((this.bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream.computeUInt32Size(7, this.careFrom_);
        }
        for (int i = 0; i < this.tagsFrom_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(8, this.tagsFrom_.get(i));
        }
        for (int i = 0; i < this.tagsRec_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(9, this.tagsRec_.get(i));
        }
        for (int i = 0; i < this.rels_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(10, this.rels_.get(i));
        }
        // Unknown fields kept from parsing count toward the size, matching what writeTo emits
        // last.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws java.io.ObjectStreamException {
        // Java serialization goes through the superclass's replacement object instead of this
        // class's fields.
        return super.writeReplace();
    }

    public static QdMailer$qd_get_user_relatedness_res parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Like the other overloads, this parses the whole input as a single message.
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The registry is passed down so extensions in nested messages can be recognized.
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_get_user_relatedness_res parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads a varint length prefix, then exactly that many bytes, so several messages can sit
        // back to back on one stream.
        return PARSER.parseDelimitedFrom(input);
    }
    public static QdMailer$qd_get_user_relatedness_res parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input);
    }
    public static QdMailer$qd_get_user_relatedness_res parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QdMailer$qd_get_user_relatedness_res$Builder newBuilder() { return QdMailer$qd_get_user_relatedness_res$Builder.create(); }
    public QdMailer$qd_get_user_relatedness_res$Builder newBuilderForType() { return newBuilder(); }
    public static QdMailer$qd_get_user_relatedness_res$Builder newBuilder(QdMailer$qd_get_user_relatedness_res prototype) {
        // Copies prototype into a fresh builder through mergeFrom; the prototype itself is left
        // unchanged.
        return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts a builder with this message's current contents, including its unknown fields.
     */
    public QdMailer$qd_get_user_relatedness_res$Builder toBuilder() { return newBuilder(this); }

    @Override
    protected QdMailer$qd_get_user_relatedness_res$Builder newBuilderForType(
            GeneratedMessage$BuilderParent parent) {
        // A builder attached to a parent, so that changes in the nested builder can be reported up
        // to the parent.
        QdMailer$qd_get_user_relatedness_res$Builder builder = new QdMailer$qd_get_user_relatedness_res$Builder(parent);
        return builder;
    }

    static {
        // The noInit constructor leaves the lists null, so initFields has to run before the
        // instance is used.
        defaultInstance = new QdMailer$qd_get_user_relatedness_res(true);
        defaultInstance.initFields();
    }

}
