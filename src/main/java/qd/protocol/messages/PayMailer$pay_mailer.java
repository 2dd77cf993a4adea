/*
 * Holds a protobuf envelope with a required unsigned 32-bit mailerType (field 1), a required
 * unsigned 64-bit mailerSerial (field 2), an optional senderJid string (field 3) and optional
 * nested pay_request and pay_response messages (fields 4 and 5). Parsing enters through PARSER and
 * the stream constructor, and every static parse method forwards to PARSER. bitField0_ records
 * presence with one bit per field, from 0x1 for field 1 to 0x10 for field 5, and
 * getSerializedSize, writeTo, isInitialized and the has methods all test it. A nested field that
 * repeats in the input is merged into its earlier value.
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

public final class PayMailer$pay_mailer extends GeneratedMessage implements PayMailer$pay_mailerOrBuilder
{
  /**
   * Tags combine these numbers with a wire type as number << 3 | type: mailer type 8, serial 16,
   * sender 26, request 34, response 42.
   */
  public static final int MAILER_SERIAL_FIELD_NUMBER = 2;
  public static final int MAILER_TYPE_FIELD_NUMBER = 1;
  /**
   * Parses without the required-field check; the library's parseFrom methods check isInitialized
   * afterward and throw if mailerType or mailerSerial is missing.
   */
  public static Parser<PayMailer$pay_mailer> PARSER = new AbstractParser<PayMailer$pay_mailer>()
  {
    @Override
    public PayMailer$pay_mailer parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
      throws InvalidProtocolBufferException
    {
      return new PayMailer$pay_mailer(stream, lite);
    }
  };
  public static final int REQUEST_FIELD_NUMBER = 4;
  public static final int RESPONSE_FIELD_NUMBER = 5;
  public static final int SENDER_JID_FIELD_NUMBER = 3;
  /**
   * Built without defaults; the static block then runs initFields on it.
   */
  private static final PayMailer$pay_mailer defaultInstance = new PayMailer$pay_mailer(true);
  private static final long serialVersionUID = 0L;
  /**
   * Bit 0x1 mailerType, 0x2 mailerSerial, 0x4 senderJid, 0x8 request, 0x10 response.
   */
  int bitField0_;
  long mailerSerial_;
  int mailerType_;
  /**
   * -1 means not yet worked out; isInitialized then stores 0 for false and 1 for true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet worked out; getSerializedSize stores the byte count here.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Holds either a String or a ByteString, switched by whichever getter ran last.
   */
  Object senderJid_;
  /**
   * initFields sets this to the pay_request default instance, so after parsing an absent request
   * reads as that instance rather than null.
   */
  PayMailer$pay_request request_;
  PayMailer$pay_response response_;
  private final UnknownFieldSet unknownFields;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Reads tags until tag 0 or an end-group tag; scalar fields keep their last occurrence, nested
   * ones merge.
   */
  private PayMailer$pay_mailer(CodedInputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    // Defaults go in first, so absent fields read as zero, the empty string or the default nested
    // messages.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try
    {
      while (!done)
      {
        int tag = stream.readTag();
        switch (tag)
        {
        case 0:
          // end of input
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.mailerType_ = stream.readUInt32();
          break;
        case 16:
          this.bitField0_ |= 2;
          // readUInt64 gives the raw 64 bits in a long, so serials above Long.MAX_VALUE read back
          // negative.
          this.mailerSerial_ = stream.readUInt64();
          break;
        case 26:
          this.bitField0_ |= 4;
          // Kept as raw bytes until getSenderJid decodes them.
          this.senderJid_ = stream.readBytes();
          break;
        case 34:
        {
          // a repeated occurrence is merged into the value read before
          PayMailer$pay_request$Builder requestBuilder = null;
          // Bit 0x8 means a request was already read; its builder keeps those values so the merge
          // adds to them. Example: if the first occurrence sets one field and the second sets
          // another, the result has both; where both set the same scalar, the second wins.
          if ((0x8 & this.bitField0_) == 8)
            requestBuilder = this.request_.toBuilder();
          this.request_ = stream.readMessage(PayMailer$pay_request.PARSER, lite);
          if (requestBuilder != null)
          {
            requestBuilder.mergeFrom(this.request_);
            // buildPartial skips the required-field check, so a nested message missing required
            // fields does not abort parsing; isInitialized reports it later.
            this.request_ = requestBuilder.buildPartial();
          }
          this.bitField0_ |= 8;
          break;
        }
        case 42:
        {
          // Same merge as for the request, tracked by bit 0x10.
          PayMailer$pay_response$Builder responseBuilder = null;
          if ((0x10 & this.bitField0_) == 16)
            responseBuilder = this.response_.toBuilder();
          this.response_ = stream.readMessage(PayMailer$pay_response.PARSER, lite);
          if (responseBuilder != null)
          {
            responseBuilder.mergeFrom(this.response_);
            this.response_ = responseBuilder.buildPartial();
          }
          this.bitField0_ |= 0x10;
          break;
        }
        default:
          // Other fields go into the unknown-field builder; false means an end-group tag, which
          // ends the loop.
          if (!parseUnknownField(stream, unknownFieldsBuilder, lite, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Lets the caller fetch the partly filled envelope.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Plain I/O failures are rewrapped so callers only see InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  private PayMailer$pay_mailer(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance; fields stay unset until initFields runs on it.
   */
  private PayMailer$pay_mailer(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static PayMailer$pay_mailer getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PayMailer.internal_static_pay_mailer_descriptor;
  }

  private void initFields()
  {
    this.mailerType_ = 0;
    this.mailerSerial_ = 0L;
    this.senderJid_ = "";
    this.request_ = PayMailer$pay_request.getDefaultInstance();
    this.response_ = PayMailer$pay_response.getDefaultInstance();
  }

  public static PayMailer$pay_mailer$Builder newBuilder()
  {
    return PayMailer$pay_mailer$Builder.create();
  }

  /**
   * A fresh builder merged with prototype; toBuilder goes through here.
   */
  public static PayMailer$pay_mailer$Builder newBuilder(PayMailer$pay_mailer prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one envelope.
   */
  public static PayMailer$pay_mailer parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream);
  }

  public static PayMailer$pay_mailer parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream, lite);
  }

  public static PayMailer$pay_mailer parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PayMailer$pay_mailer parseFrom(ByteString data, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, lite);
  }

  public static PayMailer$pay_mailer parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }

  public static PayMailer$pay_mailer parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, lite);
  }

  public static PayMailer$pay_mailer parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }

  public static PayMailer$pay_mailer parseFrom(InputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, lite);
  }

  public static PayMailer$pay_mailer parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PayMailer$pay_mailer parseFrom(byte[] data, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, lite);
  }

  @Override
  public PayMailer$pay_mailer getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public long getMailerSerial()
  {
    return this.mailerSerial_;
  }

  @Override
  public int getMailerType()
  {
    return this.mailerType_;
  }

  @Override
  public Parser<PayMailer$pay_mailer> getParserForType()
  {
    return PARSER;
  }

  @Override
  public PayMailer$pay_request getRequest()
  {
    // Returns the default instance when no request was read; hasRequest tells the two apart.
    return this.request_;
  }

  @Override
  public PayMailer$pay_requestOrBuilder getRequestOrBuilder()
  {
    // The same object as getRequest, typed as the read-only view.
    return this.request_;
  }

  @Override
  public PayMailer$pay_response getResponse()
  {
    return this.response_;
  }

  @Override
  public PayMailer$pay_responseOrBuilder getResponseOrBuilder()
  {
    return this.response_;
  }

  @Override
  public int getSerializedSize()
  {
    // Example: only mailerType 1 and mailerSerial 1 set gives (1 tag + 1 value) twice = 4 bytes; a
    // nested message adds a tag, a length prefix and its own size.
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      size = 0;
      if ((this.bitField0_ & 0x1) == 1)
        size = 0 + CodedOutputStream.computeUInt32Size(1, this.mailerType_);
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeUInt64Size(2, this.mailerSerial_);
      if ((this.bitField0_ & 0x4) == 4)
        size += CodedOutputStream.computeBytesSize(3, getSenderJidBytes());
      if ((this.bitField0_ & 0x8) == 8)
        size += CodedOutputStream.computeMessageSize(4, this.request_);
      if ((this.bitField0_ & 0x10) == 16)
        size += CodedOutputStream.computeMessageSize(5, this.response_);
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  @Override
  public String getSenderJid()
  {
    Object ref = this.senderJid_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    // The String is cached only for valid UTF-8; otherwise the raw bytes stay so they are
    // re-emitted unchanged.
    if (bytes.isValidUtf8())
      this.senderJid_ = str;
    return str;
  }

  @Override
  public ByteString getSenderJidBytes()
  {
    Object ref = this.senderJid_;
    ByteString bytes;
    if ((ref instanceof String))
    {
      // Encoded once and cached, so later sizing and writing reuse the same bytes.
      bytes = ByteString.copyFromUtf8((String)ref);
      this.senderJid_ = bytes;
    }
    else
    {
      bytes = (ByteString)ref;
    }
    return bytes;
  }

  @Override
  public boolean hasMailerSerial()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public boolean hasMailerType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasRequest()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public boolean hasResponse()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public boolean hasSenderJid()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // mailerType and mailerSerial are required; senderJid is not checked at all.
    if (!hasMailerType())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasMailerSerial())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Nested messages are checked only when present.
    if (hasRequest() && !getRequest().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (hasResponse() && !getResponse().isInitialized())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    // Binds reflection-based field access through the descriptor to this class and its builder.
    return PayMailer.internal_static_pay_mailer_fieldAccessorTable.ensureFieldAccessorsInitialized(PayMailer$pay_mailer.class, PayMailer$pay_mailer$Builder.class);
  }

  @Override
  public PayMailer$pay_mailer$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected PayMailer$pay_mailer$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Used when this envelope sits inside another builder, so the new builder can tell its parent
    // about changes.
    return new PayMailer$pay_mailer$Builder(parent);
  }

  @Override
  public PayMailer$pay_mailer$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  public void writeTo(CodedOutputStream stream)
    throws IOException
  {
    // Fills memoizedSerializedSize before writing; fields are then written under the same bits and
    // in the same order as they were summed.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1)
      stream.writeUInt32(1, this.mailerType_);
    if ((0x2 & this.bitField0_) == 2)
      stream.writeUInt64(2, this.mailerSerial_);
    if ((0x4 & this.bitField0_) == 4)
      stream.writeBytes(3, getSenderJidBytes());
    // writeMessage puts the nested message's size ahead of its bytes as a length prefix.
    if ((0x8 & this.bitField0_) == 8)
      stream.writeMessage(4, this.request_);
    if ((0x10 & this.bitField0_) == 16)
      stream.writeMessage(5, this.response_);
    // Unknown fields go out last, after the known ones.
    getUnknownFields().writeTo(stream);
  }

  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException
  {
    // Java serialization uses the replacement object provided by GeneratedMessage.
    return super.writeReplace();
  }
}
