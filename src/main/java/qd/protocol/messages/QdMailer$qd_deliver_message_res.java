/*
 * Holds an immutable reply with a required numeric result, a required server timestamp and an
 * optional body id, and converts it to and from the protocol buffer wire format. Parsing through
 * PARSER or the static parseFrom methods runs the private stream constructor. That constructor
 * sets a presence bit in bitField0_ for each field it reads and keeps unrecognised fields.
 * isInitialized, writeTo and getSerializedSize all read those bits, so only present fields are
 * checked or written, and the size is cached after its first computation. Instances come from the
 * separate Builder class or from the shared default instance built in the static initializer.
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

public final class QdMailer$qd_deliver_message_res extends
    GeneratedMessage
    implements QdMailer$qd_deliver_message_resOrBuilder {
  // Use QdMailer$qd_deliver_message_res.newBuilder() to construct.
  private QdMailer$qd_deliver_message_res(Builder<?> builder) {
    // Takes over the unknown fields gathered by the builder so that writeTo emits them again.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static initializer for the default instance; initFields is run on it right
   * afterwards.
   */
  private QdMailer$qd_deliver_message_res(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  private static final QdMailer$qd_deliver_message_res defaultInstance;
  public static QdMailer$qd_deliver_message_res getDefaultInstance() {
    return defaultInstance;
  }
  
  public QdMailer$qd_deliver_message_res getDefaultInstanceForType() {
    return defaultInstance;
  }
  
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * All three fields are varints, so their tags are the field number times 8: 8, 16 and 24. Tag 0
   * ends the loop at the end of input, and so does an end-group tag, for which parseUnknownField
   * returns false. Required fields are not checked here.
   */
  private QdMailer$qd_deliver_message_res(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts every field at 0, so fields missing from the input read as 0.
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
            // Unrecognised tags, including known numbers sent with another wire type, are stored
            // in unknownFields.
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
          case 16: {
            bitField0_ |= 0x00000002;
            // The timestamp is read as an unsigned 32-bit value into a Java int, so values of 2^31
            // and above show up negative in getServerTimestamp.
            serverTimestamp_ = input.readUInt32();
            break;
          }
          case 24: {
            bitField0_ |= 0x00000004;
            // Here message_body_id is field 3, while the request message carries it as field 2.
            messageBodyId_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled reply so the caller can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped in the protobuf exception type with the partial reply
      // attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so a partial reply still keeps the unknown fields read so
      // far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return QdMailer.internal_static_qd_deliver_message_res_descriptor;
  }
  
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMailer.internal_static_qd_deliver_message_res_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QdMailer$qd_deliver_message_res.class, QdMailer$qd_deliver_message_res$Builder.class);
  }
  
  /**
   * parsePartialFrom does not check required fields; the inherited AbstractParser.parseFrom
   * methods then call isInitialized and throw if qd_result or server_timestamp is absent.
   */
  public static Parser<QdMailer$qd_deliver_message_res> PARSER =
      new AbstractParser<QdMailer$qd_deliver_message_res>() {
    public QdMailer$qd_deliver_message_res parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMailer$qd_deliver_message_res(input, extensionRegistry);
    }
  };
  
  public Parser<QdMailer$qd_deliver_message_res> getParserForType() { return PARSER; }
  
  /**
   * Holds presence bits: 0x01 for qd_result, 0x02 for server_timestamp and 0x04 for
   * message_body_id.
   */
  int bitField0_;
  // required uint32 qd_result = 1;
  public static final int QD_RESULT_FIELD_NUMBER = 1;
  int qdResult_;
  public boolean hasQdResult() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns 0 when the field is absent; hasQdResult separates an absent result from a result of 0
   * that was sent.
   */
  public int getQdResult() {
    return qdResult_;
  }
  
  // required uint32 server_timestamp = 2;
  public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 2;
  int serverTimestamp_;
  public boolean hasServerTimestamp() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public int getServerTimestamp() {
    return serverTimestamp_;
  }
  
  // optional uint32 message_body_id = 3;
  public static final int MESSAGE_BODY_ID_FIELD_NUMBER = 3;
  int messageBodyId_;
  public boolean hasMessageBodyId() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public int getMessageBodyId() {
    return messageBodyId_;
  }
  
  private void initFields() {
    qdResult_ = 0;
    serverTimestamp_ = 0;
    messageBodyId_ = 0;
  }
  /**
   * Caches the result of isInitialized: -1 means not computed, 0 means incomplete, and 1 means
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;
    
    // Both qd_result and server_timestamp must be present; message_body_id may be missing.
    if (!hasQdResult()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasServerTimestamp()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }
  
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size cache before writing; the returned value is not used.
    getSerializedSize();
    // A field is written whenever its bit is set, even if its value is 0.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, qdResult_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, serverTimestamp_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeUInt32(3, messageBodyId_);
    }
    // Unknown fields kept from parsing follow the three known fields.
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
      // Each field adds one tag byte plus a 1- to 5-byte varint, so a result of 0 with a timestamp
      // of 1000 gives 1 + 1 + 1 + 2 = 5 bytes.
      size += CodedOutputStream
        .computeUInt32Size(1, qdResult_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeUInt32Size(2, serverTimestamp_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeUInt32Size(3, messageBodyId_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }
  
  private static final long serialVersionUID = 0L;
  /**
   * Java serialization hands off to the replacement object from the superclass.
   */
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    return super.writeReplace();
  }
  
  /**
   * Every parseFrom overload delegates to PARSER and so rejects a reply missing a required field.
   */
  public static QdMailer$qd_deliver_message_res parseFrom(
      ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes as one reply, so several replies can
   * share one stream.
   */
  public static QdMailer$qd_deliver_message_res parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMailer$qd_deliver_message_res parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_deliver_message_res parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static QdMailer$qd_deliver_message_res$Builder newBuilder() { return QdMailer$qd_deliver_message_res$Builder.create(); }
  public QdMailer$qd_deliver_message_res$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Returns a builder prefilled from the prototype through mergeFrom.
   */
  public static QdMailer$qd_deliver_message_res$Builder newBuilder(QdMailer$qd_deliver_message_res prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_deliver_message_res$Builder toBuilder() { return newBuilder(this); }
  
  /**
   * Gives the new builder a parent to notify, which the protobuf runtime uses for builders held
   * inside another builder.
   */
  @java.lang.Override
  protected QdMailer$qd_deliver_message_res$Builder newBuilderForType(
      BuilderParent parent) {
    QdMailer$qd_deliver_message_res$Builder builder = new QdMailer$qd_deliver_message_res$Builder(parent);
    return builder;
  }
  
  
  private final UnknownFieldSet unknownFields;
  static {
    // Builds the shared empty reply once at class load; with no presence bits set, isInitialized
    // reports false for it.
    defaultInstance = new QdMailer$qd_deliver_message_res(true);
    defaultInstance.initFields();
  }
}
