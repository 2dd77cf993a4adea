/*
 * Holds a protobuf message with a required unsigned 32-bit result (field 1) and an optional string
 * transaction id (field 2), and converts it to and from the wire format. Bytes enter through
 * PARSER, whose parsePartialFrom runs the stream constructor, and every static parseFrom and
 * parseDelimitedFrom method forwards to PARSER. bitField0_ records which fields were present, and
 * getSerializedSize, writeTo, isInitialized and the has methods all test it. The serialized size
 * and the isInitialized outcome are worked out on first call and kept in the memoized fields for
 * later calls.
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

public final class PayMailer$pay_create_payment_res extends GeneratedMessage
  implements PayMailer$pay_create_payment_resOrBuilder
{
  /**
   * Shared empty instance returned by getDefaultInstance and getDefaultInstanceForType; the static
   * block gives it its field defaults.
   */
  private static final PayMailer$pay_create_payment_res defaultInstance;
  /**
   * Parses without the required-field check; the library's parseFrom methods check isInitialized
   * on the result and throw if result is missing.
   */
  public static Parser<PayMailer$pay_create_payment_res> PARSER = new AbstractParser<PayMailer$pay_create_payment_res>()
  {
    @Override
    public PayMailer$pay_create_payment_res parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite)
      throws InvalidProtocolBufferException
    {
      return new PayMailer$pay_create_payment_res(stream, lite);
    }
  };
  /**
   * Tags combine these numbers with a wire type as number << 3 | type: result as a varint gives 1
   * << 3 | 0 = 8, transaction id as length-delimited gives 2 << 3 | 2 = 18.
   */
  public static final int RESULT_FIELD_NUMBER = 1;
  public static final int TRANSACTION_ID_FIELD_NUMBER = 2;
  private static final long serialVersionUID = 0L;
  /**
   * -1 means not yet worked out; isInitialized stores 0 for false and 1 for true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet worked out; getSerializedSize stores the byte count here.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0x1 is set once result was read, 0x2 once transaction id was read; fields whose bit is
   * clear are neither sized nor written.
   */
  int bitField0_;
  int result_;
  /**
   * Holds either a String or a ByteString; the parser stores raw bytes, and each getter switches
   * it to the form it produced.
   */
  Object transactionId_;
  /**
   * Fields with numbers this message does not know, kept so writeTo can emit them again.
   */
  private final UnknownFieldSet unknownFields;

  static
  {
    // The no-init constructor skips initFields, so defaults are set right after the instance is
    // stored.
    PayMailer$pay_create_payment_res instance = new PayMailer$pay_create_payment_res(true);
    defaultInstance = instance;
    instance.initFields();
  }

  private PayMailer$pay_create_payment_res(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Used only for the default instance; fields stay unset until initFields runs on it.
   */
  private PayMailer$pay_create_payment_res(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reads tags until tag 0 or an end-group tag; a field that appears twice keeps its last value.
   */
  private PayMailer$pay_create_payment_res(CodedInputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    // Defaults go in first, so fields absent from the input read as 0 and the empty string.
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
          this.result_ = stream.readUInt32();
          break;
        case 18:
          this.bitField0_ |= 2;
          // Kept as raw bytes; decoding to a String waits until getTransactionId is called.
          this.transactionId_ = stream.readBytes();
          break;
        default:
          // parseUnknownField stores any other field in the builder, and returns false on an
          // end-group tag, which ends the loop.
          if (!parseUnknownField(stream, unknownFieldsBuilder, lite, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaching this lets the caller fetch whatever was parsed before the error.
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

  public static PayMailer$pay_create_payment_res getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return PayMailer.internal_static_pay_create_payment_res_descriptor;
  }

  private void initFields()
  {
    this.result_ = 0;
    this.transactionId_ = "";
  }

  public static PayMailer$pay_create_payment_res$Builder newBuilder()
  {
    return PayMailer$pay_create_payment_res$Builder.create();
  }

  /**
   * A fresh builder merged with prototype, so it starts with prototype's field values; toBuilder
   * goes through here.
   */
  public static PayMailer$pay_create_payment_res$Builder newBuilder(PayMailer$pay_create_payment_res prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix and then exactly that many bytes as one message, so several
   * messages can follow each other in one stream.
   */
  public static PayMailer$pay_create_payment_res parseDelimitedFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream);
  }

  public static PayMailer$pay_create_payment_res parseDelimitedFrom(InputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(stream, lite);
  }

  public static PayMailer$pay_create_payment_res parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PayMailer$pay_create_payment_res parseFrom(ByteString data, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, lite);
  }

  public static PayMailer$pay_create_payment_res parseFrom(CodedInputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }

  public static PayMailer$pay_create_payment_res parseFrom(CodedInputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, lite);
  }

  public static PayMailer$pay_create_payment_res parseFrom(InputStream stream)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream);
  }

  public static PayMailer$pay_create_payment_res parseFrom(InputStream stream, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(stream, lite);
  }

  public static PayMailer$pay_create_payment_res parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static PayMailer$pay_create_payment_res parseFrom(byte[] data, ExtensionRegistryLite lite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, lite);
  }

  @Override
  public PayMailer$pay_create_payment_res getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public int getResult()
  {
    return this.result_;
  }

  @Override
  public Parser<PayMailer$pay_create_payment_res> getParserForType()
  {
    return PARSER;
  }

  @Override
  public int getSerializedSize()
  {
    // Example: result 5 with no transaction id gives 1 tag byte plus 1 value byte = 2, plus the
    // size of any unknown fields.
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      size = 0;
      if ((this.bitField0_ & 0x1) == 1)
        size = 0 + CodedOutputStream.computeUInt32Size(1, this.result_);
      if ((this.bitField0_ & 0x2) == 2)
        size += CodedOutputStream.computeBytesSize(2, getTransactionIdBytes());
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  @Override
  public String getTransactionId()
  {
    Object ref = this.transactionId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String str = bytes.toStringUtf8();
    // The String is cached only for valid UTF-8; otherwise the raw bytes stay so writeTo re-emits
    // them unchanged, and each call decodes again.
    if (bytes.isValidUtf8())
      this.transactionId_ = str;
    return str;
  }

  @Override
  public ByteString getTransactionIdBytes()
  {
    Object ref = this.transactionId_;
    ByteString bytes;
    if ((ref instanceof String))
    {
      // Encoded once and cached, so later sizing and writing reuse the same bytes.
      bytes = ByteString.copyFromUtf8((String)ref);
      this.transactionId_ = bytes;
    }
    else
    {
      bytes = (ByteString)ref;
    }
    return bytes;
  }

  @Override
  public boolean hasResult()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public boolean hasTransactionId()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1)
      return initialized == 1;
    // result is the only required field; a missing transaction id does not fail the check.
    if (!hasResult())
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
    return PayMailer.internal_static_pay_create_payment_res_fieldAccessorTable.ensureFieldAccessorsInitialized(PayMailer$pay_create_payment_res.class, PayMailer$pay_create_payment_res$Builder.class);
  }

  @Override
  public PayMailer$pay_create_payment_res$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected PayMailer$pay_create_payment_res$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Used when this message sits inside another builder, so the new builder can tell its parent
    // about changes.
    return new PayMailer$pay_create_payment_res$Builder(parent);
  }

  @Override
  public PayMailer$pay_create_payment_res$Builder toBuilder()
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
      stream.writeUInt32(1, this.result_);
    if ((0x2 & this.bitField0_) == 2)
      stream.writeBytes(2, getTransactionIdBytes());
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
