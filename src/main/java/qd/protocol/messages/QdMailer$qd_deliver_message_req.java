/*
 * Holds an immutable request message with seven fields (a required byte body, a required numeric
 * type, an optional body id, a more-flag, a store flag and two optional byte parameters) and
 * converts it to and from the protocol buffer wire format. Bytes enter through PARSER or the
 * static parseFrom methods, and all of them run the private stream constructor. That constructor
 * fills the fields and sets one presence bit per field in bitField0_. writeTo and
 * getSerializedSize read the same bits, so only fields marked present are written, in field-number
 * order, followed by any unknown fields kept from parsing. New instances come from the separate
 * Builder class through newBuilder or toBuilder, and a shared empty default instance is made once
 * in the static initializer.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.Builder;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class QdMailer$qd_deliver_message_req extends
    GeneratedMessage
    implements QdMailer$qd_deliver_message_reqOrBuilder {
  // Use QdMailer$qd_deliver_message_req.newBuilder() to construct.
  private QdMailer$qd_deliver_message_req(Builder<?> builder) {
    // Takes over the unknown fields gathered by the builder so that writeTo emits them again.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static initializer to make the default instance; the fields keep Java
   * defaults, with null byte strings, until initFields runs right after it.
   */
  private QdMailer$qd_deliver_message_req(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private static final QdMailer$qd_deliver_message_req defaultInstance;
  public static QdMailer$qd_deliver_message_req getDefaultInstance() {
    return defaultInstance;
  }
  
  public QdMailer$qd_deliver_message_req getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until the end of input (tag 0), or until parseUnknownField reports an end-group
   * tag. Each tag is the field number shifted left three bits plus the wire type, so field 1 as
   * length-delimited bytes is 1<<3|2 = 10 and field 5 as a varint is 5<<3|0 = 40. A field seen
   * twice keeps its last value, and required fields are not checked here.
   */
  private QdMailer$qd_deliver_message_req(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Sets every field to its default first, so fields absent from the input read as empty bytes,
    // 0 or false.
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
            // Tags with an unknown number, or a known number with an unexpected wire type, end up
            // here and are kept in unknownFields instead of being dropped.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            bitField0_ |= 0x00000001;
            messageBody_ = input.readBytes();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            // readUInt32 returns a Java int, so wire values above 2147483647 appear as negative
            // numbers.
            messageBodyId_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            moreFlag_ = input.readUInt32();
            break;
          }
          case 32: {
            bitField0_ |= 0x00000008;
            messageType_ = input.readUInt32();
            break;
          }
          case 40: {
            bitField0_ |= 0x00000010;
            store_ = input.readBool();
            break;
          }
          case 50: {
            bitField0_ |= 0x00000020;
            cParameter_ = input.readBytes();
            break;
          }
          case 58: {
            bitField0_ |= 0x00000040;
            sParameter_ = input.readBytes();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so the caller can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Any other I/O failure is reported as the same protobuf exception type, also with the
      // partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partial message carries the unknown fields read
      // so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return QdMailer.internal_static_qd_deliver_message_req_descriptor;
  }
  
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMailer.internal_static_qd_deliver_message_req_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QdMailer$qd_deliver_message_req.class, QdMailer$qd_deliver_message_req$Builder.class);
  }
  
  /**
   * parsePartialFrom skips the required-field check; the inherited AbstractParser.parseFrom
   * methods call isInitialized afterwards and throw if message_body or message_type is missing.
   */
  public static Parser<QdMailer$qd_deliver_message_req> PARSER =
      new AbstractParser<QdMailer$qd_deliver_message_req>() {
    public QdMailer$qd_deliver_message_req parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMailer$qd_deliver_message_req(input, extensionRegistry);
    }
  };
  
  public Parser<QdMailer$qd_deliver_message_req> getParserForType() { return PARSER; }
  
  /**
   * Holds one presence bit per field, from bit 0 (0x01) for field 1 up to bit 6 (0x40) for field
   * 7, and is set only while parsing.
   */
  int bitField0_;
  // required bytes message_body = 1;
  public static final int MESSAGE_BODY_FIELD_NUMBER = 1;
  ByteString messageBody_;
  /**
   * Presence comes from the bit and not from the value, so an empty body that was read from the
   * wire still counts as present.
   */
  public boolean hasMessageBody() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  public ByteString getMessageBody() {
    return messageBody_;
  }
  
  // optional uint32 message_body_id = 2;
  public static final int MESSAGE_BODY_ID_FIELD_NUMBER = 2;
  int messageBodyId_;
  public boolean hasMessageBodyId() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getMessageBodyId() {
    return messageBodyId_;
  }
  
  // optional uint32 more_flag = 3;
  public static final int MORE_FLAG_FIELD_NUMBER = 3;
  int moreFlag_;
  public boolean hasMoreFlag() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getMoreFlag() {
    return moreFlag_;
  }
  
  // required uint32 message_type = 4;
  public static final int MESSAGE_TYPE_FIELD_NUMBER = 4;
  int messageType_;
  public boolean hasMessageType() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public int getMessageType() {
    return messageType_;
  }
  
  // optional bool store = 5 [default = false];
  public static final int STORE_FIELD_NUMBER = 5;
  boolean store_;
  public boolean hasStore() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  /**
   * Returns false both when the field is absent and when false was sent; hasStore tells the two
   * cases apart.
   */
  public boolean getStore() {
    return store_;
  }
  
  // optional bytes c_parameter = 6;
  public static final int C_PARAMETER_FIELD_NUMBER = 6;
  ByteString cParameter_;
  public boolean hasCParameter() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public ByteString getCParameter() {
    return cParameter_;
  }
  
  // optional bytes s_parameter = 7;
  public static final int S_PARAMETER_FIELD_NUMBER = 7;
  ByteString sParameter_;
  public boolean hasSParameter() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public ByteString getSParameter() {
    return sParameter_;
  }
  
  /**
   * Used by the parse constructor and for the default instance, so getters on an unset field
   * return these values and never null.
   */
  private void initFields() {
    messageBody_ = ByteString.EMPTY;
    messageBodyId_ = 0;
    moreFlag_ = 0;
    messageType_ = 0;
    store_ = false;
    cParameter_ = ByteString.EMPTY;
    sParameter_ = ByteString.EMPTY;
  }
  /**
   * Caches the result of isInitialized: -1 means not yet computed, 0 means a required field is
   * missing, and 1 means complete.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Only message_body and message_type are required; the other five fields may be absent.
    if (!hasMessageBody()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMessageType()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing; the returned value is not used here.
    getSerializedSize();
    // A field whose bit is set is written even when it holds its default, so a parsed store=false
    // or a body id of 0 is sent again.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, messageBody_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, messageBodyId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, moreFlag_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeUInt32(4, messageType_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeBool(5, store_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeBytes(6, cParameter_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeBytes(7, sParameter_);
    }
    // Unknown fields kept from parsing are appended after the known ones.
    getUnknownFields().writeTo(output);
  }
  
  /**
   * Caching is valid because the fields do not change after construction; -1 means not yet
   * computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;
  
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // A bytes field costs a tag byte, a varint length and the data, so a 5-byte body adds 1 + 1
      // + 5 = 7.
      size += CodedOutputStream
        .computeBytesSize(1, messageBody_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      // A uint32 field costs a tag byte plus a varint of 1 to 5 bytes, so a body id of 300 adds 1
      // + 2 = 3.
      size += CodedOutputStream
        .computeUInt32Size(2, messageBodyId_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, moreFlag_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeUInt32Size(4, messageType_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeBoolSize(5, store_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeBytesSize(6, cParameter_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeBytesSize(7, sParameter_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization hands off to the replacement object from the superclass instead of writing
   * these fields directly.
   */
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom overload delegates to PARSER and so fails when a required field is missing.
   */
  public static QdMailer$qd_deliver_message_req parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then that many bytes as one message, which lets several
   * messages share one stream.
   */
  public static QdMailer$qd_deliver_message_req parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMailer$qd_deliver_message_req parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_deliver_message_req parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static QdMailer$qd_deliver_message_req$Builder newBuilder() { return QdMailer$qd_deliver_message_req$Builder.create(); }
  public QdMailer$qd_deliver_message_req$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a builder prefilled from the prototype through mergeFrom.
   */
  public static QdMailer$qd_deliver_message_req$Builder newBuilder(QdMailer$qd_deliver_message_req prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_deliver_message_req$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Gives the new builder a parent to notify, which the protobuf runtime uses for builders held
   * inside another builder.
   */
  @java.lang.Override
  protected QdMailer$qd_deliver_message_req$Builder newBuilderForType(
      BuilderParent parent) {
    QdMailer$qd_deliver_message_req$Builder builder = new QdMailer$qd_deliver_message_req$Builder(parent);
    return builder;
  }
  
  
  private final UnknownFieldSet unknownFields;
  static {
    // Builds the shared empty instance once at class load; its presence bits stay zero, so each
    // has method returns false on it and isInitialized reports false.
    defaultInstance = new QdMailer$qd_deliver_message_req(true);
    defaultInstance.initFields();
  }
}
