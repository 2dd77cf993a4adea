/*
 * Holds one key/value record, with a string key as field 1 and a byte-string value as field 2, and
 * handles its presence flags, wire decoding and encoding. The static parseFrom and
 * parseDelimitedFrom methods delegate to PARSER, and the stream constructor reads tags into the
 * fields, marks presence in bitField0_ and keeps unrecognised fields in unknownFields. The key is
 * held as either a String or a ByteString, and its two getters convert it on demand and store the
 * converted form back. isInitialized and getSerializedSize memoize their answers, and writeTo
 * computes the size before it writes. Builders come from newBuilder, toBuilder or
 * newBuilderForType.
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

public final class QdMessage$qd_kv extends GeneratedMessage implements QdMessage$qd_kvOrBuilder {

   private static final long serialVersionUID = 0L;

   /**
    * Holds either a String or a ByteString, depending on which getter ran last, so code reading it
    * directly must check its type.
    */
   Object qdKey_;

   ByteString qdValue_;

   public static final int QD_KEY_FIELD_NUMBER = 1;

   public static final int QD_VALUE_FIELD_NUMBER = 2;

   public static Parser<QdMessage$qd_kv> PARSER = (new QdMessage$qd_kv$1());

   private final UnknownFieldSet unknownFields;

   /**
    * Built through the constructor that skips initFields, so the static block below has to fill in
    * its empty key and value.
    */
   private static final QdMessage$qd_kv defaultInstance = new QdMessage$qd_kv(true);

   /**
    * -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;

   /**
    * Stays at -1 until getSerializedSize caches the byte count.
    */
   private int memoizedSerializedSize = -1;

   /**
    * Bit value 1 marks qdKey_ as present and bit value 2 marks qdValue_; the parsing constructor
    * sets each bit when it reads that field.
    */
   int bitField0_;

   static {
      defaultInstance.initFields();
   }

   private QdMessage$qd_kv(GeneratedMessage$Builder<?> builder) {
      super(builder);
      // Unknown fields gathered by the builder carry over into the built message.
      this.unknownFields = builder.getUnknownFields();
   }
   private QdMessage$qd_kv(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }
   public static QdMessage$qd_kv getDefaultInstance() {
      return defaultInstance;
   }

   public QdMessage$qd_kv getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }
   /**
    * Loops until tag 0, which means end of input, or until parseUnknownField returns false for an
    * end-group tag. Tag 10 is field 1 with wire type 2, since 1<<3|2 = 10, and 18 is field 2 in
    * the same way. A field that repeats in the input overwrites the earlier value but sets the
    * same bit.
    */
   private QdMessage$qd_kv(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
      // Defaults go in first so that fields absent from the input read as empty rather than null.
      this.initFields();
      UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      boolean done = false;

      try {
         while(!done) {
            int tag = stream.readTag();
            switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  this.bitField0_ |= 1;
                  // The key is kept as raw bytes here, and decoding to a String waits until
                  // getQdKey.
                  this.qdKey_ = stream.readBytes();
                  break;
               case 18:
                  this.bitField0_ |= 2;
                  this.qdValue_ = stream.readBytes();
                  break;
               default:
                  if(!this.parseUnknownField(stream, unknownFieldsBuilder, lite, tag)) {
                     done = true;
                  }
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // Attaches the partly filled message so that the caller can see what was read before the
         // error.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         // Runs on failure too, so an unfinished message still gets its unknown fields.
         this.unknownFields = unknownFieldsBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   public static final Descriptors$Descriptor getDescriptor() {
      return QdMessage.internal_static_qd_kv_descriptor;
   }

   protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
      return QdMessage.internal_static_qd_kv_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMessage$qd_kv.class, QdMessage$qd_kv$Builder.class);
   }

   public Parser<QdMessage$qd_kv> getParserForType() {
      return PARSER;
   }

   public boolean hasQdKey() {
      return (this.bitField0_ & 1) == 1;
   }

   /**
    * Decodes the bytes as UTF-8. The String is cached only when the bytes are valid UTF-8, so an
    * invalid key is decoded again, with replacement characters, on every call, while getQdKeyBytes
    * still returns the original bytes.
    */
   public String getQdKey() {
      Object ref = this.qdKey_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.qdKey_ = s;
         }

         return s;
      }
   }

   /**
    * Reverse of getQdKey: a cached String is encoded to UTF-8 once, and the ByteString replaces
    * it.
    */
   public ByteString getQdKeyBytes() {
      Object ref = this.qdKey_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.qdKey_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasQdValue() {
      return (this.bitField0_ & 2) == 2;
   }

   public ByteString getQdValue() {
      return this.qdValue_;
   }

   private void initFields() {
      this.qdKey_ = "";
      this.qdValue_ = ByteString.EMPTY;
   }

   /**
    * Only the key is required, so a message whose input lacked field 1 reports false whether or
    * not a value is present.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasQdKey()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Caches the size first, then writes each field only if its presence bit is set, key before
      // value, with unknown fields last.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.getQdKeyBytes());
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.qdValue_);
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Example: key "ab" present, value absent, no unknown fields gives 1 tag byte, 1 length byte
    * and 2 data bytes, a total of 4.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            // Goes through getQdKeyBytes, so a String key is encoded and cached, and writeTo
            // reuses that encoding.
            size += CodedOutputStream.computeBytesSize(1, this.getQdKeyBytes());
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.qdValue_);
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   public static QdMessage$qd_kv parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static QdMessage$qd_kv parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static QdMessage$qd_kv parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static QdMessage$qd_kv parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static QdMessage$qd_kv parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static QdMessage$qd_kv parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix before the message, so several messages can follow one another
    * in one stream.
    */
   public static QdMessage$qd_kv parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static QdMessage$qd_kv parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static QdMessage$qd_kv parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static QdMessage$qd_kv parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static QdMessage$qd_kv$Builder newBuilder() {
      return QdMessage$qd_kv$Builder.create();
   }

   public QdMessage$qd_kv$Builder newBuilderForType() {
      return newBuilder();
   }

   public static QdMessage$qd_kv$Builder newBuilder(QdMessage$qd_kv prototype) {
      // Starts a fresh builder and copies in the fields that the prototype has set.
      return newBuilder().mergeFrom(prototype);
   }

   public QdMessage$qd_kv$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * Makes a builder linked to a parent builder, for editing this message inside an enclosing one.
    */
   protected QdMessage$qd_kv$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
      QdMessage$qd_kv$Builder builder = new QdMessage$qd_kv$Builder(parent);
      return builder;
   }

}
