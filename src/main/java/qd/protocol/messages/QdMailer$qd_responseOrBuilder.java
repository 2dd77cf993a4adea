/*
 * Declares read access to a response envelope. For each of the 27 operations named in the request
 * view it offers three methods: a has method, a getter for the matching _res message, and an
 * OrBuilder getter. A 28th trio covers a qd_error message. The names mirror the request side, so a
 * reply to a request that holds qd_login is read through hasQdLogin and getQdLogin here.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_responseOrBuilder
    extends MessageOrBuilder {

  /**
   * Under the protobuf convention, an unset sub-message reads as its default instance, so test
   * hasQdLogin before trusting fields from getQdLogin.
   */
  boolean hasQdLogin();
  QdMailer$qd_login_res getQdLogin();
  /**
   * Lets code read a response that is still being built without calling build on the nested
   * builder.
   */
  QdMailer$qd_login_resOrBuilder getQdLoginOrBuilder();

  boolean hasQdLogout();
  QdMailer$qd_logout_res getQdLogout();
  QdMailer$qd_logout_resOrBuilder getQdLogoutOrBuilder();

  /**
   * The trios below share the login trio's rules; only the _res type differs.
   */
  boolean hasQdDeliverMessage();
  QdMailer$qd_deliver_message_res getQdDeliverMessage();
  QdMailer$qd_deliver_message_resOrBuilder getQdDeliverMessageOrBuilder();

  boolean hasQdGetMessages();
  QdMailer$qd_get_messages_res getQdGetMessages();
  QdMailer$qd_get_messages_resOrBuilder getQdGetMessagesOrBuilder();

  boolean hasQdGetUserId();
  QdMailer$qd_get_user_id_res getQdGetUserId();
  QdMailer$qd_get_user_id_resOrBuilder getQdGetUserIdOrBuilder();

  boolean hasQdGetUser();
  QdMailer$qd_get_user_res getQdGetUser();
  QdMailer$qd_get_user_resOrBuilder getQdGetUserOrBuilder();

  boolean hasQdUpdateUser();
  QdMailer$qd_update_user_res getQdUpdateUser();
  QdMailer$qd_update_user_resOrBuilder getQdUpdateUserOrBuilder();

  boolean hasQdGetUserList();
  QdMailer$qd_get_user_list_res getQdGetUserList();
  QdMailer$qd_get_user_list_resOrBuilder getQdGetUserListOrBuilder();

  boolean hasQdGetBuddyList();
  QdMailer$qd_get_buddy_list_res getQdGetBuddyList();
  QdMailer$qd_get_buddy_list_resOrBuilder getQdGetBuddyListOrBuilder();

  /**
   * The buddy results arrive in the same approve, update, add and delete order as the requests.
   */
  boolean hasQdApproveBuddy();
  QdMailer$qd_approve_buddy_res getQdApproveBuddy();
  QdMailer$qd_approve_buddy_resOrBuilder getQdApproveBuddyOrBuilder();

  boolean hasQdUpdateBuddy();
  QdMailer$qd_update_buddy_res getQdUpdateBuddy();
  QdMailer$qd_update_buddy_resOrBuilder getQdUpdateBuddyOrBuilder();

  boolean hasQdAddBuddy();
  QdMailer$qd_add_buddy_res getQdAddBuddy();
  QdMailer$qd_add_buddy_resOrBuilder getQdAddBuddyOrBuilder();

  boolean hasQdDeleteBuddy();
  QdMailer$qd_delete_buddy_res getQdDeleteBuddy();
  QdMailer$qd_delete_buddy_resOrBuilder getQdDeleteBuddyOrBuilder();

  boolean hasQdGetDislikes();
  QdMailer$qd_get_dislikes_res getQdGetDislikes();
  QdMailer$qd_get_dislikes_resOrBuilder getQdGetDislikesOrBuilder();

  boolean hasQdAddDislike();
  QdMailer$qd_add_dislike_res getQdAddDislike();
  QdMailer$qd_add_dislike_resOrBuilder getQdAddDislikeOrBuilder();

  boolean hasQdDeleteDislike();
  QdMailer$qd_delete_dislike_res getQdDeleteDislike();
  QdMailer$qd_delete_dislike_resOrBuilder getQdDeleteDislikeOrBuilder();

  /**
   * The location result pairs with hasQdLocation on the request side.
   */
  boolean hasQdLocation();
  QdMailer$qd_location_res getQdLocation();
  QdMailer$qd_location_resOrBuilder getQdLocationOrBuilder();

  boolean hasQdGetContactDelinks();
  QdMailer$qd_get_contact_delinks_res getQdGetContactDelinks();
  QdMailer$qd_get_contact_delinks_resOrBuilder getQdGetContactDelinksOrBuilder();

  boolean hasQdGetServiceMessages();
  QdMailer$qd_get_service_messages_res getQdGetServiceMessages();
  QdMailer$qd_get_service_messages_resOrBuilder getQdGetServiceMessagesOrBuilder();

  boolean hasQdService();
  QdMailer$qd_service_res getQdService();
  QdMailer$qd_service_resOrBuilder getQdServiceOrBuilder();

  boolean hasQdGetUserRelatedness();
  QdMailer$qd_get_user_relatedness_res getQdGetUserRelatedness();
  QdMailer$qd_get_user_relatedness_resOrBuilder getQdGetUserRelatednessOrBuilder();

  /**
   * The pin results follow the same get, add, delete and update order as the buddy and dislike
   * results.
   */
  boolean hasQdGetPins();
  QdMailer$qd_get_pins_res getQdGetPins();
  QdMailer$qd_get_pins_resOrBuilder getQdGetPinsOrBuilder();

  boolean hasQdAddPin();
  QdMailer$qd_add_pin_res getQdAddPin();
  QdMailer$qd_add_pin_resOrBuilder getQdAddPinOrBuilder();

  boolean hasQdDeletePin();
  QdMailer$qd_delete_pin_res getQdDeletePin();
  QdMailer$qd_delete_pin_resOrBuilder getQdDeletePinOrBuilder();

  boolean hasQdUpdatePin();
  QdMailer$qd_update_pin_res getQdUpdatePin();
  QdMailer$qd_update_pin_resOrBuilder getQdUpdatePinOrBuilder();

  boolean hasQdInitLogin();
  QdMailer$qd_init_login_res getQdInitLogin();
  QdMailer$qd_init_login_resOrBuilder getQdInitLoginOrBuilder();

  /**
   * Last operation result; the error trio after it has no request counterpart.
   */
  boolean hasQdUpdateUserPassword();
  QdMailer$qd_update_user_password_res getQdUpdateUserPassword();
  QdMailer$qd_update_user_password_resOrBuilder getQdUpdateUserPasswordOrBuilder();

  /**
   * The one accessor with no same-named request accessor. Its presence is reported on its own,
   * separate from the 27 operation results.
   */
  boolean hasQdError();
  QdMailer$qd_error getQdError();
  QdMailer$qd_errorOrBuilder getQdErrorOrBuilder();
}
