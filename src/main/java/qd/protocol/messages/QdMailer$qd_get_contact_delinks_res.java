/*
 * Holds an immutable protobuf message with a required unsigned 32-bit result and a repeated list
 * of QdMessage$qd_contact entries, and converts it to and from the wire format. Bytes enter
 * through the static parseFrom and parseDelimitedFrom methods, which hand them to PARSER. PARSER
 * runs the private stream constructor, and that constructor fills result_, contacts_ and the
 * presence bit in bitField0_. writeTo and getSerializedSize read the same fields and bit back out,
 * and the computed size is cached. Other instances come from the builder returned by newBuilder or
 * toBuilder, or from the shared default instance.
 */
package qd.protocol.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

public final class QdMailer$qd_get_contact_delinks_res extends GeneratedMessage
    implements QdMailer$qd_get_contact_delinks_resOrBuilder {
  // Use QdMailer$qd_get_contact_delinks_res.newBuilder() to construct.
  private QdMailer$qd_get_contact_delinks_res(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer to make the default instance; its fields are set
   * afterwards by initFields, not here.
   */
  private QdMailer$qd_get_contact_delinks_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final QdMailer$qd_get_contact_delinks_res defaultInstance;
  public static QdMailer$qd_get_contact_delinks_res getDefaultInstance() {
    return defaultInstance;
  }

  public QdMailer$qd_get_contact_delinks_res getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0), or until parseUnknownField returns false at an
   * end-group tag. Tag 8 is field 1 as a varint (1 << 3 | 0), and tag 18 is field 2 as a
   * length-delimited message (2 << 3 | 2).
   */
  private QdMailer$qd_get_contact_delinks_res(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local flags for this parse only; bit 0x2 (field 2) records that contacts_ was swapped for a
    // fresh mutable list, which the finally block must seal again.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Any tag other than 0, 8 or 18 is copied into unknownFields so it is kept through a
            // later writeTo.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            bitField0_ |= 0x00000001;
            result_ = input.readUInt32();
            break;
          }
          case 18: {
            // contacts_ starts as the shared empty list from initFields, which cannot be added to,
            // so the first contact allocates an ArrayList and later contacts reuse it.
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              contacts_ = new java.util.ArrayList<qd.protocol.messages.QdMessage$qd_contact>();
              mutable_bitField0_ |= 0x00000002;
            }
            contacts_.add(input.readMessage(qd.protocol.messages.QdMessage$qd_contact.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so a caller can see what was read
      // before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the unfinished message attached to the exception also holds a
      // read-only contacts list.
      if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
        contacts_ = java.util.Collections.unmodifiableList(contacts_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return qd.protocol.messages.QdMailer.internal_static_qd_get_contact_delinks_res_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return qd.protocol.messages.QdMailer.internal_static_qd_get_contact_delinks_res_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            qd.protocol.messages.QdMailer$qd_get_contact_delinks_res.class, qd.protocol.messages.QdMailer$qd_get_contact_delinks_res$Builder.class);
  }

  /**
   * Each parse builds a new message through the stream constructor; the static parseFrom methods
   * and getParserForType all go through this one object.
   */
  public static com.google.protobuf.Parser<qd.protocol.messages.QdMailer$qd_get_contact_delinks_res> PARSER =
      new com.google.protobuf.AbstractParser<qd.protocol.messages.QdMailer$qd_get_contact_delinks_res>() {
    public qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new qd.protocol.messages.QdMailer$qd_get_contact_delinks_res(input, extensionRegistry);
    }
  };

  @Override
  public com.google.protobuf.Parser<qd.protocol.messages.QdMailer$qd_get_contact_delinks_res> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 records that result was present, which tells an explicit 0 apart from a missing value,
   * since both leave result_ at 0.
   */
  int bitField0_;
  // required uint32 result = 1;
  public static final int RESULT_FIELD_NUMBER = 1;
  int result_;
  public boolean hasResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public int getResult() {
    return result_;
  }

  // repeated .qd_contact contacts = 2;
  public static final int CONTACTS_FIELD_NUMBER = 2;
  java.util.List<qd.protocol.messages.QdMessage$qd_contact> contacts_;
  public java.util.List<qd.protocol.messages.QdMessage$qd_contact> getContactsList() {
    return contacts_;
  }
  public java.util.List<? extends qd.protocol.messages.QdMessage$qd_contactOrBuilder> 
      getContactsOrBuilderList() {
    return contacts_;
  }
  /**
   * Fails with an exception from the list itself when index is outside 0 to getContactsCount() -
   * 1.
   */
  public int getContactsCount() {
    return contacts_.size();
  }
  public qd.protocol.messages.QdMessage$qd_contact getContacts(int index) {
    return contacts_.get(index);
  }
  public qd.protocol.messages.QdMessage$qd_contactOrBuilder getContactsOrBuilder(
      int index) {
    return contacts_.get(index);
  }

  /**
   * Sets defaults before parsing: result 0 and an empty contacts list, so getters never see null.
   */
  private void initFields() {
    result_ = 0;
    contacts_ = java.util.Collections.emptyList();
  }
  /**
   * Cache for isInitialized: -1 means not yet checked, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only the presence of result decides the outcome here; a message without it is reported as
    // not initialized.
    if (!hasResult()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Computes and caches the total size before any bytes are written; the returned value is not
    // needed here.
    getSerializedSize();
    // An absent result writes nothing, so a parse of the output leaves hasResult false again.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, result_);
    }
    // Each contact is written as its own field-2 entry in list order, which the parse loop reads
    // back into the same order.
    for (int i = 0; i < contacts_.size(); i++) {
      output.writeMessage(2, contacts_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * The cache holds because fields do not change after construction. Example: result 5 and no
   * contacts gives 1 tag byte plus 1 varint byte, so 2; a contact whose body is 10 bytes adds 1
   * tag byte, 1 length byte and 10, so 12 more.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeUInt32Size(1, result_);
    }
    for (int i = 0; i < contacts_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(2, contacts_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization is handed to the superclass, which writes the message in its protobuf form.
   */
  @Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload passes its input to PARSER, which throws
   * InvalidProtocolBufferException if the bytes are malformed or result is missing.
   */
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can share
   * one stream; at a clean end of stream it returns null.
   */
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_contact_delinks_res parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * Builders are the way to make a non-default instance, since every constructor here is private.
   */
  public static QdMailer$qd_get_contact_delinks_res$Builder newBuilder() { return QdMailer$qd_get_contact_delinks_res$Builder.create(); }
  public QdMailer$qd_get_contact_delinks_res$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts a fresh builder and copies the prototype's set fields into it, so the prototype itself
   * is not changed.
   */
  public static QdMailer$qd_get_contact_delinks_res$Builder newBuilder(qd.protocol.messages.QdMailer$qd_get_contact_delinks_res prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_get_contact_delinks_res$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for use when this message is edited as a field of
   * another message.
   */
  @Override
  protected QdMailer$qd_get_contact_delinks_res$Builder newBuilderForType(
      BuilderParent parent) {
    QdMailer$qd_get_contact_delinks_res$Builder builder = new QdMailer$qd_get_contact_delinks_res$Builder(parent);
    return builder;
  }

  static {
    // The default instance has no presence bit set, result 0 and an empty contacts list.
    defaultInstance = new QdMailer$qd_get_contact_delinks_res(true);
    defaultInstance.initFields();
  }
}
