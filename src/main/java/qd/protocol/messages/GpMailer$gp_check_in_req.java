/*
 * Carries one required text field, cause, as a protobuf message on the library's GeneratedMessage
 * base. Static parse methods send bytes through PARSER to the stream-reading constructor, which
 * stores field 1 as raw bytes in cause_ and sets bit 0 of bitField0_. The getters then switch
 * cause_ between its String and ByteString forms on demand. writeTo and getSerializedSize use the
 * byte form and emit the field only when the presence bit is set, followed by retained unknown
 * fields. The encoded size and the required-field check are each computed once and cached.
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

public final class GpMailer$gp_check_in_req extends GeneratedMessage
  implements GpMailer$gp_check_in_reqOrBuilder
{
  /**
   * Field 1 with length-delimited encoding gives wire tag (1 << 3) | 2 = 10.
   */
  public static final int CAUSE_FIELD_NUMBER = 1;
  private static final GpMailer$gp_check_in_req defaultInstance;
  private static final long serialVersionUID = 0L;
  /**
   * AbstractParser's parseFrom rejects input lacking cause, because isInitialized returns false
   * for it.
   */
  public static Parser<GpMailer$gp_check_in_req> PARSER = new AbstractParser<GpMailer$gp_check_in_req>()
  {
    @Override
    public GpMailer$gp_check_in_req parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new GpMailer$gp_check_in_req(input, extensionRegistry);
    }
  };
  int bitField0_;
  /**
   * Holds either a String or a ByteString, whichever form was last produced; the getters convert
   * between them and cache the result.
   */
  Object cause_;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;
  private final UnknownFieldSet unknownFields;
  
  /**
   * The default instance has cause_ set to an empty string but no presence bit, so hasCause
   * returns false.
   */
  static
  {
    GpMailer$gp_check_in_req instance = new GpMailer$gp_check_in_req(true);
    defaultInstance = instance;
    instance.initFields();
  }
  
  private GpMailer$gp_check_in_req(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  private GpMailer$gp_check_in_req(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  // Reads fields from the wire; unknown tags are kept in unknownFields.
  private GpMailer$gp_check_in_req(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    // Sets cause_ to "" before reading, so an absent field still gives a non-null value.
    initFields();
    UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        int tag = input.readTag();
        switch (tag)
        {
        case 0:
          done = true;
          break;
        // Stores the raw bytes without checking UTF-8; getCause decodes them later.
        case 10:
          this.bitField0_ |= 1;
          this.cause_ = input.readBytes();
          break;
        default:
          // false here means an end-group tag was read, which stops parsing this message.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static GpMailer$gp_check_in_req getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return GpMailer.internal_static_gp_check_in_req_descriptor;
  }
  
  private void initFields()
  {
    this.cause_ = "";
  }
  
  public static GpMailer$gp_check_in_req parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static GpMailer$gp_check_in_req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  /**
   * Expects a varint length prefix before the message; yields null when the stream is already
   * exhausted.
   */
  public static GpMailer$gp_check_in_req parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static GpMailer$gp_check_in_req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_check_in_req$Builder newBuilder()
  {
    return GpMailer$gp_check_in_req$Builder.create();
  }
  
  public static GpMailer$gp_check_in_req$Builder newBuilder(GpMailer$gp_check_in_req prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public GpMailer$gp_check_in_req$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public GpMailer$gp_check_in_req$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected GpMailer$gp_check_in_req$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    return new GpMailer$gp_check_in_req$Builder(parent);
  }
  
  // Decodes the stored bytes lazily and caches the string once it is valid UTF-8.
  @Override
  public String getCause()
  {
    Object cause = this.cause_;
    if (cause instanceof String) {
      return (String)cause;
    }
    ByteString bytes = (ByteString)cause;
    // Invalid bytes are not cached, so each call decodes them again, with replacement characters
    // in place of the bad sequences.
    String str = bytes.toStringUtf8();
    if (bytes.isValidUtf8()) {
      this.cause_ = str;
    }
    return str;
  }
  
  @Override
  public ByteString getCauseBytes()
  {
    Object cause = this.cause_;
    if (cause instanceof String)
    {
      ByteString bytes = ByteString.copyFromUtf8((String)cause);
      this.cause_ = bytes;
      return bytes;
    }
    return (ByteString)cause;
  }
  
  @Override
  public GpMailer$gp_check_in_req getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public Parser<GpMailer$gp_check_in_req> getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((0x1 & this.bitField0_) == 1) {
      // For example, cause "ok" costs 1 tag byte + 1 length byte + 2 data bytes = 4.
      size += CodedOutputStream.computeBytesSize(1, getCauseBytes());
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }
  
  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }
  
  @Override
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return GpMailer.internal_static_gp_check_in_req_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_check_in_req.class, GpMailer$gp_check_in_req$Builder.class);
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // cause is required; an explicitly set empty string still counts as present because only the
    // bit is checked.
    if (!hasCause())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public boolean hasCause()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  protected Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }
  
  @Override
  public void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Primes the cached size; writing below also turns cause_ into its byte form through
    // getCauseBytes.
    getSerializedSize();
    if ((0x1 & this.bitField0_) == 1) {
      output.writeBytes(1, getCauseBytes());
    }
    getUnknownFields().writeTo(output);
  }
}
