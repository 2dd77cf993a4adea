/*
 * Holds one unsigned 32-bit result code as a protobuf message on the library's GeneratedMessage
 * base. Bytes come in through the static parseFrom and parseDelimitedFrom methods, which all hand
 * off to PARSER; its callback runs the stream-reading constructor, which stores field 1 in result_
 * and sets bit 0 of bitField0_. That bit lets hasResult tell a zero that was sent from one that
 * was never sent. Output runs the other way: writeTo and getSerializedSize emit field 1 only when
 * that bit is set, then any unknown fields kept from parsing. Both the encoded size and the
 * required-field check are cached after their first call.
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

/**
 * Offers getters but no setters, so a changed copy has to come from toBuilder or
 * newBuilder(prototype).
 */
public final class GpMailer$gp_add_member_res extends GeneratedMessage
  implements GpMailer$gp_add_member_resOrBuilder
{
  /**
   * Has result_ set to 0 but no presence bit, so for this instance hasResult and isInitialized
   * both return false.
   */
  private static final GpMailer$gp_add_member_res defaultInstance;
  /**
   * Field 1 carried as a varint gives wire tag (1 << 3) | 0 = 8, the case the parsing constructor
   * matches.
   */
  public static final int RESULT_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Every static parse method goes through this parser. AbstractParser's parseFrom also checks
   * isInitialized and throws when field 1 is missing, while parsePartialFrom skips that check.
   */
  public static Parser<GpMailer$gp_add_member_res> PARSER = new AbstractParser<GpMailer$gp_add_member_res>()
  {
    @Override
    public GpMailer$gp_add_member_res parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new GpMailer$gp_add_member_res(input, extensionRegistry);
    }
  };
  /**
   * -1 means not yet checked, 0 means the required field is missing and 1 means the message is
   * complete.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet; after the first call it holds the byte count.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Bit 0 marks that result_ was explicitly present.
   */
  int bitField0_;
  int result_;
  private final UnknownFieldSet unknownFields;
  
  /**
   * The default instance skips parsing and builders, then gets its field values from initFields.
   */
  static
  {
    GpMailer$gp_add_member_res instance = new GpMailer$gp_add_member_res(true);
    defaultInstance = instance;
    instance.initFields();
  }
  
  /**
   * Copies the builder's unknown fields so they are written back out by writeTo.
   */
  private GpMailer$gp_add_member_res(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  
  /**
   * The flag is ignored; it only selects this constructor, which leaves no unknown fields.
   */
  private GpMailer$gp_add_member_res(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }
  
  // Reads fields from the wire; unknown tags are kept in unknownFields.
  private GpMailer$gp_add_member_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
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
        // readTag returns 0 at the end of input, which ends the loop normally.
        case 0:
          done = true;
          break;
        case 8:
          this.bitField0_ |= 1;
          this.result_ = input.readUInt32();
          break;
        default:
          // parseUnknownField returns false on an end-group tag, which also ends this message.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
            done = true;
          }
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // Attaches the partly filled message so callers can inspect what was read before the error.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      // Any other I/O failure is rethrown as the protobuf exception type, again carrying the
      // partial message.
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // Runs on success and failure alike, so unknownFields is always assigned, even on the
      // unfinished message.
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }
  
  public static GpMailer$gp_add_member_res getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final Descriptors.Descriptor getDescriptor()
  {
    return GpMailer.internal_static_gp_add_member_res_descriptor;
  }
  
  private void initFields()
  {
    this.result_ = 0;
  }
  
  public static GpMailer$gp_add_member_res parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(CodedInputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }
  
  public static GpMailer$gp_add_member_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  
  /**
   * Reads a varint length prefix first, then only that many bytes; returns null if the stream is
   * already at its end.
   */
  public static GpMailer$gp_add_member_res parseDelimitedFrom(InputStream input)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input);
  }
  
  public static GpMailer$gp_add_member_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  
  public static GpMailer$gp_add_member_res$Builder newBuilder()
  {
    return GpMailer$gp_add_member_res$Builder.create();
  }
  
  public static GpMailer$gp_add_member_res$Builder newBuilder(GpMailer$gp_add_member_res prototype)
  {
    // Starts from a fresh builder and merges the prototype's fields into it.
    return newBuilder().mergeFrom(prototype);
  }
  
  @Override
  public GpMailer$gp_add_member_res$Builder newBuilderForType()
  {
    return newBuilder();
  }
  
  @Override
  public GpMailer$gp_add_member_res$Builder toBuilder()
  {
    return newBuilder(this);
  }
  
  @Override
  protected GpMailer$gp_add_member_res$Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // Used when this message is built as a field of a parent builder, so changes can notify that
    // parent.
    return new GpMailer$gp_add_member_res$Builder(parent);
  }
  
  @Override
  public GpMailer$gp_add_member_res getDefaultInstanceForType()
  {
    return defaultInstance;
  }
  
  @Override
  public Parser<GpMailer$gp_add_member_res> getParserForType()
  {
    return PARSER;
  }
  
  @Override
  public int getResult()
  {
    return this.result_;
  }
  
  @Override
  public int getSerializedSize()
  {
    // Because of the cache, later calls return the size computed on the first call.
    int size = this.memoizedSerializedSize;
    if (size != -1) {
      return size;
    }
    size = 0;
    if ((0x1 & this.bitField0_) == 1) {
      // For example, result_ = 5 costs one tag byte plus one varint byte = 2, and 300 needs a
      // two-byte varint, giving 3.
      size += CodedOutputStream.computeUInt32Size(1, this.result_);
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
    return GpMailer.internal_static_gp_add_member_res_fieldAccessorTable.ensureFieldAccessorsInitialized(GpMailer$gp_add_member_res.class, GpMailer$gp_add_member_res$Builder.class);
  }
  
  @Override
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized != -1) {
      return initialized == 1;
    }
    // result is required: a message without it is reported incomplete and cached as 0.
    if (!hasResult())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }
  
  @Override
  public boolean hasResult()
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
    // Computes the size cache before writing.
    getSerializedSize();
    // Only the presence bit decides this, so an explicitly set 0 is still written.
    if ((0x1 & this.bitField0_) == 1) {
      output.writeUInt32(1, this.result_);
    }
    getUnknownFields().writeTo(output);
  }
}
