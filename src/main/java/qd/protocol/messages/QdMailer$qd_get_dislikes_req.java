/*
 * Holds an immutable protobuf message with one optional string field, user_jid, and converts it to
 * and from the wire format. Input reaches the private stream constructor through PARSER, which
 * stores the field as raw bytes and sets its presence bit. getUserJid and getUserJidBytes then
 * convert between ByteString and String on demand and cache the converted form back into userJid_.
 * writeTo and getSerializedSize emit the field only when its presence bit is set and cache the
 * computed size, and with no required field every instance counts as initialized.
 */
package qd.protocol.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

public final class QdMailer$qd_get_dislikes_req extends GeneratedMessage
    implements QdMailer$qd_get_dislikes_reqOrBuilder {
  // Use QdMailer$qd_get_dislikes_req.newBuilder() to construct.
  private QdMailer$qd_get_dislikes_req(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer for the default instance; initFields then sets userJid_ to
   * "".
   */
  private QdMailer$qd_get_dislikes_req(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final QdMailer$qd_get_dislikes_req defaultInstance;
  public static QdMailer$qd_get_dislikes_req getDefaultInstance() {
    return defaultInstance;
  }

  public QdMailer$qd_get_dislikes_req getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input (tag 0) or an end-group tag. Tag 10 is field 1 as
   * length-delimited data (1 << 3 | 2); with no repeated field there is no list to seal
   * afterwards.
   */
  private QdMailer$qd_get_dislikes_req(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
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
            // Any tag other than 0 and 10 is kept in unknownFields so it survives reserialization.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            // Stores the raw bytes without checking them; decoding to a String waits until
            // getUserJid is called.
            userJid_ = input.readBytes();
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
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return qd.protocol.messages.QdMailer.internal_static_qd_get_dislikes_req_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return qd.protocol.messages.QdMailer.internal_static_qd_get_dislikes_req_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            qd.protocol.messages.QdMailer$qd_get_dislikes_req.class, qd.protocol.messages.QdMailer$qd_get_dislikes_req$Builder.class);
  }

  public static com.google.protobuf.Parser<qd.protocol.messages.QdMailer$qd_get_dislikes_req> PARSER =
      new com.google.protobuf.AbstractParser<qd.protocol.messages.QdMailer$qd_get_dislikes_req>() {
    public qd.protocol.messages.QdMailer$qd_get_dislikes_req parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new qd.protocol.messages.QdMailer$qd_get_dislikes_req(input, extensionRegistry);
    }
  };

  @Override
  public com.google.protobuf.Parser<qd.protocol.messages.QdMailer$qd_get_dislikes_req> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks user_jid as present, which tells an explicit empty string apart from an unset
   * field.
   */
  int bitField0_;
  // optional string user_jid = 1;
  public static final int USER_JID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString, whichever form was last produced; it starts as "" from
   * initFields.
   */
  Object userJid_;
  public boolean hasUserJid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8.
   * Invalid bytes decode with replacement characters, so they stay stored as bytes to be written
   * out unchanged and are decoded again on each call.
   */
  public String getUserJid() {
    Object ref = userJid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        userJid_ = s;
      }
      return s;
    }
  }
  /**
   * Encodes a stored String to UTF-8 and caches the ByteString, so repeated writeTo and
   * getSerializedSize calls do not encode it again.
   */
  public com.google.protobuf.ByteString
      getUserJidBytes() {
    Object ref = userJid_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      userJid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Gives user_jid the empty-string default, so getUserJid never returns null even when the field
   * is unset.
   */
  private void initFields() {
    userJid_ = "";
  }
  /**
   * -1 means not yet checked; with no required fields the check always ends at 1.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Writes the UTF-8 bytes as field 1, which also turns a cached String into a cached
      // ByteString.
      output.writeBytes(1, getUserJidBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  /**
   * The size is cached after the first call, which holds because fields do not change after
   * construction. Example: user_jid "a@b" gives 1 tag byte, 1 length byte and 3 data bytes, so 5.
   */
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getUserJidBytes());
    }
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

  /**
   * Each parseFrom overload passes its input to PARSER and throws InvalidProtocolBufferException
   * on malformed bytes.
   */
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, and returns null at a clean end of
   * stream.
   */
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseDelimitedFrom(java.io.InputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      CodedInputStream input)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static qd.protocol.messages.QdMailer$qd_get_dislikes_req parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static QdMailer$qd_get_dislikes_req$Builder newBuilder() { return QdMailer$qd_get_dislikes_req$Builder.create(); }
  public QdMailer$qd_get_dislikes_req$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's set fields into a fresh builder, leaving the prototype unchanged.
   */
  public static QdMailer$qd_get_dislikes_req$Builder newBuilder(qd.protocol.messages.QdMailer$qd_get_dislikes_req prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_get_dislikes_req$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for when this message is edited as a field of
   * another message.
   */
  @Override
  protected QdMailer$qd_get_dislikes_req$Builder newBuilderForType(
      BuilderParent parent) {
    QdMailer$qd_get_dislikes_req$Builder builder = new QdMailer$qd_get_dislikes_req$Builder(parent);
    return builder;
  }

  static {
    // The default instance has no presence bit set and an empty user_jid.
    defaultInstance = new QdMailer$qd_get_dislikes_req(true);
    defaultInstance.initFields();
  }
}
