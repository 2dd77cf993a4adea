/*
 * Holds a request message whose one required field, number 1, is an embedded group message, and
 * converts it to and from the protobuf wire format. Parsing flows from the static PARSER into the
 * stream constructor, which reads tags until the end of input, while building goes through the
 * separate builder class. Instances do not change after construction apart from two memo fields.
 * These cache the required-field check and the encoded size, so repeated calls to isInitialized,
 * getSerializedSize and writeTo do that work only once. Fields the parser does not recognise are
 * kept and written back out unchanged.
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
 * only creates the shared default instance, whose fields are filled in later by the static block.
 */
public final class GpMailer$gp_update_group_req extends GeneratedMessage implements GpMailer$gp_update_group_reqOrBuilder { private GpMailer$gp_update_group_req(GeneratedMessage$Builder<?> builder) { super(builder); this.unknownFields = builder.getUnknownFields(); } private GpMailer$gp_update_group_req(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } public static GpMailer$gp_update_group_req getDefaultInstance() { return defaultInstance; }
  public GpMailer$gp_update_group_req getDefaultInstanceForType() { return defaultInstance; }

  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  } private GpMailer$gp_update_group_req(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // Used by PARSER. Fields start at their defaults, then each tag is dispatched until readTag
    // returns 0 at the end of input.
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

            // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. If field 1 appears
            // twice, the second copy is merged into the first rather than replacing it, which is
            // protobuf's rule for repeated embedded messages.
            case 10:
              GpMailer$gp_group$Builder subBuilder = null;
              if ((this.bitField0_ & 0x1) == 1)
                subBuilder = this.group_.toBuilder();
              this.group_ = input.readMessage(GpMailer$gp_group.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(this.group_);
                this.group_ = subBuilder.buildPartial();
              }
              this.bitField0_ |= 0x1;
              continue;
          }
          // Any other tag is stored in the unknown-field builder; parseUnknownField returns false
          // on an end-group tag, which also ends the loop.
          done = !parseUnknownField(input, builder, extensionRegistry, tag) ? true : false;
        }

      }
      catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets callers recover whatever was read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw (new InvalidProtocolBufferException(e.getMessage()))
          .setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike, so an unfinished message still carries the unknown
        // fields read so far.
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      }
    } catch (Throwable undeclared) {
      // Passes any throwable on unchanged, because the constructor declares no checked exceptions.
      throw rethrow(undeclared);
    }
  }

  public static final Descriptors$Descriptor getDescriptor() {
    return GpMailer.internal_static_gp_update_group_req_descriptor;
  }

  /**
   * Reflection-based field access is bound to this class and its builder the first time it is
   * needed.
   */
  protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
    return GpMailer.internal_static_gp_update_group_req_fieldAccessorTable
      .ensureFieldAccessorsInitialized(GpMailer$gp_update_group_req.class, GpMailer$gp_update_group_req$Builder.class);
  }
  /**
   * Every static parseFrom and parseDelimitedFrom overload below delegates to this one parser.
   */
  public static Parser<GpMailer$gp_update_group_req> PARSER = new GpMailer$gp_update_group_req$1();

  public Parser<GpMailer$gp_update_group_req> getParserForType() {
    return PARSER;
  } int bitField0_; public static final int GROUP_FIELD_NUMBER = 1; GpMailer$gp_group group_; private final UnknownFieldSet unknownFields; private static final GpMailer$gp_update_group_req defaultInstance = new GpMailer$gp_update_group_req(true); private byte memoizedIsInitialized = -1;
  /**
   * Bit 0x1 of bitField0_ records whether group is present. Both memo fields use -1 for not yet
   * computed, and memoizedIsInitialized then stores 0 for false and 1 for true.
   */
  private int memoizedSerializedSize = -1;

  static {
    // The default instance was made with the no-init constructor, so its group field is set only
    // here, to the group type's own default instance.
    defaultInstance.initFields();
  }

  public boolean hasGroup() {
    return ((this.bitField0_ & 0x1) == 1);
  } public GpMailer$gp_group getGroup() { return this.group_; } private static final long serialVersionUID = 0L; public GpMailer$gp_groupOrBuilder getGroupOrBuilder() {
    // For parsed and default instances, an absent group reads as the default group set by
    // initFields rather than null.
    return this.group_;
  }
  private void initFields() {
    this.group_ = GpMailer$gp_group.getDefaultInstance();
  } public final boolean isInitialized() {
    // The message is valid only when group is present and is itself valid; the answer is cached
    // after the first call.
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1) return (memoized == 1);

    if (!hasGroup()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!getGroup().isInitialized()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    // Computing the size first caches it for this message and, through computeMessageSize, for the
    // nested group before any bytes are written.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeMessage(1, this.group_);
    }
    // Unknown fields captured during parsing are written after the known field, so they survive a
    // parse followed by a re-encode.
    getUnknownFields().writeTo(output);
  }

  public int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, a group that encodes to 5 bytes costs 1 tag byte, 1 length byte and 5 payload
    // bytes, 7 in total.
    if ((this.bitField0_ & 0x1) == 1)
      size += CodedOutputStream.computeMessageSize(1, this.group_);
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  protected Object writeReplace() throws ObjectStreamException { return super.writeReplace(); }

  public static GpMailer$gp_update_group_req parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  } public static GpMailer$gp_update_group_req parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  } public static GpMailer$gp_update_group_req parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  } public static GpMailer$gp_update_group_req parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  } public static GpMailer$gp_update_group_req parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  } public static GpMailer$gp_update_group_req parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  } public static GpMailer$gp_update_group_req parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  } public static GpMailer$gp_update_group_req parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  } public static GpMailer$gp_update_group_req parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  } public static GpMailer$gp_update_group_req parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static GpMailer$gp_update_group_req$Builder newBuilder() {
    return GpMailer$gp_update_group_req$Builder.create();
  }
  public GpMailer$gp_update_group_req$Builder newBuilderForType() {
    return newBuilder();
  }

  public static GpMailer$gp_update_group_req$Builder newBuilder(GpMailer$gp_update_group_req prototype) {
    // Starts from an empty builder and copies the prototype's set fields into it through
    // mergeFrom.
    return newBuilder().mergeFrom(prototype);
  }

  public GpMailer$gp_update_group_req$Builder toBuilder() { return newBuilder(this); }

  /**
   * Called when this message is built as a nested field inside a parent builder.
   */
  protected GpMailer$gp_update_group_req$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
    return new GpMailer$gp_update_group_req$Builder(parent);
  }

  // Throws a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
