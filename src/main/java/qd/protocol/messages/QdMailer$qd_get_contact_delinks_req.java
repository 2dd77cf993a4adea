/*
 * Holds a request with one optional embedded QdMessage$qd_kv in field 1, named set, and converts
 * it to and from protobuf wire bytes. The static parseFrom methods go through PARSER into the
 * stream constructor, which fills set_ and bitField0_ and collects unrecognised tags into
 * unknownFields. The request has no required field of its own, so isInitialized depends on the
 * embedded message only when it is present. Size and initialization results are cached after the
 * first call, and writeTo computes the size before writing.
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

public  final class QdMailer$qd_get_contact_delinks_req extends
    GeneratedMessage implements QdMailer$qd_get_contact_delinks_reqOrBuilder {
  // Use QdMailer$qd_get_contact_delinks_req.newBuilder() to construct.
  private QdMailer$qd_get_contact_delinks_req(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Called only by the static block; initFields fills the field afterwards.
   */
  private QdMailer$qd_get_contact_delinks_req(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared empty request: hasSet is false on it, and getSet returns the QdMessage$qd_kv default
   * instance.
   */
  private static final QdMailer$qd_get_contact_delinks_req defaultInstance;
  public static QdMailer$qd_get_contact_delinks_req getDefaultInstance() {
    return defaultInstance;
  }

  public QdMailer$qd_get_contact_delinks_req getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
      getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until 0 (end of input) or until parseUnknownField returns false for an end-group
   * tag. Tag 10 (field 1, length-delimited) is the only tag read as a known field.
   */
  private QdMailer$qd_get_contact_delinks_req(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet$Builder unknownFields =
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
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // If field 1 appears more than once, the earlier value becomes a builder and the new one
          // is merged into it, following protobuf merge rules, rather than simply replacing it.
          case 10: {
            QdMessage$qd_kv$Builder subBuilder = null;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = set_.toBuilder();
            }
            set_ = input.readMessage(QdMessage$qd_kv.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(set_);
              set_ = subBuilder.buildPartial();
            }
            // The presence bit is set only after the read, so the check above reacts only to an
            // earlier occurrence of field 1.
            bitField0_ |= 0x00000001;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly parsed request to the exception so callers can see what was read.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // The finally block runs before any exception reaches the caller, so unknownFields is set on
      // success and on failure.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    return QdMailer.internal_static_qd_get_contact_delinks_req_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    return QdMailer.internal_static_qd_get_contact_delinks_req_fieldAccessorTable
      .ensureFieldAccessorsInitialized(
          QdMailer$qd_get_contact_delinks_req.class, QdMailer$qd_get_contact_delinks_req$Builder.class);
  }

  /**
   * Shared parser: parsePartialFrom does no initialization check, and the parseFrom methods
   * inherited from AbstractParser check isInitialized afterwards.
   */
  public static Parser<QdMailer$qd_get_contact_delinks_req> PARSER =
      new AbstractParser<QdMailer$qd_get_contact_delinks_req>() {
    public QdMailer$qd_get_contact_delinks_req parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new QdMailer$qd_get_contact_delinks_req(input, extensionRegistry);
    }
  };

  @Override
  public Parser<QdMailer$qd_get_contact_delinks_req> getParserForType() {
    return PARSER;
  }

  /**
   * Bit 0x1 marks that set was read from the wire or set by a builder.
   */
  int bitField0_;
  public static final int SET_FIELD_NUMBER = 1;
  /**
   * Never null: holds the QdMessage$qd_kv default instance until field 1 is read.
   */
  QdMessage$qd_kv set_;
  public boolean hasSet() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * Returns the default QdMessage$qd_kv, not null, when set is absent; hasSet tells the two cases
   * apart.
   */
  public QdMessage$qd_kv getSet() {
    return set_;
  }
  public QdMessage$qd_kvOrBuilder getSetOrBuilder() {
    return set_;
  }

  private void initFields() {
    set_ = QdMessage$qd_kv.getDefaultInstance();
  }
  /**
   * -1 means not yet checked, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // An absent set passes. A present set must itself be initialized, or the whole request fails
    // the check.
    if (hasSet()) {
      if (!getSet().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Caches the sizes first; writeMessage writes a length prefix taken from the nested message's
    // size.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, set_);
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    // Example: a present set whose body is 4 bytes costs 1 tag byte, 1 length byte and 4 bytes =
    // 6, plus any unknown fields; when set is absent, only unknown fields count.
    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, set_);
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
   * Every parseFrom overload delegates to PARSER and throws InvalidProtocolBufferException when a
   * present set is not initialized.
   */
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix before the body, so several requests can follow one another in a
   * stream; returns null if the stream is already at its end.
   */
  public static QdMailer$qd_get_contact_delinks_req parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static QdMailer$qd_get_contact_delinks_req parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static QdMailer$qd_get_contact_delinks_req parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * The constructors are private, so code outside this class builds requests through these
   * builders; newBuilder(prototype) starts from a copy made with mergeFrom.
   */
  public static QdMailer$qd_get_contact_delinks_req$Builder newBuilder() { return QdMailer$qd_get_contact_delinks_req$Builder.create(); }
  public QdMailer$qd_get_contact_delinks_req$Builder newBuilderForType() { return newBuilder(); }
  public static QdMailer$qd_get_contact_delinks_req$Builder newBuilder(QdMailer$qd_get_contact_delinks_req prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  public QdMailer$qd_get_contact_delinks_req$Builder toBuilder() { return newBuilder(this); }

  /**
   * Returns a builder linked to a parent builder, used when this request is edited as part of an
   * enclosing message.
   */
  @Override
  protected QdMailer$qd_get_contact_delinks_req$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    QdMailer$qd_get_contact_delinks_req$Builder builder = new QdMailer$qd_get_contact_delinks_req$Builder(parent);
    return builder;
  }

  static {
    // Builds the default instance without parsing, then initFields points set_ at the
    // QdMessage$qd_kv default instance.
    defaultInstance = new QdMailer$qd_get_contact_delinks_req(true);
    defaultInstance.initFields();
  }
}
