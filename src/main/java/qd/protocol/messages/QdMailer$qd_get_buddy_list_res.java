/*
 * Holds a reply carrying an unsigned 32-bit qd_result and a repeated list of QdMailer$qd_buddy
 * messages, and converts it to and from protobuf wire bytes. The static parseFrom methods hand
 * input to PARSER, which runs the stream constructor; that loop fills qdResult_, bitField0_ and
 * buddies_ and keeps tags it does not recognise in unknownFields. No code here changes the fields
 * after construction, so isInitialized and getSerializedSize cache their answers. writeTo calls
 * getSerializedSize before it emits any field, so the sizes it writes come from the same state.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class QdMailer$qd_get_buddy_list_res extends
    GeneratedMessage implements QdMailer$qd_get_buddy_list_resOrBuilder {
  // Use QdMailer$qd_get_buddy_list_res.newBuilder() to construct.
  private QdMailer$qd_get_buddy_list_res(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static block for the default instance; the fields keep Java defaults until
   * initFields runs there.
   */
  private QdMailer$qd_get_buddy_list_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty reply; qd_result is unset on it, so its isInitialized returns false.
   */
  private static final QdMailer$qd_get_buddy_list_res defaultInstance;
  public static QdMailer$qd_get_buddy_list_res getDefaultInstance() {
    return defaultInstance;
  }

  public QdMailer$qd_get_buddy_list_res getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Tags read during parsing that matched no known field, kept so they survive re-serialisation.
   */
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message until tag 0 (end of input) or until parseUnknownField returns false for an
   * end-group tag. Bit 0x2 of mutable_bitField0_ records whether buddies_ has been replaced by a
   * fresh ArrayList, so the shared empty list from initFields is never appended to.
   */
  private QdMailer$qd_get_buddy_list_res(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    int mutable_bitField0_ = 0;
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        // A tag is the field number shifted left three bits plus the wire type, so 8 is field 1 as
        // a varint and 18 is field 2 length-delimited. Java matches the explicit case labels even
        // though default is listed first.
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
          case 8: {
            bitField0_ |= 0x00000001;
            qdResult_ = input.readUInt32();
            break;
          }
          // Each tag 18 appends one buddy, so repeated entries keep their wire order; the
          // ArrayList is created on the first one only.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              buddies_ = new ArrayList<QdMailer$qd_buddy>();
              mutable_bitField0_ |= 0x00000002;
            }
            buddies_.add(input.readMessage(QdMailer$qd_buddy.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so callers can see what was read
      // before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // The finally block runs before any exception reaches the caller, so on success or failure
      // buddies_ becomes read-only and unknownFields is set. With no buddies, buddies_ stays the
      // empty list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        buddies_ = Collections.unmodifiableList(buddies_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return QdMailer.internal_static_qd_get_buddy_list_res_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMailer.internal_static_qd_get_buddy_list_res_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          QdMailer$qd_get_buddy_list_res.class, QdMailer$qd_get_buddy_list_res$Builder.class);
  }

  /**
   * One parser shared by every parseFrom overload; parsePartialFrom does no required-field check,
   * and AbstractParser's parseFrom methods run that check afterwards.
   */
  public static Parser<QdMailer$qd_get_buddy_list_res> PARSER =
      new AbstractParser<QdMailer$qd_get_buddy_list_res>() {
    public QdMailer$qd_get_buddy_list_res parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMailer$qd_get_buddy_list_res(input, extensionRegistry);
    }
  };

  @Override
  public Parser<QdMailer$qd_get_buddy_list_res> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 means qd_result was read or set, so a value of 0 can still count as
   * present.
   */
  int bitField0_;
  public static final int QD_RESULT_FIELD_NUMBER = 1;
  int qdResult_;
  public boolean hasQdResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getQdResult() {
    return qdResult_;
  }

  public static final int BUDDIES_FIELD_NUMBER = 2;
  /**
   * Never null: it holds the empty list from initFields, or the read-only wrapper made after
   * parsing.
   */
  List<QdMailer$qd_buddy> buddies_;
  public List<QdMailer$qd_buddy> getBuddiesList() {
    return buddies_;
  }
  public List<? extends QdMailer$qd_buddyOrBuilder> 
      getBuddiesOrBuilderList() {
    return buddies_;
  }
  public int getBuddiesCount() {
    return buddies_.size();
  }
  /**
   * An index outside 0 to getBuddiesCount()-1 throws IndexOutOfBoundsException from List.get.
   */
  public QdMailer$qd_buddy getBuddies(int index) {
    return buddies_.get(index);
  }
  public QdMailer$qd_buddyOrBuilder getBuddiesOrBuilder(
      int index) {
    return buddies_.get(index);
  }

  private void initFields() {
    qdResult_ = 0;
    buddies_ = Collections.emptyList();
  }
  /**
   * -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // qd_result is required: without it the reply is never initialized, even if every buddy is.
    // Each buddy must also pass its own check.
    if (!hasQdResult()) {
      memoizedIsInitialized = 0;
      return false;
    }
    for (int i = 0; i < getBuddiesCount(); i++) {
      if (!getBuddies(i).isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size caches first; writeMessage prefixes each buddy with its length, taken from
    // that buddy's cached size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, qdResult_);
    }
    for (int i = 0; i < buddies_.size(); i++) {
      output.writeMessage(2, buddies_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: qd_result 5 costs 1 tag byte plus 1 varint byte = 2; one buddy with a 3-byte body
    // costs 1 tag byte, 1 length byte and 3 bytes = 5; total 7 plus any unknown fields.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, qdResult_);
    }
    for (int i = 0; i < buddies_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, buddies_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization writes whatever the superclass returns in place of this object.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException if the
   * result lacks qd_result or holds an uninitialized buddy.
   */
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the body, so several replies can follow one another in a
   * stream; returns null if the stream is already at its end.
   */
  public static QdMailer$qd_get_buddy_list_res parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMailer$qd_get_buddy_list_res parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_get_buddy_list_res parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * The constructors are private, so code outside this class builds replies through these
   * builders; newBuilder(prototype) starts from a copy made with mergeFrom.
   */
  public static QdMailer$qd_get_buddy_list_res$Builder newBuilder() { return QdMailer$qd_get_buddy_list_res$Builder.create(); }
  public QdMailer$qd_get_buddy_list_res$Builder newBuilderForType() { return newBuilder(); }
  public static QdMailer$qd_get_buddy_list_res$Builder newBuilder(QdMailer$qd_get_buddy_list_res prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_get_buddy_list_res$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder linked to a parent builder, used when this reply is edited as part of an
   * enclosing message.
   */
  @Override
  protected QdMailer$qd_get_buddy_list_res$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    QdMailer$qd_get_buddy_list_res$Builder builder = new QdMailer$qd_get_buddy_list_res$Builder(parent);
    return builder;
  }

  static {
    // Builds the default instance without parsing, then initFields sets qd_result to 0 and buddies
    // to the empty list.
    defaultInstance = new QdMailer$qd_get_buddy_list_res(true);
    defaultInstance.initFields();
  }
}
