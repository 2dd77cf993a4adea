/*
 * Holds a protobuf message with four string fields, enviroment, platform, certificate and
 * transaction_id, and turns it to and from the wire format. The parsing constructor reads tags one
 * by one, sets a presence bit in bitField0_ and keeps the raw bytes. Each field is an Object that
 * is either a String or a ByteString, and the getters convert lazily and cache the result. writeTo
 * and getSerializedSize emit only fields whose presence bit is set, and isInitialized requires the
 * first two fields. The descriptor and accessor table are static slots in PayMailer, which
 * PayMailerDescriptorAssigner fills; instances come from PARSER, the Builder or the shared default
 * instance.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code pay_certify_req}
 *
 * <pre>
 * 支付验证
 * </pre>
 */
public final class PayMailer$pay_certify_req extends
    GeneratedMessage implements PayMailer$pay_certify_reqOrBuilder {
  // Use PayMailer$pay_certify_req.newBuilder() to construct.
  private PayMailer$pay_certify_req(GeneratedMessage.Builder<?> builder) {
    // The builder's unknown fields are carried over so that unrecognised tags still survive a
    // build and re-serialisation.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance; the static block calls initFields afterwards to set the
   * field values.
   */
  private PayMailer$pay_certify_req(boolean noInit) {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  private static final PayMailer$pay_certify_req defaultInstance;
  public static PayMailer$pay_certify_req getDefaultInstance() {
    return defaultInstance;
  }

  public PayMailer$pay_certify_req getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  private PayMailer$pay_certify_req(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // All four fields start as empty strings, so a field absent from the input reads as "" rather
    // than null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at end of input; each tag is the field number shifted left by 3 with
        // the wire type added, so 10 = 1<<3|2 is field 1 length-delimited, and 18, 26 and 34 are
        // fields 2, 3 and 4.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any other tag goes to the unknown-field set, including a known field number with an
          // unexpected wire type; parseUnknownField returns false on an end-group tag, which ends
          // the loop.
          default: {
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            // A repeated occurrence of the same field overwrites the earlier value, so the last
            // one wins; the bit stays set.
            bitField0_ |= 0x00000001;
            // Raw bytes are stored as they are, and UTF-8 decoding waits until getEnviroment is
            // called.
            enviroment_ = input.readBytes();
            break;
          }
          case 18: {
            bitField0_ |= 0x00000002;
            platform_ = input.readBytes();
            break;
          }
          case 26: {
            bitField0_ |= 0x00000004;
            certificate_ = input.readBytes();
            break;
          }
          case 34: {
            bitField0_ |= 0x00000008;
            transactionId_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message is attached to the exception so that a caller can see what was
      // parsed before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure alike, so the partial message attached to an exception
      // still has its unknown fields.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptor
      getDescriptor() {
    return PayMailer.internal_static_pay_certify_req_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return PayMailer.internal_static_pay_certify_req_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PayMailer$pay_certify_req.class, PayMailer$pay_certify_req$Builder.class);
  }

  /**
   * parsePartialFrom does not check required fields; AbstractParser's parseFrom methods check
   * isInitialized afterwards and throw when enviroment or platform is absent.
   */
  public static Parser<PayMailer$pay_certify_req> PARSER =
      new AbstractParser<PayMailer$pay_certify_req>() {
    public PayMailer$pay_certify_req parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PayMailer$pay_certify_req(input, extensionRegistry);
    }
  };

  @java.lang.Override
  public Parser<PayMailer$pay_certify_req> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 enviroment, 0x2 platform, 0x4 certificate, 0x8 transaction_id.
   */
  int bitField0_;
  public static final int ENVIROMENT_FIELD_NUMBER = 1;
  Object enviroment_;
  /**
   * <code>required string enviroment = 1;</code>
   */
  public boolean hasEnviroment() {
    // This reports presence, not content: a field sent explicitly as an empty string still returns
    // true.
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>required string enviroment = 1;</code>
   */
  public String getEnviroment() {
    Object ref = enviroment_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      // toStringUtf8 replaces malformed sequences, so the returned string may differ from the
      // bytes when they are not valid UTF-8.
      String s = bs.toStringUtf8();
      // The decoded string is cached only when the bytes are valid UTF-8; otherwise the raw bytes
      // are kept, so re-serialisation writes them back unchanged.
      if (bs.isValidUtf8()) {
        enviroment_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string enviroment = 1;</code>
   */
  public ByteString
      getEnviromentBytes() {
    Object ref = enviroment_;
    if (ref instanceof String) {
      // The UTF-8 encoding is cached in place of the String, so the field can switch between its
      // two representations across calls; writeTo and getSerializedSize both read through this
      // method.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      enviroment_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PLATFORM_FIELD_NUMBER = 2;
  Object platform_;
  /**
   * <code>required string platform = 2;</code>
   */
  public boolean hasPlatform() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>required string platform = 2;</code>
   */
  public String getPlatform() {
    // This uses the same decode-and-cache rule as getEnviroment.
    Object ref = platform_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        platform_ = s;
      }
      return s;
    }
  }
  /**
   * <code>required string platform = 2;</code>
   */
  public ByteString
      getPlatformBytes() {
    Object ref = platform_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      platform_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CERTIFICATE_FIELD_NUMBER = 3;
  Object certificate_;
  /**
   * <code>optional string certificate = 3;</code>
   */
  public boolean hasCertificate() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  /**
   * <code>optional string certificate = 3;</code>
   */
  public String getCertificate() {
    // This uses the same decode-and-cache rule as getEnviroment; without bit 0x4 it returns "".
    Object ref = certificate_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        certificate_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string certificate = 3;</code>
   */
  public ByteString
      getCertificateBytes() {
    Object ref = certificate_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      certificate_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TRANSACTION_ID_FIELD_NUMBER = 4;
  Object transactionId_;
  /**
   * <code>optional string transaction_id = 4;</code>
   */
  public boolean hasTransactionId() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  /**
   * <code>optional string transaction_id = 4;</code>
   */
  public String getTransactionId() {
    Object ref = transactionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        transactionId_ = s;
      }
      return s;
    }
  }
  /**
   * <code>optional string transaction_id = 4;</code>
   */
  public ByteString
      getTransactionIdBytes() {
    Object ref = transactionId_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      transactionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    enviroment_ = "";
    platform_ = "";
    certificate_ = "";
    transactionId_ = "";
  }
  /**
   * -1 means not yet computed, 0 false and 1 true; caching is possible because the fields do not
   * change after construction.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Only enviroment and platform are checked, because certificate and transaction_id are
    // optional.
    if (!hasEnviroment()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPlatform()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    getSerializedSize();
    // Fields are written in field-number order and only when their bit is set, so unset optional
    // fields take no bytes; unknown fields follow the known ones.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getEnviromentBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeBytes(2, getPlatformBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeBytes(3, getCertificateBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeBytes(4, getTransactionIdBytes());
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 marks the size as not yet computed.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeBytesSize counts the tag, a varint length and the bytes; a 4-byte value in field 1
      // costs 1 + 1 + 4 = 6 bytes.
      size += CodedOutputStream
        .computeBytesSize(1, getEnviromentBytes());
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getPlatformBytes());
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeBytesSize(3, getCertificateBytes());
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeBytesSize(4, getTransactionIdBytes());
    }
    // Unknown fields are counted so that the total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Java serialization goes through the superclass's replacement object rather than through
    // these fields directly.
    return super.writeReplace();
  }

  public static PayMailer$pay_certify_req parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload delegates to PARSER, so each one throws when a required field is
    // missing.
    return PARSER.parseFrom(data);
  }
  public static PayMailer$pay_certify_req parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PayMailer$pay_certify_req parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PayMailer$pay_certify_req parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PayMailer$pay_certify_req parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PayMailer$pay_certify_req parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PayMailer$pay_certify_req parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    // Reads a varint length prefix and then that many bytes, which lets several messages share one
    // stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static PayMailer$pay_certify_req parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PayMailer$pay_certify_req parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PayMailer$pay_certify_req parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PayMailer$pay_certify_req$Builder newBuilder() { return PayMailer$pay_certify_req$Builder.create(); }
  public PayMailer$pay_certify_req$Builder newBuilderForType() { return newBuilder(); }
  public static PayMailer$pay_certify_req$Builder newBuilder(PayMailer$pay_certify_req prototype) {
    // mergeFrom copies only the prototype's present fields and its unknown fields into a fresh
    // builder.
    return newBuilder().mergeFrom(prototype);
  }
  public PayMailer$pay_certify_req$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected PayMailer$pay_certify_req$Builder newBuilderForType(
      BuilderParent parent) {
    // The parent is given to the builder so that it can report changes when it is nested inside
    // another builder.
    PayMailer$pay_certify_req$Builder builder = new PayMailer$pay_certify_req$Builder(parent);
    return builder;
  }

  static {
    // The default instance has every field set to "" and no presence bits, so each has* method
    // returns false and isInitialized returns false.
    defaultInstance = new PayMailer$pay_certify_req(true);
    defaultInstance.initFields();
  }

  // @@protoc_insertion_point(class_scope:pay_certify_req)
}
