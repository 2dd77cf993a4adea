/*
 * Defines an immutable protobuf message with one optional string field, new_login_ip (field number
 * 1). Bytes reach the private stream constructor through PARSER and any of the static parseFrom
 * overloads. That constructor stores field 1 as a raw ByteString, sets its presence bit, and keeps
 * every other field in unknownFields. The two getters convert lazily between ByteString and String
 * and cache the result in the same field. writeTo and getSerializedSize emit field 1 only when its
 * bit is set, then the unknown fields, so those fields survive a round trip.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage.BuilderParent;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class QdMailer$qd_relogin_notify extends
    GeneratedMessage implements QdMailer$qd_relogin_notifyOrBuilder {
  // Use qd_relogin_notify.newBuilder() to construct.
  private QdMailer$qd_relogin_notify(GeneratedMessage.Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only by the static initializer, which calls initFields right afterwards, so the default
   * instance ends up with an empty string rather than null.
   */
  private QdMailer$qd_relogin_notify(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty message: its presence bit is clear and its value is "". It is returned for absent
   * sub-messages and by getDefaultInstanceForType.
   */
  private static final QdMailer$qd_relogin_notify defaultInstance;
  public static QdMailer$qd_relogin_notify getDefaultInstance() {
    return defaultInstance;
  }

  public QdMailer$qd_relogin_notify getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Holds every field read from the wire whose tag is not 10; writeTo appends these after field 1.
   */
  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses until the stream reports end of input. The message is complete once this returns, and
   * nothing changes afterwards.
   */
  private QdMailer$qd_relogin_notify(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs before the loop so that input without field 1 still leaves newLoginIp_ as "" rather
    // than null.
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input or the current limit, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField returns false on an end-group tag, which ends this message's
            // group.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (field 1 << 3) | wire type 2 (length-delimited): 8 + 2 = 10.
          case 10: {
            // Set even when the string is empty, so hasNewLoginIp tells an explicit "" from an
            // absent field.
            bitField0_ |= 0x00000001;
            // Keeps the bytes undecoded; UTF-8 decoding waits until getNewLoginIp is first called.
            newLoginIp_ = input.readBytes();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped so that callers only see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on failure too, so the unfinished message carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return QdMailer.internal_static_qd_relogin_notify_descriptor;
  }

  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMailer.internal_static_qd_relogin_notify_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            QdMailer$qd_relogin_notify.class, QdMailer$qd_relogin_notify$Builder.class);
  }

  /**
   * Every static parseFrom and parseDelimitedFrom below delegates here; parsePartialFrom builds
   * the message through the stream constructor.
   */
  public static Parser<QdMailer$qd_relogin_notify> PARSER =
      new AbstractParser<QdMailer$qd_relogin_notify>() {
    public QdMailer$qd_relogin_notify parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMailer$qd_relogin_notify(input, extensionRegistry);
    }
  };

  @Override
  public Parser<QdMailer$qd_relogin_notify> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 records whether field 1 was present, whether it was parsed or set through a builder.
   */
  int bitField0_;
  public static final int NEW_LOGIN_IP_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. Each getter swaps it to the form it returns and caches
   * that form.
   */
  Object newLoginIp_;
  public boolean hasNewLoginIp() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Decodes the bytes on first use. The String is cached only if the bytes are valid UTF-8, so
   * invalid input is decoded again on every call, while getNewLoginIpBytes still returns the
   * original bytes unchanged.
   */
  public String getNewLoginIp() {
    Object ref = newLoginIp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        newLoginIp_ = s;
      }
      return s;
    }
  }
  public com.google.protobuf.ByteString
      getNewLoginIpBytes() {
    Object ref = newLoginIp_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (String) ref);
      newLoginIp_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  private void initFields() {
    newLoginIp_ = "";
  }
  /**
   * -1 means not yet computed and 1 means initialized; with no required fields the answer is
   * always true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills memoizedSerializedSize before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeBytes(1, getNewLoginIpBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeBytesSize(1, getNewLoginIpBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  /**
   * Java serialization hands the object to GeneratedMessage's replacement, which is what actually
   * gets written.
   */
  @Override
  protected Object writeReplace()
      throws ObjectStreamException {
    return super.writeReplace();
  }

  public static QdMailer$qd_relogin_notify parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_relogin_notify parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_relogin_notify parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_relogin_notify parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_relogin_notify parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_relogin_notify parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first, so several messages can follow one another on one stream.
   */
  public static QdMailer$qd_relogin_notify parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMailer$qd_relogin_notify parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMailer$qd_relogin_notify parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_relogin_notify parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static QdMailer$qd_relogin_notify$Builder newBuilder() { return QdMailer$qd_relogin_notify$Builder.create(); }
  public QdMailer$qd_relogin_notify$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's fields, including its presence bit and unknown fields, into a fresh
   * builder.
   */
  public static QdMailer$qd_relogin_notify$Builder newBuilder(QdMailer$qd_relogin_notify prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_relogin_notify$Builder toBuilder() { return newBuilder(this); }

  /**
   * Creates a builder tied to a parent builder, for use when this message is nested inside another
   * message being built.
   */
  @Override
  protected QdMailer$qd_relogin_notify$Builder newBuilderForType(
      BuilderParent parent) {
    QdMailer$qd_relogin_notify$Builder builder = new QdMailer$qd_relogin_notify$Builder(parent);
    return builder;
  }
  static {
    // initFields must follow the noInit constructor, otherwise getNewLoginIp on the default
    // instance would cast null.
    defaultInstance = new QdMailer$qd_relogin_notify(true);
    defaultInstance.initFields();
  }
}
