/*
 * Defines an immutable record with optional text fields jid and blackboard, five optional unsigned
 * counters and four repeated lists (contacts, tags, tags_from, tags_rec), plus the code that reads
 * and writes it in protocol buffer wire format. Bytes enter through PARSER, whose private
 * constructor reads tags one by one into the fields and sets presence bits in bitField0_. writeTo
 * and getSerializedSize walk those same bits and lists in field-number order to produce output.
 * Building and copying go through the separate Builder class, and unread tags are kept in
 * unknownFields so they survive a later write.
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Instances do not change after construction; each optional scalar's presence is a bit in
 * bitField0_, while a repeated field counts as present when its list is non-empty.
 */
public final class QdMessage$qd_user_relatedness extends GeneratedMessage
    implements QdMessage$qd_user_relatednessOrBuilder {
  // Use qd_user_relatedness.newBuilder() to construct.
  private QdMessage$qd_user_relatedness(GeneratedMessage.Builder<?> builder) {
    super(builder);
    // Carries over fields the builder could not match to a known number, so they are written out
    // again.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used by the static block to make the default instance; fields are left unset here and filled
   * by initFields afterwards.
   */
  private QdMessage$qd_user_relatedness(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with every field at its default and no presence bits set; returned by both
   * default-instance getters.
   */
  private static final QdMessage$qd_user_relatedness defaultInstance;
  public static QdMessage$qd_user_relatedness getDefaultInstance() {
    return defaultInstance;
  }

  public QdMessage$qd_user_relatedness getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream; it stops at end of input (tag 0) or when parseUnknownField
   * reports an end-group tag.
   */
  private QdMessage$qd_user_relatedness(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets defaults first, so any field missing from the input reads as "", 0 or an empty list.
    initFields();
    // Marks which repeated lists have been swapped for a fresh ArrayList; it is separate from
    // bitField0_, so 0x08 means contacts here but star in bitField0_.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, OR-ed with the wire type; for example,
        // field 4 with length-delimited type 2 gives 4*8+2 = 34.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unrecognised tags are stored in unknownFields rather than dropped.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 as length-delimited bytes; these are kept raw and decoded to text
          // only when getJid is called.
          case 10: {
            bitField0_ |= 0x00000001;
            jid_ = input.readBytes();
            break;
          }
          // Tag 16 is field 2 as a varint (2*8+0).
          case 16: {
            bitField0_ |= 0x00000002;
            care_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            contactTotal_ = input.readUInt32();
            break;
          }
          // The first contacts entry replaces the shared empty list with a new ArrayList; later
          // entries append, so the list keeps wire order and allows duplicates.
          case 34: {
            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
              contacts_ = new ArrayList<QdMessage$qd_contact>();
              mutable_bitField0_ |= 0x00000008;
            }
            contacts_.add(input.readMessage(QdMessage$qd_contact.PARSER, extensionRegistry));
            break;
          }
          // Field 5 takes presence bit 0x08, the fourth optional scalar, since the repeated fields
          // use no presence bits.
          case 40: {
            bitField0_ |= 0x00000008;
            star_ = input.readUInt32();
            break;
          }
          case 50: {
            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
              tags_ = new ArrayList<QdMessage$qd_moment_tag>();
              mutable_bitField0_ |= 0x00000020;
            }
            tags_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
            break;
          }
          case 56: {
            bitField0_ |= 0x00000010;
            careFrom_ = input.readUInt32();
            break;
          }
          case 66: {
            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
              tagsFrom_ = new ArrayList<QdMessage$qd_moment_tag>();
              mutable_bitField0_ |= 0x00000080;
            }
            tagsFrom_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
            break;
          }
          case 74: {
            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
              tagsRec_ = new ArrayList<QdMessage$qd_moment_tag>();
              mutable_bitField0_ |= 0x00000100;
            }
            tagsRec_.add(input.readMessage(QdMessage$qd_moment_tag.PARSER, extensionRegistry));
            break;
          }
          case 80: {
            bitField0_ |= 0x00000020;
            careNext_ = input.readUInt32();
            break;
          }
          case 90: {
            bitField0_ |= 0x00000040;
            blackboard_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is reported as the same exception type, with the partial message
      // attached.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so every list this parse created is wrapped as
      // unmodifiable before the object escapes.
      if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
        contacts_ = Collections.unmodifiableList(contacts_);
      }
      if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
        tags_ = Collections.unmodifiableList(tags_);
      }
      if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
        tagsFrom_ = Collections.unmodifiableList(tagsFrom_);
      }
      if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
        tagsRec_ = Collections.unmodifiableList(tagsRec_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return QdMessage.internal_static_qd_user_relatedness_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMessage.internal_static_qd_user_relatedness_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QdMessage$qd_user_relatedness.class, QdMessage$qd_user_relatedness$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser, which
   * calls the parsing constructor.
   */
  public static Parser<QdMessage$qd_user_relatedness> PARSER =
      new AbstractParser<QdMessage$qd_user_relatedness>() {
    public QdMessage$qd_user_relatedness parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMessage$qd_user_relatedness(input, extensionRegistry);
    }
  };

  @Override
  public Parser<QdMessage$qd_user_relatedness> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x01 jid, 0x02 care, 0x04 contact_total, 0x08 star, 0x10 care_from, 0x20
   * care_next, 0x40 blackboard.
   */
  int bitField0_;
  // optional string jid = 1;
  public static final int JID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters convert between them and cache the
   * result here.
   */
  Object jid_;
  public boolean hasJid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes stored bytes as UTF-8 and caches the String only if the bytes are valid UTF-8, so
   * invalid bytes are decoded again on each call and stay intact for writing.
   */
  public String getJid() {
    Object ref = jid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        jid_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 once and caches the bytes, which writeTo and
   * getSerializedSize reuse.
   */
  public ByteString getJidBytes() {
    Object ref = jid_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      jid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional uint32 care = 2;
  public static final int CARE_FIELD_NUMBER = 2;
  int care_;
  public boolean hasCare() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * The wire type is unsigned 32-bit but Java int is signed, so values above 2147483647 come back
   * negative; 4294967295 reads as -1.
   */
  public int getCare() {
    return care_;
  }

  // optional uint32 contact_total = 3;
  public static final int CONTACT_TOTAL_FIELD_NUMBER = 3;
  int contactTotal_;
  public boolean hasContactTotal() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getContactTotal() {
    return contactTotal_;
  }

  // repeated .qd_contact contacts = 4;
  public static final int CONTACTS_FIELD_NUMBER = 4;
  List<QdMessage$qd_contact> contacts_;
  /**
   * Returns the stored list without copying; after parsing it is either the unmodifiable wrapper
   * or the shared empty list.
   */
  public List<QdMessage$qd_contact> getContactsList() {
    return contacts_;
  }
  public List<? extends QdMessage$qd_contactOrBuilder>
      getContactsOrBuilderList() {
    return contacts_;
  }
  public int getContactsCount() {
    return contacts_.size();
  }
  /**
   * Throws IndexOutOfBoundsException unless 0 <= index < getContactsCount().
   */
  public QdMessage$qd_contact getContacts(int index) {
    return contacts_.get(index);
  }
  public QdMessage$qd_contactOrBuilder getContactsOrBuilder(
      int index) {
    return contacts_.get(index);
  }

  // optional uint32 star = 5;
  public static final int STAR_FIELD_NUMBER = 5;
  int star_;
  public boolean hasStar() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getStar() {
    return star_;
  }

  // repeated .qd_moment_tag tags = 6;
  public static final int TAGS_FIELD_NUMBER = 6;
  List<QdMessage$qd_moment_tag> tags_;
  public List<QdMessage$qd_moment_tag> getTagsList() {
    return tags_;
  }
  public List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsOrBuilderList() {
    return tags_;
  }
  public int getTagsCount() {
    return tags_.size();
  }
  public QdMessage$qd_moment_tag getTags(int index) {
    return tags_.get(index);
  }
  public QdMessage$qd_moment_tagOrBuilder getTagsOrBuilder(
      int index) {
    return tags_.get(index);
  }

  // optional uint32 care_from = 7;
  public static final int CARE_FROM_FIELD_NUMBER = 7;
  int careFrom_;
  public boolean hasCareFrom() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public int getCareFrom() {
    return careFrom_;
  }

  // repeated .qd_moment_tag tags_from = 8;
  public static final int TAGS_FROM_FIELD_NUMBER = 8;
  List<QdMessage$qd_moment_tag> tagsFrom_;
  public List<QdMessage$qd_moment_tag> getTagsFromList() {
    return tagsFrom_;
  }
  public List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsFromOrBuilderList() {
    return tagsFrom_;
  }
  public int getTagsFromCount() {
    return tagsFrom_.size();
  }
  public QdMessage$qd_moment_tag getTagsFrom(int index) {
    return tagsFrom_.get(index);
  }
  public QdMessage$qd_moment_tagOrBuilder getTagsFromOrBuilder(
      int index) {
    return tagsFrom_.get(index);
  }

  // repeated .qd_moment_tag tags_rec = 9;
  public static final int TAGS_REC_FIELD_NUMBER = 9;
  List<QdMessage$qd_moment_tag> tagsRec_;
  public List<QdMessage$qd_moment_tag> getTagsRecList() {
    return tagsRec_;
  }
  public List<? extends QdMessage$qd_moment_tagOrBuilder>
      getTagsRecOrBuilderList() {
    return tagsRec_;
  }
  public int getTagsRecCount() {
    return tagsRec_.size();
  }
  public QdMessage$qd_moment_tag getTagsRec(int index) {
    return tagsRec_.get(index);
  }
  public QdMessage$qd_moment_tagOrBuilder getTagsRecOrBuilder(
      int index) {
    return tagsRec_.get(index);
  }

  // optional uint32 care_next = 10;
  public static final int CARE_NEXT_FIELD_NUMBER = 10;
  int careNext_;
  public boolean hasCareNext() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public int getCareNext() {
    return careNext_;
  }

  // optional string blackboard = 11;
  public static final int BLACKBOARD_FIELD_NUMBER = 11;
  /**
   * Same String-or-ByteString caching scheme as jid_.
   */
  Object blackboard_;
  public boolean hasBlackboard() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public String getBlackboard() {
    Object ref = blackboard_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        blackboard_ = s;
      }
      return s;
    }
  }
  public ByteString getBlackboardBytes() {
    Object ref = blackboard_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8((String) ref);
      blackboard_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * Called by the parsing constructor and the static block; the empty lists are the shared
   * immutable Collections.emptyList().
   */
  private void initFields() {
    jid_ = "";
    care_ = 0;
    contactTotal_ = 0;
    contacts_ = Collections.emptyList();
    star_ = 0;
    tags_ = Collections.emptyList();
    careFrom_ = 0;
    tagsFrom_ = Collections.emptyList();
    tagsRec_ = Collections.emptyList();
    careNext_ = 0;
    blackboard_ = "";
  }
  /**
   * -1 means not yet checked, 1 means initialized; with no required fields the check always
   * succeeds.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes known fields in ascending field number, then unknown fields last.
   */
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches sizes before writing, so nested messages already know their lengths when
    // their length prefixes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getJidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, care_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, contactTotal_);
    }
    // Writes one field-4 record per element in list order; an empty list writes nothing.
    for (int i = 0; i < contacts_.size(); i++) {
      output.writeMessage(4, contacts_.get(i));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(5, star_);
    }
    for (int i = 0; i < tags_.size(); i++) {
      output.writeMessage(6, tags_.get(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeUInt32(7, careFrom_);
    }
    for (int i = 0; i < tagsFrom_.size(); i++) {
      output.writeMessage(8, tagsFrom_.get(i));
    }
    for (int i = 0; i < tagsRec_.size(); i++) {
      output.writeMessage(9, tagsRec_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeUInt32(10, careNext_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(11, getBlackboardBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks "not computed"; caching is valid because the message cannot change after
   * construction.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getJidBytes());
    }
    // For example, care = 5 costs 2 bytes: 1 tag byte plus 1 varint byte.
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, care_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, contactTotal_);
    }
    for (int i = 0; i < contacts_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, contacts_.get(i));
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(5, star_);
    }
    for (int i = 0; i < tags_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(6, tags_.get(i));
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeUInt32Size(7, careFrom_);
    }
    for (int i = 0; i < tagsFrom_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(8, tagsFrom_.get(i));
    }
    for (int i = 0; i < tagsRec_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(9, tagsRec_.get(i));
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeUInt32Size(10, careNext_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(11, getBlackboardBytes());
    }
    // Unknown fields count toward the size because writeTo emits them.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  public static QdMessage$qd_user_relatedness parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMessage$qd_user_relatedness parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMessage$qd_user_relatedness parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMessage$qd_user_relatedness parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMessage$qd_user_relatedness parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMessage$qd_user_relatedness parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * share one stream.
   */
  public static QdMessage$qd_user_relatedness parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMessage$qd_user_relatedness parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMessage$qd_user_relatedness parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMessage$qd_user_relatedness parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static QdMessage$qd_user_relatedness$Builder newBuilder() { return QdMessage$qd_user_relatedness$Builder.create(); }
  public QdMessage$qd_user_relatedness$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from an empty builder and merges in the prototype's set fields and lists.
   */
  public static QdMessage$qd_user_relatedness$Builder newBuilder(QdMessage$qd_user_relatedness prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMessage$qd_user_relatedness$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected QdMessage$qd_user_relatedness$Builder newBuilderForType(
      BuilderParent parent) {
    QdMessage$qd_user_relatedness$Builder builder = new QdMessage$qd_user_relatedness$Builder(parent);
    return builder;
  }
  static {
    // Builds the default instance when the class loads, using the no-parse constructor and then
    // initFields.
    defaultInstance = new QdMessage$qd_user_relatedness(true);
    defaultInstance.initFields();
  }

}
