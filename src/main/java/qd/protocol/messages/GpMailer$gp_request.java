/*
 * Represents one request message that carries up to thirteen optional nested request messages,
 * numbered 1 to 13, and any combination of them may be present at once. Each nested message sits
 * in its own field, and the bit for field n sits at position n-1 of bitField0_ to show whether
 * that field was set. The private stream constructor reads wire tags until the input ends and
 * fills these fields. Repeated fields are merged, and fields it does not recognise are kept in
 * unknownFields. isInitialized and getSerializedSize cache their answers on the instance, and
 * writeTo calls getSerializedSize first so nested lengths are known before any bytes go out. New
 * values come from a builder via newBuilder or toBuilder, and getDefaultInstance returns one
 * shared instance with no field present.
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

/**
 * Works as an immutable value for its users: every public member either reads fields, serializes
 * them, or produces a builder, and none of them changes a field. This is what makes the memoized
 * size and initialization results stay valid.
 */
public final class GpMailer$gp_request extends GeneratedMessage
    implements GpMailer$gp_requestOrBuilder {
  // Use gp_request.newBuilder() to construct.
  private GpMailer$gp_request(GeneratedMessage$Builder<?> builder) {
    // The superclass takes what it needs from the builder; the field values themselves are
    // assigned by code outside this constructor.
    super(builder);
    // Keeps the builder's unknown fields so that data it carried but did not understand is written
    // out again by writeTo.
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the shared default instance. The flag is ignored, and unknown fields start
   * empty, while the nested fields stay unset until the static block calls initFields.
   */
  private GpMailer$gp_request(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Set once in the static block at the end of the class, with bitField0_ left at zero, so every
   * hasX method returns false for it.
   */
  private static final GpMailer$gp_request defaultInstance;
  public static GpMailer$gp_request getDefaultInstance() {
    return defaultInstance;
  }

  public GpMailer$gp_request getDefaultInstanceForType() {
    return defaultInstance;
  }

  /**
   * Holds fields read from the wire whose tag matched no known case, so they survive a
   * parse-then-write round trip.
   */
  private final UnknownFieldSet unknownFields;
  @java.lang.Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tags until end of input. Each tag packs (field number << 3) | wire type. Known fields
   * arrive with wire type 2 (length-delimited), so field 1 has tag 10 and field 13 has tag 13*8+2
   * = 106.
   */
  private GpMailer$gp_request(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Points every nested field at its type's default instance first, so a getter for a field that
    // never appears returns an empty message rather than null.
    initFields();
    UnknownFieldSet$Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag of 0 means the input has run out, which ends the loop normally.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Covers any tag with no case of its own, including a known field number sent with the
            // wrong wire type (tag 8 for field 1 as a varint, for example). parseUnknownField
            // stores it in the local set and returns false on an end-group tag, which also stops
            // the loop.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Field 1. The same pattern repeats for tags 18 through 106, each using its own bit and
          // its own nested type.
          case 10: {
            GpMailer$gp_check_in_req$Builder subBuilder = null;
            // If field 1 was already read earlier in this input, the old value is turned into a
            // builder so the second occurrence is merged into it rather than replacing it.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = checkIn_.toBuilder();
            }
            // Parses the length-delimited nested message, with the registry passed on for any
            // extensions it contains.
            checkIn_ = input.readMessage(GpMailer$gp_check_in_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(checkIn_);
              // buildPartial is used so a merged value is kept even if its required fields are
              // still missing; isInitialized checks that later.
              checkIn_ = subBuilder.buildPartial();
            }
            // The presence bit is set only after the value is stored, so a failure inside
            // readMessage leaves the bit clear for this field.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            GpMailer$gp_create_group_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = createGroup_.toBuilder();
            }
            createGroup_ = input.readMessage(GpMailer$gp_create_group_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(createGroup_);
              createGroup_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            GpMailer$gp_get_group_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = getGroup_.toBuilder();
            }
            getGroup_ = input.readMessage(GpMailer$gp_get_group_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(getGroup_);
              getGroup_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
          case 34: {
            GpMailer$gp_get_group_list_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
              subBuilder = getGroupList_.toBuilder();
            }
            getGroupList_ = input.readMessage(GpMailer$gp_get_group_list_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(getGroupList_);
              getGroupList_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000008;
            break;
          }
          case 42: {
            GpMailer$gp_add_member_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
              subBuilder = addMember_.toBuilder();
            }
            addMember_ = input.readMessage(GpMailer$gp_add_member_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(addMember_);
              addMember_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000010;
            break;
          }
          case 50: {
            GpMailer$gp_delete_member_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
              subBuilder = deleteMember_.toBuilder();
            }
            deleteMember_ = input.readMessage(GpMailer$gp_delete_member_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(deleteMember_);
              deleteMember_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000020;
            break;
          }
          case 58: {
            GpMailer$gp_quit_group_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
              subBuilder = quitGroup_.toBuilder();
            }
            quitGroup_ = input.readMessage(GpMailer$gp_quit_group_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(quitGroup_);
              quitGroup_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000040;
            break;
          }
          case 66: {
            GpMailer$gp_update_group_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
              subBuilder = updateGroup_.toBuilder();
            }
            updateGroup_ = input.readMessage(GpMailer$gp_update_group_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(updateGroup_);
              updateGroup_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000080;
            break;
          }
          case 74: {
            GpMailer$gp_update_member_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
              subBuilder = updateMember_.toBuilder();
            }
            updateMember_ = input.readMessage(GpMailer$gp_update_member_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(updateMember_);
              updateMember_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000100;
            break;
          }
          case 82: {
            GpMailer$gp_deliver_message_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
              subBuilder = deliverMessage_.toBuilder();
            }
            deliverMessage_ = input.readMessage(GpMailer$gp_deliver_message_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(deliverMessage_);
              deliverMessage_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000200;
            break;
          }
          // Field 11. Bit 0x400 is 1 << 10, in line with the rule that field n uses bit n-1.
          case 90: {
            GpMailer$gp_propose_blackout_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
              subBuilder = proposeBlackout_.toBuilder();
            }
            proposeBlackout_ = input.readMessage(GpMailer$gp_propose_blackout_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(proposeBlackout_);
              proposeBlackout_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000400;
            break;
          }
          case 98: {
            GpMailer$gp_accept_blackout_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00000800) == 0x00000800)) {
              subBuilder = acceptBlackout_.toBuilder();
            }
            acceptBlackout_ = input.readMessage(GpMailer$gp_accept_blackout_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(acceptBlackout_);
              acceptBlackout_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000800;
            break;
          }
          // Field 13, the last known field, uses bit 0x1000 (1 << 12).
          case 106: {
            GpMailer$gp_end_blackout_req$Builder subBuilder = null;
            if (((bitField0_ & 0x00001000) == 0x00001000)) {
              subBuilder = endBlackout_.toBuilder();
            }
            endBlackout_ = input.readMessage(GpMailer$gp_end_blackout_req.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(endBlackout_);
              endBlackout_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00001000;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception so a caller can inspect whatever was
      // parsed before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is rethrown as a protocol exception, carrying the same partial
      // message.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unknown fields collected so far are always
      // attached before the constructor exits.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
      getDescriptor() {
    // The descriptor lives in the enclosing GpMailer class and is shared by every instance.
    return GpMailer.internal_static_gp_request_descriptor;
  }

  protected GeneratedMessage$FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds reflection accessors to this class and its builder. ensureFieldAccessorsInitialized is
    // called on every use, because the table can only be bound after both classes exist.
    return GpMailer.internal_static_gp_request_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GpMailer$gp_request.class, GpMailer$gp_request$Builder.class);
  }

  /**
   * The entry point used by every static parseFrom and parseDelimitedFrom method below.
   */
  public static Parser<GpMailer$gp_request> PARSER =
      new GpMailer$gp_request$1();
  public Parser<GpMailer$gp_request> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits for the thirteen fields: bit 0 is field 1 and bit 12 is field 13. Setting a
   * field to an empty message still sets its bit, which is different from leaving it absent.
   */
  int bitField0_;
  /**
   * Each *_FIELD_NUMBER constant matches the number used for that field in the parse cases,
   * writeTo and getSerializedSize.
   */
  public static final int CHECK_IN_FIELD_NUMBER = 1;
  GpMailer$gp_check_in_req checkIn_;
  /**
   * Reports presence only, from bit 0x1; an absent field and one set to an empty message have the
   * same getter value but differ here.
   */
  public boolean hasCheckIn() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * When the bit is clear on a parsed or default message, this returns the nested type's default
   * instance, not null.
   */
  public GpMailer$gp_check_in_req getCheckIn() {
    return checkIn_;
  }
  /**
   * Returns the same object as getCheckIn, typed as the read-only interface that both messages and
   * builders implement.
   */
  public GpMailer$gp_check_in_reqOrBuilder getCheckInOrBuilder() {
    return checkIn_;
  }

  public static final int CREATE_GROUP_FIELD_NUMBER = 2;
  GpMailer$gp_create_group_req createGroup_;
  public boolean hasCreateGroup() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  public GpMailer$gp_create_group_req getCreateGroup() {
    return createGroup_;
  }
  public GpMailer$gp_create_group_reqOrBuilder getCreateGroupOrBuilder() {
    return createGroup_;
  }

  public static final int GET_GROUP_FIELD_NUMBER = 3;
  GpMailer$gp_get_group_req getGroup_;
  public boolean hasGetGroup() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  public GpMailer$gp_get_group_req getGetGroup() {
    return getGroup_;
  }
  public GpMailer$gp_get_group_reqOrBuilder getGetGroupOrBuilder() {
    return getGroup_;
  }

  public static final int GET_GROUP_LIST_FIELD_NUMBER = 4;
  GpMailer$gp_get_group_list_req getGroupList_;
  public boolean hasGetGroupList() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }
  public GpMailer$gp_get_group_list_req getGetGroupList() {
    return getGroupList_;
  }
  public GpMailer$gp_get_group_list_reqOrBuilder getGetGroupListOrBuilder() {
    return getGroupList_;
  }

  public static final int ADD_MEMBER_FIELD_NUMBER = 5;
  GpMailer$gp_add_member_req addMember_;
  public boolean hasAddMember() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }
  public GpMailer$gp_add_member_req getAddMember() {
    return addMember_;
  }
  public GpMailer$gp_add_member_reqOrBuilder getAddMemberOrBuilder() {
    return addMember_;
  }

  public static final int DELETE_MEMBER_FIELD_NUMBER = 6;
  GpMailer$gp_delete_member_req deleteMember_;
  public boolean hasDeleteMember() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }
  public GpMailer$gp_delete_member_req getDeleteMember() {
    return deleteMember_;
  }
  public GpMailer$gp_delete_member_reqOrBuilder getDeleteMemberOrBuilder() {
    return deleteMember_;
  }

  public static final int QUIT_GROUP_FIELD_NUMBER = 7;
  GpMailer$gp_quit_group_req quitGroup_;
  public boolean hasQuitGroup() {
    return ((bitField0_ & 0x00000040) == 0x00000040);
  }
  public GpMailer$gp_quit_group_req getQuitGroup() {
    return quitGroup_;
  }
  public GpMailer$gp_quit_group_reqOrBuilder getQuitGroupOrBuilder() {
    return quitGroup_;
  }

  public static final int UPDATE_GROUP_FIELD_NUMBER = 8;
  GpMailer$gp_update_group_req updateGroup_;
  public boolean hasUpdateGroup() {
    return ((bitField0_ & 0x00000080) == 0x00000080);
  }
  public GpMailer$gp_update_group_req getUpdateGroup() {
    return updateGroup_;
  }
  public GpMailer$gp_update_group_reqOrBuilder getUpdateGroupOrBuilder() {
    return updateGroup_;
  }

  public static final int UPDATE_MEMBER_FIELD_NUMBER = 9;
  GpMailer$gp_update_member_req updateMember_;
  public boolean hasUpdateMember() {
    return ((bitField0_ & 0x00000100) == 0x00000100);
  }
  public GpMailer$gp_update_member_req getUpdateMember() {
    return updateMember_;
  }
  public GpMailer$gp_update_member_reqOrBuilder getUpdateMemberOrBuilder() {
    return updateMember_;
  }

  public static final int DELIVER_MESSAGE_FIELD_NUMBER = 10;
  GpMailer$gp_deliver_message_req deliverMessage_;
  public boolean hasDeliverMessage() {
    return ((bitField0_ & 0x00000200) == 0x00000200);
  }
  public GpMailer$gp_deliver_message_req getDeliverMessage() {
    return deliverMessage_;
  }
  public GpMailer$gp_deliver_message_reqOrBuilder getDeliverMessageOrBuilder() {
    return deliverMessage_;
  }

  public static final int PROPOSE_BLACKOUT_FIELD_NUMBER = 11;
  GpMailer$gp_propose_blackout_req proposeBlackout_;
  public boolean hasProposeBlackout() {
    return ((bitField0_ & 0x00000400) == 0x00000400);
  }
  public GpMailer$gp_propose_blackout_req getProposeBlackout() {
    return proposeBlackout_;
  }
  public GpMailer$gp_propose_blackout_reqOrBuilder getProposeBlackoutOrBuilder() {
    return proposeBlackout_;
  }

  public static final int ACCEPT_BLACKOUT_FIELD_NUMBER = 12;
  GpMailer$gp_accept_blackout_req acceptBlackout_;
  public boolean hasAcceptBlackout() {
    return ((bitField0_ & 0x00000800) == 0x00000800);
  }
  public GpMailer$gp_accept_blackout_req getAcceptBlackout() {
    return acceptBlackout_;
  }
  public GpMailer$gp_accept_blackout_reqOrBuilder getAcceptBlackoutOrBuilder() {
    return acceptBlackout_;
  }

  /**
   * Field 13 uses the highest presence bit, 0x1000. Adding a field would need bit 0x2000 and its
   * own case, write and size steps.
   */
  public static final int END_BLACKOUT_FIELD_NUMBER = 13;
  GpMailer$gp_end_blackout_req endBlackout_;
  public boolean hasEndBlackout() {
    return ((bitField0_ & 0x00001000) == 0x00001000);
  }
  public GpMailer$gp_end_blackout_req getEndBlackout() {
    return endBlackout_;
  }
  public GpMailer$gp_end_blackout_reqOrBuilder getEndBlackoutOrBuilder() {
    return endBlackout_;
  }

  /**
   * Assigns defaults but leaves bitField0_ alone, so calling it changes no has result.
   */
  private void initFields() {
    checkIn_ = GpMailer$gp_check_in_req.getDefaultInstance();
    createGroup_ = GpMailer$gp_create_group_req.getDefaultInstance();
    getGroup_ = GpMailer$gp_get_group_req.getDefaultInstance();
    getGroupList_ = GpMailer$gp_get_group_list_req.getDefaultInstance();
    addMember_ = GpMailer$gp_add_member_req.getDefaultInstance();
    deleteMember_ = GpMailer$gp_delete_member_req.getDefaultInstance();
    quitGroup_ = GpMailer$gp_quit_group_req.getDefaultInstance();
    updateGroup_ = GpMailer$gp_update_group_req.getDefaultInstance();
    updateMember_ = GpMailer$gp_update_member_req.getDefaultInstance();
    deliverMessage_ = GpMailer$gp_deliver_message_req.getDefaultInstance();
    proposeBlackout_ = GpMailer$gp_propose_blackout_req.getDefaultInstance();
    acceptBlackout_ = GpMailer$gp_accept_blackout_req.getDefaultInstance();
    endBlackout_ = GpMailer$gp_end_blackout_req.getDefaultInstance();
  }
  /**
   * Cache for isInitialized: -1 means not yet computed, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Only fields that are present are checked, and each check recurses into the nested message.
    // An absent field never makes this message uninitialized.
    if (hasCheckIn()) {
      if (!getCheckIn().isInitialized()) {
        // The first failing field caches false and returns at once, so later fields are not
        // checked.
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCreateGroup()) {
      if (!getCreateGroup().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasGetGroup()) {
      if (!getGetGroup().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasGetGroupList()) {
      if (!getGetGroupList().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasAddMember()) {
      if (!getAddMember().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDeleteMember()) {
      if (!getDeleteMember().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasQuitGroup()) {
      if (!getQuitGroup().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasUpdateGroup()) {
      if (!getUpdateGroup().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasUpdateMember()) {
      if (!getUpdateMember().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasDeliverMessage()) {
      if (!getDeliverMessage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasProposeBlackout()) {
      if (!getProposeBlackout().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasAcceptBlackout()) {
      if (!getAcceptBlackout().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasEndBlackout()) {
      if (!getEndBlackout().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    // Reached only when every present nested message reports initialized; a message with no fields
    // present is initialized.
    memoizedIsInitialized = 1;
    return true;
  }

  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Runs the size pass first so every nested message has its size cached. writeMessage writes
    // each field's length prefix from that size before its bytes.
    getSerializedSize();
    // Fields are written in ascending number and only when their bit is set, so absent fields add
    // no bytes.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, checkIn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, createGroup_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, getGroup_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.writeMessage(4, getGroupList_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.writeMessage(5, addMember_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.writeMessage(6, deleteMember_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      output.writeMessage(7, quitGroup_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      output.writeMessage(8, updateGroup_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      output.writeMessage(9, updateMember_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      output.writeMessage(10, deliverMessage_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      output.writeMessage(11, proposeBlackout_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      output.writeMessage(12, acceptBlackout_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      output.writeMessage(13, endBlackout_);
    }
    // Unknown fields are written after all known ones, so their original position among known
    // fields is not kept.
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. An empty message caches 0, which is still read as a valid size.
   */
  private int memoizedSerializedSize = -1;
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // computeMessageSize counts the tag, the length varint and the body. For an empty nested
      // message in field 1 that is 1 + 1 + 0 = 2 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, checkIn_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, createGroup_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, getGroup_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
        .computeMessageSize(4, getGroupList_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
        .computeMessageSize(5, addMember_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
        .computeMessageSize(6, deleteMember_);
    }
    if (((bitField0_ & 0x00000040) == 0x00000040)) {
      size += CodedOutputStream
        .computeMessageSize(7, quitGroup_);
    }
    if (((bitField0_ & 0x00000080) == 0x00000080)) {
      size += CodedOutputStream
        .computeMessageSize(8, updateGroup_);
    }
    if (((bitField0_ & 0x00000100) == 0x00000100)) {
      size += CodedOutputStream
        .computeMessageSize(9, updateMember_);
    }
    if (((bitField0_ & 0x00000200) == 0x00000200)) {
      size += CodedOutputStream
        .computeMessageSize(10, deliverMessage_);
    }
    if (((bitField0_ & 0x00000400) == 0x00000400)) {
      size += CodedOutputStream
        .computeMessageSize(11, proposeBlackout_);
    }
    if (((bitField0_ & 0x00000800) == 0x00000800)) {
      size += CodedOutputStream
        .computeMessageSize(12, acceptBlackout_);
    }
    if (((bitField0_ & 0x00001000) == 0x00001000)) {
      size += CodedOutputStream
        .computeMessageSize(13, endBlackout_);
    }
    // Unknown fields count toward the total because writeTo writes them too.
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  /**
   * Java serialization goes through writeReplace, so this class's own fields are never serialized
   * directly.
   */
  private static final long serialVersionUID = 0L;
  @java.lang.Override
  protected Object writeReplace()
      throws java.io.ObjectStreamException {
    // Hands Java serialization whatever replacement object the superclass builds, instead of this
    // instance.
    return super.writeReplace();
  }

  /**
   * Each parseFrom overload only picks an input form and an optional extension registry, then
   * hands both to PARSER.
   */
  public static GpMailer$gp_request parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GpMailer$gp_request parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GpMailer$gp_request parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GpMailer$gp_request parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GpMailer$gp_request parseFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static GpMailer$gp_request parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length first and then exactly that many bytes, so several messages can be read
   * one after another from the same stream.
   */
  public static GpMailer$gp_request parseDelimitedFrom(InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static GpMailer$gp_request parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static GpMailer$gp_request parseFrom(
      CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static GpMailer$gp_request parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  /**
   * A fresh builder starts with no field present.
   */
  public static GpMailer$gp_request$Builder newBuilder() { return GpMailer$gp_request$Builder.create(); }
  public GpMailer$gp_request$Builder newBuilderForType() { return newBuilder(); }
  /**
   * Copies the prototype's present fields into a new builder; the prototype itself is not changed.
   */
  public static GpMailer$gp_request$Builder newBuilder(GpMailer$gp_request prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  /**
   * The usual way to derive a changed copy: edit the returned builder, then build a new message.
   */
  public GpMailer$gp_request$Builder toBuilder() { return newBuilder(this); }

  @java.lang.Override
  protected GpMailer$gp_request$Builder newBuilderForType(
      GeneratedMessage$BuilderParent parent) {
    // The parent is passed on so the new builder can report its changes to the builder that
    // contains it.
    GpMailer$gp_request$Builder builder = new GpMailer$gp_request$Builder(parent);
    return builder;
  }
  static {
    // Built with the constructor that ignores its flag, so its unknown fields are empty and no
    // presence bit is set.
    defaultInstance = new GpMailer$gp_request(true);
    // Must follow construction: the noInit constructor leaves the nested fields null until this
    // call fills them with defaults.
    defaultInstance.initFields();
  }
}
