/*
 * Holds one user record as a protobuf message with a required string `jid` (field 1), an optional
 * uint32 `result` (field 2) and a repeated list of nested `qd_kv` entries (field 3). The parsing
 * constructor reads wire tags until end of input, sets a presence bit for each singular field it
 * sees and keeps unrecognized fields so that `writeTo` writes them back out. `writeTo` and
 * `getSerializedSize` use the same presence bits, and both the size and the `isInitialized` result
 * are cached in fields after the first call. `jid_` holds either a `String` or a `ByteString` and
 * is switched lazily to whichever form was last requested.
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
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QdMessage$qd_user
    extends GeneratedMessage
    implements QdMessage$qd_userOrBuilder {

  // Use qd_user.newBuilder() to construct.
  private QdMessage$qd_user(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static initializer uses this constructor, to build the default instance without a
   * builder.
   */
  private QdMessage$qd_user(boolean noInit) {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final QdMessage$qd_user defaultInstance;
  public static QdMessage$qd_user getDefaultInstance() {
    return defaultInstance;
  }

  public QdMessage$qd_user getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private QdMessage$qd_user(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    // Local bit 0x4 records whether `set_` has been replaced by a growable list, so the
    // `emptyList` installed by `initFields` is never appended to.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left by 3, ORed with the wire type: 10 is field 1
        // length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited, and 0 means the
        // input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // A false return means an end-group tag was read, which ends this message.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            jid_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            result_ = input.readUInt32();
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
              set_ = new ArrayList<QdMessage$qd_kv>();
              mutable_bitField0_ |= 0x00000004;
            }
            set_.add(input.readMessage(QdMessage$qd_kv.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so a caller can inspect whatever
      // was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so even a partial message carries a read-only list and its collected
      // unknown fields.
      if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
        set_ = Collections.unmodifiableList(set_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return QdMessage.internal_static_qd_user_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMessage.internal_static_qd_user_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QdMessage$qd_user.class, QdMessage$qd_user$Builder.class);
  }

  /**
   * `AbstractParser` wraps `parsePartialFrom`; its `parseFrom` methods also reject a result that
   * fails `isInitialized`.
   */
  public static Parser<QdMessage$qd_user> PARSER =
      new AbstractParser<QdMessage$qd_user>() {
    public QdMessage$qd_user parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMessage$qd_user(input, extensionRegistry);
    }
  };

  @Override
  public Parser<QdMessage$qd_user> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks `jid` as present and bit 0x2 marks `result`; the repeated `set` has no bit,
   * because an empty list means absent.
   */
  int bitField0_;
  // required string jid = 1;
  public static final int JID_FIELD_NUMBER = 1;
  /**
   * Holds the value as either a `String` or a `ByteString`; the two getters convert it and store
   * the converted form.
   */
  Object jid_;
  public boolean hasJid() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public String getJid() {
    Object ref = jid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      // Invalid UTF-8 is decoded again on every call, and the raw bytes are kept so that
      // serialization writes them unchanged.
      if (bs.isValidUtf8()) {
        jid_ = s;
      }
      return s;
    }
  }
  public ByteString
      getJidBytes() {
    Object ref = jid_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      jid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  // optional uint32 result = 2;
  public static final int RESULT_FIELD_NUMBER = 2;
  /**
   * Defaults to 0, so `hasResult` is the only way to tell an explicit 0 from an absent value.
   */
  int result_;
  public boolean hasResult() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getResult() {
    return result_;
  }

  // repeated .qd_kv set = 3;
  public static final int SET_FIELD_NUMBER = 3;
  /**
   * Read-only after parsing; the same list object is also returned by the builder-typed view.
   */
  List<QdMessage$qd_kv> set_;
  public List<QdMessage$qd_kv> getSetList() {
    return set_;
  }
  public List<? extends QdMessage$qd_kvOrBuilder> 
      getSetOrBuilderList() {
    return set_;
  }
  public int getSetCount() {
    return set_.size();
  }
  public QdMessage$qd_kv getSet(int index) {
    return set_.get(index);
  }
  public QdMessage$qd_kvOrBuilder getSetOrBuilder(
      int index) {
    return set_.get(index);
  }

  private void initFields() {
    jid_ = "";
    result_ = 0;
    set_ = java.util.Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // A missing required `jid` makes the message uninitialized, and so does any uninitialized
    // `qd_kv` entry.
    if (!hasJid()) {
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
    // Computes and caches the sizes of this message and its entries before any bytes are written.
    getSerializedSize();
    // Fields are written in field-number order, followed by the unknown fields kept from parsing.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getJidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, result_);
    }
    for (int i = 0; i < set_.size(); i++) {
      output.writeMessage(3, set_.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: `jid` "ab" plus `result` 300 gives 1 tag byte, 1 length byte and 2 data bytes, then
    // 1 tag byte and 2 varint bytes, for 7 in total.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getJidBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, result_);
    }
    for (int i = 0; i < set_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(3, set_.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static QdMessage$qd_user parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMessage$qd_user parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMessage$qd_user parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMessage$qd_user parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMessage$qd_user parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMessage$qd_user parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the message body, so several messages can follow one
   * another on one stream.
   */
  public static QdMessage$qd_user parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMessage$qd_user parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMessage$qd_user parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMessage$qd_user parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static QdMessage$qd_user$Builder newBuilder() { return QdMessage$qd_user$Builder.create(); }
  public QdMessage$qd_user$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields into a fresh builder by merging.
   */
  public static QdMessage$qd_user$Builder newBuilder(QdMessage$qd_user prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMessage$qd_user$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected QdMessage$qd_user$Builder newBuilderForType(
      BuilderParent parent) {
    QdMessage$qd_user$Builder builder = new QdMessage$qd_user$Builder(parent);
    return builder;
  }
  static {
    // The default instance has no presence bits set, so it serializes to zero bytes and fails
    // `isInitialized`.
    defaultInstance = new QdMessage$qd_user(true);
    defaultInstance.initFields();
  }
}
