/*
 * Holds a reply that may carry any of thirteen optional result submessages, numbered 1 to 13, and
 * converts it to and from the protobuf wire format. Input reaches the stream constructor through
 * the static parse methods and PARSER. That constructor reads tags, fills the matching submessage
 * slot and sets that field's bit in bitField0_, and keeps every other tag in unknownFields. The
 * has-methods, isInitialized, getSerializedSize and writeTo all test that same bit mask, so a
 * field counts as present only when its bit is set, while an unset slot holds its type's default
 * instance. Size and initialization results are cached on first use, and changed copies are made
 * through newBuilder or toBuilder.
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
 * Instances come from the stream constructor, from a builder, or from the shared default made in
 * the static block, and they expose the read-only view declared by GpMailer$gp_responseOrBuilder.
 */
public final class GpMailer$gp_response extends GeneratedMessage
        implements GpMailer$gp_responseOrBuilder
{
   private static final long serialVersionUID = 0L;

   /**
    * Every static parseFrom and parseDelimitedFrom overload below delegates to this object, and
    * getParserForType hands it out.
    */
   public static Parser<GpMailer$gp_response> PARSER = new GpMailer$gp_response$1();
   /**
    * Shared empty message returned by both getDefaultInstance methods; it is created in the static
    * block with no presence bits set.
    */
   private static final GpMailer$gp_response defaultInstance;
   /**
    * These field numbers match the tags in the parse switch: tag = number * 8 + 2 for a
    * length-delimited message, so field 1 reads as tag 10 and field 13 as tag 106.
    */
   public static final int CHECK_IN_FIELD_NUMBER = 1;
   public static final int CREATE_GROUP_FIELD_NUMBER = 2;
   public static final int GET_GROUP_FIELD_NUMBER = 3;
   public static final int GET_GROUP_LIST_FIELD_NUMBER = 4;
   public static final int ADD_MEMBER_FIELD_NUMBER = 5;
   public static final int DELETE_MEMBER_FIELD_NUMBER = 6;
   public static final int QUIT_GROUP_FIELD_NUMBER = 7;
   public static final int UPDATE_GROUP_FIELD_NUMBER = 8;
   public static final int UPDATE_MEMBER_FIELD_NUMBER = 9;
   public static final int DELIVER_MESSAGE_FIELD_NUMBER = 10;
   public static final int PROPOSE_BLACKOUT_FIELD_NUMBER = 11;
   public static final int ACCEPT_BLACKOUT_FIELD_NUMBER = 12;
   public static final int END_BLACKOUT_FIELD_NUMBER = 13;
   /**
    * Holds fields whose tags the parse switch does not match, so writeTo and getSerializedSize can
    * include them after the known fields.
    */
   private final UnknownFieldSet unknownFields;
   /**
    * Presence mask: 0x1 marks checkIn_ (field 1), and each later field uses the next higher bit,
    * up to 0x1000 for endBlackout_ (field 13). A clear bit means absent, even though the slot
    * still holds a default instance.
    */
   int bitField0_;
   /**
    * Submessage slots; once initFields has run none of them is null, so a getter for an absent
    * field returns that type's default instance.
    */
   GpMailer$gp_check_in_res checkIn_;
   GpMailer$gp_create_group_res createGroup_;
   GpMailer$gp_get_group_res getGroup_;
   GpMailer$gp_get_group_list_res getGroupList_;
   GpMailer$gp_add_member_res addMember_;
   GpMailer$gp_delete_member_res deleteMember_;
   GpMailer$gp_quit_group_res quitGroup_;
   GpMailer$gp_update_group_res updateGroup_;
   GpMailer$gp_update_member_res updateMember_;
   GpMailer$gp_deliver_message_res deliverMessage_;
   GpMailer$gp_propose_blackout_res proposeBlackout_;
   GpMailer$gp_accept_blackout_res acceptBlackout_;
   GpMailer$gp_end_blackout_res endBlackout_;
   /**
    * Cached isInitialized answer: -1 means not yet computed, 0 means false, 1 means true.
    */
   private byte memoizedIsInitialized = -1;
   /**
    * Cached getSerializedSize answer, kept at -1 until the first computation.
    */
   private int memoizedSerializedSize = -1;

   /**
    * Reads fields until readTag returns 0 or parseUnknownField returns false. Each known field is
    * stored as it arrives, so a failure part-way leaves the earlier fields filled in.
    */
   private GpMailer$gp_response(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
         throws InvalidProtocolBufferException
   {
      // Defaults go in before any reading, so a field missing from the input still yields a
      // non-null default instance from its getter.
      this.initFields();
      // Collects unmatched fields during the loop; the finally block turns it into unknownFields.
      UnknownFieldSet$Builder localBuilder = UnknownFieldSet.newBuilder();
      boolean bool = false;

      try
      {
         while (!bool)
            try
            {
               int i;
               // A return of 0 means the input has ended, and case 0 then stops the loop.
               i = paramCodedInputStream.readTag();
               switch (i)
               {
                  case 0:
                     bool = true;
                     continue;
                  // Tag 10 is field 1 with wire type 2. If bit 0x1 is already set, the earlier
                  // value is turned into a builder and the new occurrence is merged into it
                  // instead of replacing it. So two check-in entries on the wire combine, and
                  // where both set the same scalar the later one wins.
                  case 10:
                  {
                     GpMailer$gp_check_in_res$Builder bldr = (this.bitField0_ & 0x1) == 1 ? this.checkIn_
                           .toBuilder() : null;
                     this.checkIn_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_check_in_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.checkIn_);
                        this.checkIn_ = bldr.buildPartial();
                     }
                     // The bit is set only after readMessage succeeds, so a read that throws
                     // leaves the presence mask unchanged for this field.
                     this.bitField0_ |= 0x1;
                     continue;
                  }
                  // Tag 18 is field 2; same read-then-merge steps as field 1, guarded by bit 0x2.
                  case 18:
                  {
                     GpMailer$gp_create_group_res$Builder localComposer = (this.bitField0_ & 0x2) == 2 ? this.createGroup_
                           .toBuilder() : null;
                     this.createGroup_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_create_group_res.PARSER, paramExtensionRegistryLite);
                     if (localComposer != null)
                     {
                        localComposer.mergeFrom(this.createGroup_);
                        this.createGroup_ = localComposer.buildPartial();
                     }
                     this.bitField0_ |= 0x2;
                     continue;
                  }
                  // Tag 26 is field 3, using bit 0x4.
                  case 26:
                  {
                     GpMailer$gp_get_group_res$Builder bldr = (this.bitField0_ & 0x4) == 4 ? this.getGroup_
                           .toBuilder() : null;
                     this.getGroup_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_get_group_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.getGroup_);
                        this.getGroup_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x4;
                     continue;
                  }
                  // Tag 34 is field 4, using bit 0x8.
                  case 34:
                  {
                     GpMailer$gp_get_group_list_res$Builder bldr = (this.bitField0_ & 0x8) == 8 ? this.getGroupList_
                           .toBuilder() : null;
                     this.getGroupList_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_get_group_list_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.getGroupList_);
                        this.getGroupList_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x8;
                     continue;
                  }
                  // Tag 42 is field 5; the test compares against 16, the decimal value of bit
                  // 0x10.
                  case 42:
                  {
                     GpMailer$gp_add_member_res$Builder bldr = (this.bitField0_ & 0x10) == 16 ? this.addMember_
                           .toBuilder() : null;
                     this.addMember_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_add_member_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.addMember_);
                        this.addMember_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x10;
                     continue;
                  }
                  case 50:
                  {
                     GpMailer$gp_delete_member_res$Builder bldr = (this.bitField0_ & 0x20) == 32 ? this.deleteMember_
                           .toBuilder() : null;
                     this.deleteMember_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_delete_member_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.deleteMember_);
                        this.deleteMember_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x20;
                     continue;
                  }
                  case 58:
                  {
                     GpMailer$gp_quit_group_res$Builder bldr = (this.bitField0_ & 0x40) == 64 ? this.quitGroup_
                           .toBuilder() : null;
                     this.quitGroup_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_quit_group_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.quitGroup_);
                        this.quitGroup_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x40;
                     continue;
                  }
                  case 66:
                  {
                     GpMailer$gp_update_group_res$Builder bldr = (this.bitField0_ & 0x80) == 128 ? this.updateGroup_
                           .toBuilder() : null;
                     this.updateGroup_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_update_group_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.updateGroup_);
                        this.updateGroup_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x80;
                     continue;
                  }
                  case 74:
                  {
                     GpMailer$gp_update_member_res$Builder bldr = (this.bitField0_ & 0x100) == 256 ? this.updateMember_
                           .toBuilder() : null;
                     this.updateMember_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_update_member_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.updateMember_);
                        this.updateMember_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x100;
                     continue;
                  }
                  // Tag 82 is field 10, using bit 0x200, which is 512 in the comparison.
                  case 82:
                  {
                     GpMailer$gp_deliver_message_res$Builder bldr = (this.bitField0_ & 0x200) == 512 ? this.deliverMessage_
                           .toBuilder() : null;
                     this.deliverMessage_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_deliver_message_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.deliverMessage_);
                        this.deliverMessage_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x200;
                     continue;
                  }
                  case 90:
                  {
                     GpMailer$gp_propose_blackout_res$Builder bldr = (this.bitField0_ & 0x400) == 1024 ? this.proposeBlackout_
                           .toBuilder() : null;
                     this.proposeBlackout_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_propose_blackout_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.proposeBlackout_);
                        this.proposeBlackout_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x400;
                     continue;
                  }
                  case 98:
                  {
                     GpMailer$gp_accept_blackout_res$Builder bldr = (this.bitField0_ & 0x800) == 2048 ? this.acceptBlackout_
                           .toBuilder() : null;
                     this.acceptBlackout_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_accept_blackout_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.acceptBlackout_);
                        this.acceptBlackout_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x800;
                     continue;
                  }
                  // Tag 106 is field 13, the highest known field, using bit 0x1000 (4096).
                  case 106:
                  {
                     GpMailer$gp_end_blackout_res$Builder bldr = (this.bitField0_ & 0x1000) == 4096 ? this.endBlackout_
                           .toBuilder() : null;
                     this.endBlackout_ = paramCodedInputStream.readMessage(
                           GpMailer$gp_end_blackout_res.PARSER, paramExtensionRegistryLite);
                     if (bldr != null)
                     {
                        bldr.mergeFrom(this.endBlackout_);
                        this.endBlackout_ = bldr.buildPartial();
                     }
                     this.bitField0_ |= 0x1000;
                     continue;
                  }
               }
               // Reached only for tags that no case matches. parseUnknownField stores the field in
               // localBuilder, and when it returns false the loop ends the same way as for tag 0.
               boolean i2;
               if (!this.parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, i))
               {
                  i2 = true;
               }
               else
               {
                  i2 = false;
               }
               // OR-ing keeps the stop flag set once any step has set it.
               bool |= i2;
            } catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
            {
               // The partly filled message is attached to the exception, so a caller can see what
               // was read before the failure.
               throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
            } catch (IOException localIOException)
            {
               // Other I/O errors are rewrapped with their message text, so callers only have to
               // handle InvalidProtocolBufferException from this constructor.
               throw new InvalidProtocolBufferException(localIOException.getMessage())
                     .setUnfinishedMessage(this);
            }
      } finally
      {
         // This runs on both success and failure. The message attached to an exception is the same
         // object, so it also has unknownFields assigned by the time a caller catches it.
         this.unknownFields = localBuilder.build();
         this.makeExtensionsImmutable();
      }

   }

   /**
    * Builder path: the superclass receives the builder, and this class takes the builder's unknown
    * fields as its own.
    */
   private GpMailer$gp_response(GeneratedMessage$Builder<?> builder)
   {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Called only from the static block. It skips initFields, so the slots stay null until that
    * block calls initFields itself.
    */
   private GpMailer$gp_response(boolean noInit)
   {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static GpMailer$gp_response getDefaultInstance()
   {
      return defaultInstance;
   }

   public GpMailer$gp_response getDefaultInstanceForType()
   {
      return defaultInstance;
   }

   public final UnknownFieldSet getUnknownFields()
   {
      return this.unknownFields;
   }

   public static final Descriptors$Descriptor getDescriptor()
   {
      // The descriptor comes from GpMailer's static tables; reflective access to the fields goes
      // through it.
      return GpMailer.internal_static_gp_response_descriptor;
   }

   protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
   {
      // Binds the reflective field accessors to this class and its Builder the first time it is
      // asked; later calls reuse that binding.
      return GpMailer.internal_static_gp_response_fieldAccessorTable.ensureFieldAccessorsInitialized(
            GpMailer$gp_response.class, GpMailer$gp_response$Builder.class);
   }

   public Parser<GpMailer$gp_response> getParserForType()
   {
      return PARSER;
   }

   /**
    * Each has-method tests one bit of bitField0_; this one tests 0x1, and each following field
    * tests the next bit.
    */
   public boolean hasCheckIn()
   {
      return (this.bitField0_ & 0x1) == 1;
   }

   /**
    * Returns the stored slot. When hasCheckIn is false this is the default instance, not null,
    * because the constructors above call initFields.
    */
   public GpMailer$gp_check_in_res getCheckIn()
   {
      return this.checkIn_;
   }

   /**
    * Returns the same object as getCheckIn, since a built submessage also satisfies the read-only
    * OrBuilder interface.
    */
   public GpMailer$gp_check_in_resOrBuilder getCheckInOrBuilder()
   {
      return this.checkIn_;
   }

   public boolean hasCreateGroup()
   {
      return (this.bitField0_ & 0x2) == 2;
   }

   public GpMailer$gp_create_group_res getCreateGroup()
   {
      return this.createGroup_;
   }

   public GpMailer$gp_create_group_resOrBuilder getCreateGroupOrBuilder()
   {
      return this.createGroup_;
   }

   public boolean hasGetGroup()
   {
      return (this.bitField0_ & 0x4) == 4;
   }

   public GpMailer$gp_get_group_res getGetGroup()
   {
      return this.getGroup_;
   }

   public GpMailer$gp_get_group_resOrBuilder getGetGroupOrBuilder()
   {
      return this.getGroup_;
   }

   public boolean hasGetGroupList()
   {
      return (this.bitField0_ & 0x8) == 8;
   }

   public GpMailer$gp_get_group_list_res getGetGroupList()
   {
      return this.getGroupList_;
   }

   public GpMailer$gp_get_group_list_resOrBuilder getGetGroupListOrBuilder()
   {
      return this.getGroupList_;
   }

   public boolean hasAddMember()
   {
      return (this.bitField0_ & 0x10) == 16;
   }

   public GpMailer$gp_add_member_res getAddMember()
   {
      return this.addMember_;
   }

   public GpMailer$gp_add_member_resOrBuilder getAddMemberOrBuilder()
   {
      return this.addMember_;
   }

   public boolean hasDeleteMember()
   {
      return (this.bitField0_ & 0x20) == 32;
   }

   public GpMailer$gp_delete_member_res getDeleteMember()
   {
      return this.deleteMember_;
   }

   public GpMailer$gp_delete_member_resOrBuilder getDeleteMemberOrBuilder()
   {
      return this.deleteMember_;
   }

   public boolean hasQuitGroup()
   {
      return (this.bitField0_ & 0x40) == 64;
   }

   public GpMailer$gp_quit_group_res getQuitGroup()
   {
      return this.quitGroup_;
   }

   public GpMailer$gp_quit_group_resOrBuilder getQuitGroupOrBuilder()
   {
      return this.quitGroup_;
   }

   public boolean hasUpdateGroup()
   {
      return (this.bitField0_ & 0x80) == 128;
   }

   public GpMailer$gp_update_group_res getUpdateGroup()
   {
      return this.updateGroup_;
   }

   public GpMailer$gp_update_group_resOrBuilder getUpdateGroupOrBuilder()
   {
      return this.updateGroup_;
   }

   public boolean hasUpdateMember()
   {
      return (this.bitField0_ & 0x100) == 256;
   }

   public GpMailer$gp_update_member_res getUpdateMember()
   {
      return this.updateMember_;
   }

   public GpMailer$gp_update_member_resOrBuilder getUpdateMemberOrBuilder()
   {
      return this.updateMember_;
   }

   public boolean hasDeliverMessage()
   {
      return (this.bitField0_ & 0x200) == 512;
   }

   public GpMailer$gp_deliver_message_res getDeliverMessage()
   {
      return this.deliverMessage_;
   }

   public GpMailer$gp_deliver_message_resOrBuilder getDeliverMessageOrBuilder()
   {
      return this.deliverMessage_;
   }

   public boolean hasProposeBlackout()
   {
      return (this.bitField0_ & 0x400) == 1024;
   }

   public GpMailer$gp_propose_blackout_res getProposeBlackout()
   {
      return this.proposeBlackout_;
   }

   public GpMailer$gp_propose_blackout_resOrBuilder getProposeBlackoutOrBuilder()
   {
      return this.proposeBlackout_;
   }

   public boolean hasAcceptBlackout()
   {
      return (this.bitField0_ & 0x800) == 2048;
   }

   public GpMailer$gp_accept_blackout_res getAcceptBlackout()
   {
      return this.acceptBlackout_;
   }

   public GpMailer$gp_accept_blackout_resOrBuilder getAcceptBlackoutOrBuilder()
   {
      return this.acceptBlackout_;
   }

   /**
    * 0x1000 (4096) is the highest presence bit used; no field here checks any bit above it.
    */
   public boolean hasEndBlackout()
   {
      return (this.bitField0_ & 0x1000) == 4096;
   }

   public GpMailer$gp_end_blackout_res getEndBlackout()
   {
      return this.endBlackout_;
   }

   public GpMailer$gp_end_blackout_resOrBuilder getEndBlackoutOrBuilder()
   {
      return this.endBlackout_;
   }

   /**
    * Points every slot at its type's shared default instance. The parsing constructor and the
    * static block both call it before any field is read.
    */
   private void initFields()
   {
      this.checkIn_ = GpMailer$gp_check_in_res.getDefaultInstance();
      this.createGroup_ = GpMailer$gp_create_group_res.getDefaultInstance();
      this.getGroup_ = GpMailer$gp_get_group_res.getDefaultInstance();
      this.getGroupList_ = GpMailer$gp_get_group_list_res.getDefaultInstance();
      this.addMember_ = GpMailer$gp_add_member_res.getDefaultInstance();
      this.deleteMember_ = GpMailer$gp_delete_member_res.getDefaultInstance();
      this.quitGroup_ = GpMailer$gp_quit_group_res.getDefaultInstance();
      this.updateGroup_ = GpMailer$gp_update_group_res.getDefaultInstance();
      this.updateMember_ = GpMailer$gp_update_member_res.getDefaultInstance();
      this.deliverMessage_ = GpMailer$gp_deliver_message_res.getDefaultInstance();
      this.proposeBlackout_ = GpMailer$gp_propose_blackout_res.getDefaultInstance();
      this.acceptBlackout_ = GpMailer$gp_accept_blackout_res.getDefaultInstance();
      this.endBlackout_ = GpMailer$gp_end_blackout_res.getDefaultInstance();
   }

   /**
    * Checks only present submessages, in field-number order, and stops at the first incomplete
    * one. Absent fields are skipped because their default instances are never written.
    */
   public final boolean isInitialized()
   {
      byte b1 = this.memoizedIsInitialized;

      // Returns the cached answer without walking the submessages again.
      if (b1 != -1)
      {
         return b1 == 1;
      }

      // A check-in result that is present but incomplete makes the whole response incomplete; the
      // false answer is cached before returning.
      if (this.hasCheckIn() && !this.getCheckIn().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasCreateGroup() && !this.getCreateGroup().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasGetGroup() && !this.getGetGroup().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasGetGroupList() && !this.getGetGroupList().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasAddMember() && !this.getAddMember().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasDeleteMember() && !this.getDeleteMember().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasQuitGroup() && !this.getQuitGroup().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasUpdateGroup() && !this.getUpdateGroup().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasUpdateMember() && !this.getUpdateMember().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasDeliverMessage() && !this.getDeliverMessage().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasProposeBlackout() && !this.getProposeBlackout().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasAcceptBlackout() && !this.getAcceptBlackout().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }
      if (this.hasEndBlackout() && !this.getEndBlackout().isInitialized())
      {
         this.memoizedIsInitialized = 0;
         return false;
      }

      // No present submessage failed, which includes the case where no field is set at all; true
      // is cached.
      this.memoizedIsInitialized = 1;
      return true;
   }

   /**
    * Writes the present fields in ascending field number, each as a tag, a length and the
    * submessage body, then appends the unknown fields.
    */
   public void writeTo(CodedOutputStream output) throws IOException
   {
      // Computing the size first fills the cached sizes of this message and its submessages, which
      // the length prefixes written by writeMessage rely on. The returned value is not needed
      // here.
      this.getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1)
      {
         output.writeMessage(1, this.checkIn_);
      }
      if ((this.bitField0_ & 0x2) == 2)
      {
         output.writeMessage(2, this.createGroup_);
      }
      if ((this.bitField0_ & 0x4) == 4)
      {
         output.writeMessage(3, this.getGroup_);
      }
      if ((this.bitField0_ & 0x8) == 8)
      {
         output.writeMessage(4, this.getGroupList_);
      }
      if ((this.bitField0_ & 0x10) == 16)
      {
         output.writeMessage(5, this.addMember_);
      }
      if ((this.bitField0_ & 0x20) == 32)
      {
         output.writeMessage(6, this.deleteMember_);
      }
      if ((this.bitField0_ & 0x40) == 64)
      {
         output.writeMessage(7, this.quitGroup_);
      }
      if ((this.bitField0_ & 0x80) == 128)
      {
         output.writeMessage(8, this.updateGroup_);
      }
      if ((this.bitField0_ & 0x100) == 256)
      {
         output.writeMessage(9, this.updateMember_);
      }
      if ((this.bitField0_ & 0x200) == 512)
      {
         output.writeMessage(10, this.deliverMessage_);
      }
      if ((this.bitField0_ & 0x400) == 1024)
      {
         output.writeMessage(11, this.proposeBlackout_);
      }
      if ((this.bitField0_ & 0x800) == 2048)
      {
         output.writeMessage(12, this.acceptBlackout_);
      }
      if ((this.bitField0_ & 0x1000) == 4096)
      {
         output.writeMessage(13, this.endBlackout_);
      }
      // Unknown fields go out last, so their content from parsing is written again unchanged.
      this.getUnknownFields().writeTo(output);
   }

   /**
    * Adds up the encoded size of each present field plus the unknown fields, and caches the total.
    */
   public int getSerializedSize()
   {
      int i = this.memoizedSerializedSize;
      if (i != -1)
      {
         return i;
      }

      // Example: if only checkIn_ is present with a 5-byte body, computeMessageSize(1, ...) gives
      // 1 tag byte + 1 length byte + 5 = 7. With no unknown fields the total is 7.
      i = 0;
      if ((this.bitField0_ & 0x1) == 1)
      {
         i += CodedOutputStream.computeMessageSize(1, this.checkIn_);
      }
      if ((this.bitField0_ & 0x2) == 2)
      {
         i += CodedOutputStream.computeMessageSize(2, this.createGroup_);
      }
      if ((this.bitField0_ & 0x4) == 4)
      {
         i += CodedOutputStream.computeMessageSize(3, this.getGroup_);
      }
      if ((this.bitField0_ & 0x8) == 8)
      {
         i += CodedOutputStream.computeMessageSize(4, this.getGroupList_);
      }
      if ((this.bitField0_ & 0x10) == 16)
      {
         i += CodedOutputStream.computeMessageSize(5, this.addMember_);
      }
      if ((this.bitField0_ & 0x20) == 32)
      {
         i += CodedOutputStream.computeMessageSize(6, this.deleteMember_);
      }
      if ((this.bitField0_ & 0x40) == 64)
      {
         i += CodedOutputStream.computeMessageSize(7, this.quitGroup_);
      }
      if ((this.bitField0_ & 0x80) == 128)
      {
         i += CodedOutputStream.computeMessageSize(8, this.updateGroup_);
      }
      if ((this.bitField0_ & 0x100) == 256)
      {
         i += CodedOutputStream.computeMessageSize(9, this.updateMember_);
      }
      if ((this.bitField0_ & 0x200) == 512)
      {
         i += CodedOutputStream.computeMessageSize(10, this.deliverMessage_);
      }
      if ((this.bitField0_ & 0x400) == 1024)
      {
         i += CodedOutputStream.computeMessageSize(11, this.proposeBlackout_);
      }
      if ((this.bitField0_ & 0x800) == 2048)
      {
         i += CodedOutputStream.computeMessageSize(12, this.acceptBlackout_);
      }
      if ((this.bitField0_ & 0x1000) == 4096)
      {
         i += CodedOutputStream.computeMessageSize(13, this.endBlackout_);
      }
      i += this.getUnknownFields().getSerializedSize();
      // The cache stays correct only while the fields do not change after the first call.
      this.memoizedSerializedSize = i;

      return i;

   }

   /**
    * Java serialization goes through GeneratedMessage's writeReplace, which replaces this object
    * with a serialized-form object holding its encoded bytes.
    */
   protected Object writeReplace() throws ObjectStreamException
   {
      return super.writeReplace();
   }

   /**
    * Each parseFrom overload hands its input to PARSER unchanged. Malformed data surfaces as
    * InvalidProtocolBufferException.
    */
   public static GpMailer$gp_response parseFrom(ByteString data) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(data);
   }

   public static GpMailer$gp_response parseFrom(ByteString data,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static GpMailer$gp_response parseFrom(byte[] data) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(data);
   }

   public static GpMailer$gp_response parseFrom(byte[] data,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static GpMailer$gp_response parseFrom(InputStream input) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(input);
   }

   public static GpMailer$gp_response parseFrom(InputStream input,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Reads a varint length prefix, then exactly that many bytes as one message, so several
    * responses can follow one another on the same stream.
    */
   public static GpMailer$gp_response parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException
   {
      return PARSER.parseDelimitedFrom(input);
   }

   public static GpMailer$gp_response parseDelimitedFrom(InputStream input,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
   {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static GpMailer$gp_response parseFrom(CodedInputStream input) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(input);
   }

   public static GpMailer$gp_response parseFrom(CodedInputStream input,
         ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
   {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   /**
    * Creates a fresh builder with no presence bits set.
    */
   public static GpMailer$gp_response$Builder newBuilder()
   {
      return GpMailer$gp_response$Builder.create();
   }

   public GpMailer$gp_response$Builder newBuilderForType()
   {
      return newBuilder();
   }

   /**
    * Copies prototype's present fields into a new builder through mergeFrom.
    */
   public static GpMailer$gp_response$Builder newBuilder(GpMailer$gp_response prototype)
   {
      return newBuilder().mergeFrom(prototype);
   }

   /**
    * Starting point for a changed copy; this instance itself is left as it is.
    */
   public GpMailer$gp_response$Builder toBuilder()
   {
      return newBuilder(this);
   }

   /**
    * Creates a builder linked to a parent builder, for editing this message as a nested field of
    * another builder.
    */
   protected GpMailer$gp_response$Builder newBuilderForType(
         GeneratedMessage$BuilderParent paramBuilderParent)
   {
      GpMailer$gp_response$Builder localBuilder = new GpMailer$gp_response$Builder(paramBuilderParent);
      return localBuilder;
   }

   /**
    * Runs after PARSER is assigned, because static initializers run in textual order. It creates
    * the default with the no-init constructor and then fills its slots, leaving bitField0_ at 0,
    * so every has-method on the default returns false.
    */
   static
   {
      defaultInstance = new GpMailer$gp_response(true);
      defaultInstance.initFields();
   }
}
