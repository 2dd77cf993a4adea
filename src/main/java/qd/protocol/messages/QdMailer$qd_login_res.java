/*
 * Holds a login response read from or written to protocol buffer wire format: an unsigned 32-bit
 * serverTimestamp and five text fields, each tracked by one presence bit in bitField0_. All static
 * parseFrom and parseDelimitedFrom overloads delegate to PARSER, and the stream-reading
 * constructor fills fields tag by tag. Text fields are stored as either String or ByteString, and
 * their getters convert and cache on demand. isInitialized requires only fields 1 and 2.
 * Serialization writes just the fields whose bit is set, then any unknown fields kept from
 * parsing.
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

public final class QdMailer$qd_login_res extends GeneratedMessage implements QdMailer$qd_login_resOrBuilder {
   /**
    * Every static parse method goes through this field, so replacing it changes how all of them
    * decode.
    */
   public static Parser<QdMailer$qd_login_res> PARSER = new QdMailer$qd_login_res$1();
   /**
    * Built with the no-init constructor, so its fields stay null until the static block at the
    * bottom calls initFields; static initializers run in textual order, so that block runs after
    * this assignment.
    */
   private static final QdMailer$qd_login_res defaultInstance = new QdMailer$qd_login_res(true);
   private static final long serialVersionUID = 0L;
   public static final int SERVER_TIMESTAMP_FIELD_NUMBER = 1;
   public static final int SESSION_KEY_FIELD_NUMBER = 2;
   public static final int CLIENT_LOGIN_IP_FIELD_NUMBER = 3;
   public static final int SERVER_IP_FIELD_NUMBER = 4;
   public static final int DOWN_LOAD_PAGE_FIELD_NUMBER = 5;
   public static final int LASTEST_VERSION_DESC_FIELD_NUMBER = 6;
   /**
    * Presence bits: 1 serverTimestamp, 2 sessionKey, 4 clientLoginIp, 8 serverIp, 16 downLoadPage,
    * 32 lastestVersionDesc. has* methods, writeTo and getSerializedSize all test these same masks,
    * so a field whose bit is unset is never written even if its value is non-default.
    */
   int bitField0_;
   int serverTimestamp_;
   /**
    * Each text field holds either a String or a ByteString, and the getters swap between the two.
    */
   Object sessionKey_;
   Object clientLoginIp_;
   Object serverIp_;
   Object downLoadPage_;
   Object lastestVersionDesc_;
   private final UnknownFieldSet unknownFields;
   /**
    * -1 means not yet computed, 0 means false and 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * -1 means not yet computed; once set it is returned unchanged by later calls.
    */
   private int memoizedSerializedSize = -1;

   private QdMailer$qd_login_res(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
         throws InvalidProtocolBufferException {
      // Defaults go in first so any field absent from the input reads as 0 or the empty string.
      this.initFields();
      UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();

      try {
         // Reads tagged fields until end of input or an unparseable unknown field
         boolean done = false;
         while(!done) {
            // A tag is field number shifted left 3 OR wire type: 8 is field 1 as a varint, 18 is
            // field 2 length-delimited (2*8+2), up to 50 for field 6. readTag returns 0 at end of
            // input, which ends the loop. A repeated field number simply overwrites the earlier
            // value.
            int tag = input.readTag();
            switch(tag) {
            case 0:
               done = true;
               break;
            default:
               // Unrecognised tags are kept in unknownFields so they survive re-serialization; a
               // false return, as for an end-group tag, stops reading.
               if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                  done = true;
               }
               break;
            case 8:
               this.bitField0_ |= 1;
               this.serverTimestamp_ = input.readUInt32();
               break;
            case 18:
               this.bitField0_ |= 2;
               this.sessionKey_ = input.readBytes();
               break;
            case 26:
               this.bitField0_ |= 4;
               this.clientLoginIp_ = input.readBytes();
               break;
            case 34:
               this.bitField0_ |= 8;
               this.serverIp_ = input.readBytes();
               break;
            case 42:
               this.bitField0_ |= 16;
               this.downLoadPage_ = input.readBytes();
               break;
            case 50:
               this.bitField0_ |= 32;
               this.lastestVersionDesc_ = input.readBytes();
               break;
            }
         }
      } catch(InvalidProtocolBufferException e) {
         // Attaches the partly filled message so callers can inspect what was read before the
         // failure.
         throw e.setUnfinishedMessage(this);
      } catch(IOException e) {
         throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
         // Runs on failure as well, so the unfinished message attached above still has its unknown
         // fields set.
         this.unknownFields = unknownFields.build();
         this.makeExtensionsImmutable();
      }
   }

   private QdMailer$qd_login_res(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   private QdMailer$qd_login_res(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static QdMailer$qd_login_res getDefaultInstance() {
      return defaultInstance;
   }

   public QdMailer$qd_login_res getDefaultInstanceForType() {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   public static final Descriptors$Descriptor getDescriptor() {
      return QdMailer.internal_static_qd_login_res_descriptor;
   }

   protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
      return QdMailer.internal_static_qd_login_res_fieldAccessorTable.ensureFieldAccessorsInitialized(QdMailer$qd_login_res.class, QdMailer$qd_login_res$Builder.class);
   }

   public Parser<QdMailer$qd_login_res> getParserForType() {
      return PARSER;
   }

   public boolean hasServerTimestamp() {
      return (this.bitField0_ & 1) == 1;
   }

   public int getServerTimestamp() {
      return this.serverTimestamp_;
   }

   public boolean hasSessionKey() {
      return (this.bitField0_ & 2) == 2;
   }

   /**
    * Decodes the stored bytes as UTF-8 and caches the String only when the bytes are valid UTF-8;
    * invalid bytes stay stored as read, so writeTo emits them unchanged even though the returned
    * String has replacement characters.
    */
   public String getSessionKey() {
      Object ref = this.sessionKey_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.sessionKey_ = s;
         }

         return s;
      }
   }

   /**
    * Encodes a cached String to UTF-8 and stores the ByteString, so the next call or a
    * serialization reuses it without re-encoding.
    */
   public ByteString getSessionKeyBytes() {
      Object ref = this.sessionKey_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.sessionKey_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasClientLoginIp() {
      return (this.bitField0_ & 4) == 4;
   }

   /**
    * Same lazy decode-and-cache as getSessionKey.
    */
   public String getClientLoginIp() {
      Object ref = this.clientLoginIp_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.clientLoginIp_ = s;
         }

         return s;
      }
   }

   /**
    * Same encode-and-cache as getSessionKeyBytes.
    */
   public ByteString getClientLoginIpBytes() {
      Object ref = this.clientLoginIp_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.clientLoginIp_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasServerIp() {
      return (this.bitField0_ & 8) == 8;
   }

   /**
    * Same lazy decode-and-cache as getSessionKey.
    */
   public String getServerIp() {
      Object ref = this.serverIp_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.serverIp_ = s;
         }

         return s;
      }
   }

   public ByteString getServerIpBytes() {
      Object ref = this.serverIp_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.serverIp_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasDownLoadPage() {
      return (this.bitField0_ & 16) == 16;
   }

   /**
    * Same lazy decode-and-cache as getSessionKey.
    */
   public String getDownLoadPage() {
      Object ref = this.downLoadPage_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.downLoadPage_ = s;
         }

         return s;
      }
   }

   public ByteString getDownLoadPageBytes() {
      Object ref = this.downLoadPage_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.downLoadPage_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   public boolean hasLastestVersionDesc() {
      return (this.bitField0_ & 32) == 32;
   }

   /**
    * Same lazy decode-and-cache as getSessionKey.
    */
   public String getLastestVersionDesc() {
      Object ref = this.lastestVersionDesc_;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.toStringUtf8();
         if(bs.isValidUtf8()) {
            this.lastestVersionDesc_ = s;
         }

         return s;
      }
   }

   public ByteString getLastestVersionDescBytes() {
      Object ref = this.lastestVersionDesc_;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.lastestVersionDesc_ = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private void initFields() {
      this.serverTimestamp_ = 0;
      this.sessionKey_ = "";
      this.clientLoginIp_ = "";
      this.serverIp_ = "";
      this.downLoadPage_ = "";
      this.lastestVersionDesc_ = "";
   }

   /**
    * Only serverTimestamp and sessionKey are required; the other four may be absent. The answer is
    * cached after the first call.
    */
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized != -1) {
         return isInitialized == 1;
      } else if(!this.hasServerTimestamp()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else if(!this.hasSessionKey()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   public void writeTo(CodedOutputStream output) throws IOException {
      // Computes and memoizes the size before any bytes are written.
      this.getSerializedSize();
      // Fields go out in ascending field-number order, and unknown fields are appended last.
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt32(1, this.serverTimestamp_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeBytes(2, this.getSessionKeyBytes());
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeBytes(3, this.getClientLoginIpBytes());
      }

      if((this.bitField0_ & 8) == 8) {
         output.writeBytes(4, this.getServerIpBytes());
      }

      if((this.bitField0_ & 16) == 16) {
         output.writeBytes(5, this.getDownLoadPageBytes());
      }

      if((this.bitField0_ & 32) == 32) {
         output.writeBytes(6, this.getLastestVersionDescBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   /**
    * Sum of tag, length prefix and payload for each present field. Example: serverTimestamp 300
    * costs 1 tag byte plus 2 varint bytes = 3, and sessionKey "abc" costs 1 tag + 1 length + 3 =
    * 5, giving 8 before unknown fields. The result is never recomputed.
    */
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField0_ & 1) == 1) {
            size += CodedOutputStream.computeUInt32Size(1, this.serverTimestamp_);
         }

         if((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getSessionKeyBytes());
         }

         if((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getClientLoginIpBytes());
         }

         if((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getServerIpBytes());
         }

         if((this.bitField0_ & 16) == 16) {
            size += CodedOutputStream.computeBytesSize(5, this.getDownLoadPageBytes());
         }

         if((this.bitField0_ & 32) == 32) {
            size += CodedOutputStream.computeBytesSize(6, this.getLastestVersionDescBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   /**
    * Java serialization is handed to the superclass's replacement object.
    */
   protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
   }

   public static QdMailer$qd_login_res parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static QdMailer$qd_login_res parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static QdMailer$qd_login_res parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static QdMailer$qd_login_res parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static QdMailer$qd_login_res parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static QdMailer$qd_login_res parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix first, then exactly that many bytes as one message.
    */
   public static QdMailer$qd_login_res parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static QdMailer$qd_login_res parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static QdMailer$qd_login_res parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input);
   }

   public static QdMailer$qd_login_res parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static QdMailer$qd_login_res$Builder newBuilder() {
      return QdMailer$qd_login_res$Builder.create();
   }

   public QdMailer$qd_login_res$Builder newBuilderForType() {
      return newBuilder();
   }

   /**
    * Starts from an empty builder and merges the prototype's present fields into it.
    */
   public static QdMailer$qd_login_res$Builder newBuilder(QdMailer$qd_login_res prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public QdMailer$qd_login_res$Builder toBuilder() {
      return newBuilder(this);
   }

   /**
    * The parent lets a builder nested inside another builder report changes upward.
    */
   protected QdMailer$qd_login_res$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
      QdMailer$qd_login_res$Builder builder = new QdMailer$qd_login_res$Builder(parent);
      return builder;
   }

   static {
      // Fills the default instance's fields, which its no-init constructor left unset.
      defaultInstance.initFields();
   }
}
