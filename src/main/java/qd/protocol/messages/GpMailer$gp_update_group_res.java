/*
 * Holds the reply to a group update, which carries one required unsigned 32-bit result code as
 * field 1, and converts it to and from the protobuf wire format. Parsing goes from the static
 * PARSER into the stream constructor, which reads tags until the end of input and keeps fields it
 * does not recognise so they can be written again. After construction, an instance changes only
 * through its two memo fields, which cache the required-field check and the encoded size.
 */
package qd.protocol.messages;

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

/**
 * The builder constructor takes its unknown fields from the builder, while the boolean constructor
 * only creates the shared default instance that the static block initialises.
 */
public final class GpMailer$gp_update_group_res extends GeneratedMessage implements GpMailer$gp_update_group_resOrBuilder { private GpMailer$gp_update_group_res(GeneratedMessage$Builder<?> builder) { super(builder); this.unknownFields = builder.getUnknownFields(); } private GpMailer$gp_update_group_res(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } public static GpMailer$gp_update_group_res getDefaultInstance() { return defaultInstance; }
  public GpMailer$gp_update_group_res getDefaultInstanceForType() { return defaultInstance; }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  } private GpMailer$gp_update_group_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // Used by PARSER. The result starts at 0, then each tag is dispatched until readTag returns 0
    // at the end of input.
    try {
      initFields();
      boolean done = false;
      UnknownFieldSet$Builder builder = UnknownFieldSet.newBuilder();
      try {
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              continue;

            // Tag 8 is field 1 with varint wire type, since (1 << 3) | 0 = 8. A repeated
            // occurrence overwrites the earlier value, so the last one read wins.
            case 8:
              this.bitField0_ |= 0x1;
              // readUInt32 puts the raw 32 bits in an int, so codes of 2^31 or more appear
              // negative through getResult.
              this.result_ = input.readUInt32();
              continue;
          }
          // Other tags go to the unknown-field builder; an end-group tag makes parseUnknownField
          // return false and stops the loop.
          done = !parseUnknownField(input, builder, extensionRegistry, tag) ? true : false;
        }

      }
      catch (InvalidProtocolBufferException e) {
        // The partly read message is attached so that callers can inspect what arrived before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e.getMessage()))
          .setUnfinishedMessage(this);
      } finally {
        // Runs even when parsing fails, so the unfinished message keeps the unknown fields read up
        // to that point.
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      }
    } catch (Throwable undeclared) {
      // Passes any throwable on unchanged, since the constructor declares no checked exceptions.
      throw rethrow(undeclared);
    }
  }

  public static final Descriptors$Descriptor getDescriptor() {
    return GpMailer.internal_static_gp_update_group_res_descriptor;
  }

  /**
   * Reflection-based field access is bound to this class and its builder on first use.
   */
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
    return GpMailer.internal_static_gp_update_group_res_fieldAccessorTable
      .ensureFieldAccessorsInitialized(GpMailer$gp_update_group_res.class, GpMailer$gp_update_group_res$Builder.class);
  }
  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this parser.
   */
  public static Parser<GpMailer$gp_update_group_res> PARSER = new GpMailer$gp_update_group_res$1();

  public Parser<GpMailer$gp_update_group_res> getParserForType() {
    return PARSER;
  } int bitField0_; public static final int RESULT_FIELD_NUMBER = 1; int result_; private final UnknownFieldSet unknownFields; private static final GpMailer$gp_update_group_res defaultInstance = new GpMailer$gp_update_group_res(true); private byte memoizedIsInitialized = -1;
  /**
   * Bit 0x1 of bitField0_ marks result as present. The memo fields hold -1 until computed, after
   * which memoizedIsInitialized stores 0 or 1.
   */
  private int memoizedSerializedSize = -1;

  static {
    // Gives the default instance its field values after the no-init constructor has run.
    defaultInstance.initFields();
  }

  public boolean hasResult() {
    return ((this.bitField0_ & 0x1) == 1);
  } public int getResult() { return this.result_; } private static final long serialVersionUID = 0L; private void initFields() {
    // Absent results read as 0, so only hasResult tells an explicit 0 apart from a missing field.
    this.result_ = 0;
  } public final boolean isInitialized() {
    // Only presence of result is required; any value, 0 included, passes, and the outcome is
    // cached.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1) return (memoized == 1);

    if (!hasResult()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Fills the size memo before writing begins.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeUInt32(1, this.result_);
    }
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeUInt32Size(1, this.result_);
    // Unknown fields kept from parsing count toward the size and are written back by writeTo.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException { return super.writeReplace(); }

  public static GpMailer$gp_update_group_res parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  } public static GpMailer$gp_update_group_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  } public static GpMailer$gp_update_group_res parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  } public static GpMailer$gp_update_group_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  } public static GpMailer$gp_update_group_res parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  } public static GpMailer$gp_update_group_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  } public static GpMailer$gp_update_group_res parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  } public static GpMailer$gp_update_group_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  } public static GpMailer$gp_update_group_res parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  } public static GpMailer$gp_update_group_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static GpMailer$gp_update_group_res$Builder newBuilder() {
    return GpMailer$gp_update_group_res$Builder.create();
  }
  public GpMailer$gp_update_group_res$Builder newBuilderForType() {
    return newBuilder();
  }

  public static GpMailer$gp_update_group_res$Builder newBuilder(GpMailer$gp_update_group_res prototype) {
    // Creates an empty builder and merges the prototype's set fields into it.
    return newBuilder().mergeFrom(prototype);
  }

  public GpMailer$gp_update_group_res$Builder toBuilder() { return newBuilder(this); }

  protected GpMailer$gp_update_group_res$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
    return new GpMailer$gp_update_group_res$Builder(parent);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
