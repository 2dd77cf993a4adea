/*
 * Declares read access to a request envelope that a message or its builder can implement. For each
 * of 27 request kinds it offers three methods: a has method, a getter for the matching _req
 * message, and an OrBuilder getter. Each kind is a separate sub-message field. Nothing declared
 * here ties the has methods to each other.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface QdMailer$qd_requestOrBuilder
    extends MessageOrBuilder {

  /**
   * Under the protobuf convention, a getter for an unset sub-message returns that type's default
   * instance, so call hasQdLogin first to tell an absent login from an empty one.
   */
  boolean hasQdLogin();
  QdMailer$qd_login_req getQdLogin();
  /**
   * On a builder this returns the nested builder's view without building it; on a message it
   * returns the sub-message itself.
   */
  QdMailer$qd_login_reqOrBuilder getQdLoginOrBuilder();

  boolean hasQdLogout();
  QdMailer$qd_logout_req getQdLogout();
  QdMailer$qd_logout_reqOrBuilder getQdLogoutOrBuilder();

  /**
   * Each trio below follows the same has/get/getOrBuilder rules as the login trio.
   */
  boolean hasQdDeliverMessage();
  QdMailer$qd_deliver_message_req getQdDeliverMessage();
  QdMailer$qd_deliver_message_reqOrBuilder getQdDeliverMessageOrBuilder();

  boolean hasQdGetMessages();
  QdMailer$qd_get_messages_req getQdGetMessages();
  QdMailer$qd_get_messages_reqOrBuilder getQdGetMessagesOrBuilder();

  boolean hasQdGetUserId();
  QdMailer$qd_get_user_id_req getQdGetUserId();
  QdMailer$qd_get_user_id_reqOrBuilder getQdGetUserIdOrBuilder();

  boolean hasQdGetUser();
  QdMailer$qd_get_user_req getQdGetUser();
  QdMailer$qd_get_user_reqOrBuilder getQdGetUserOrBuilder();

  boolean hasQdUpdateUser();
  QdMailer$qd_update_user_req getQdUpdateUser();
  QdMailer$qd_update_user_reqOrBuilder getQdUpdateUserOrBuilder();

  boolean hasQdGetUserList();
  QdMailer$qd_get_user_list_req getQdGetUserList();
  QdMailer$qd_get_user_list_reqOrBuilder getQdGetUserListOrBuilder();

  boolean hasQdGetBuddyList();
  QdMailer$qd_get_buddy_list_req getQdGetBuddyList();
  QdMailer$qd_get_buddy_list_reqOrBuilder getQdGetBuddyListOrBuilder();

  /**
   * The buddy trios run approve, update, add, then delete; each one mirrors a same-named trio in
   * the response view.
   */
  boolean hasQdApproveBuddy();
  QdMailer$qd_approve_buddy_req getQdApproveBuddy();
  QdMailer$qd_approve_buddy_reqOrBuilder getQdApproveBuddyOrBuilder();

  boolean hasQdUpdateBuddy();
  QdMailer$qd_update_buddy_req getQdUpdateBuddy();
  QdMailer$qd_update_buddy_reqOrBuilder getQdUpdateBuddyOrBuilder();

  boolean hasQdAddBuddy();
  QdMailer$qd_add_buddy_req getQdAddBuddy();
  QdMailer$qd_add_buddy_reqOrBuilder getQdAddBuddyOrBuilder();

  boolean hasQdDeleteBuddy();
  QdMailer$qd_delete_buddy_req getQdDeleteBuddy();
  QdMailer$qd_delete_buddy_reqOrBuilder getQdDeleteBuddyOrBuilder();

  boolean hasQdGetDislikes();
  QdMailer$qd_get_dislikes_req getQdGetDislikes();
  QdMailer$qd_get_dislikes_reqOrBuilder getQdGetDislikesOrBuilder();

  boolean hasQdAddDislike();
  QdMailer$qd_add_dislike_req getQdAddDislike();
  QdMailer$qd_add_dislike_reqOrBuilder getQdAddDislikeOrBuilder();

  boolean hasQdDeleteDislike();
  QdMailer$qd_delete_dislike_req getQdDeleteDislike();
  QdMailer$qd_delete_dislike_reqOrBuilder getQdDeleteDislikeOrBuilder();

  /**
   * Every request accessor has a response accessor with the same name that returns the matching
   * _res type.
   */
  boolean hasQdLocation();
  QdMailer$qd_location_req getQdLocation();
  QdMailer$qd_location_reqOrBuilder getQdLocationOrBuilder();

  boolean hasQdGetContactDelinks();
  QdMailer$qd_get_contact_delinks_req getQdGetContactDelinks();
  QdMailer$qd_get_contact_delinks_reqOrBuilder getQdGetContactDelinksOrBuilder();

  boolean hasQdGetServiceMessages();
  QdMailer$qd_get_service_messages_req getQdGetServiceMessages();
  QdMailer$qd_get_service_messages_reqOrBuilder getQdGetServiceMessagesOrBuilder();

  boolean hasQdService();
  QdMailer$qd_service_req getQdService();
  QdMailer$qd_service_reqOrBuilder getQdServiceOrBuilder();

  boolean hasQdGetUserRelatedness();
  QdMailer$qd_get_user_relatedness_req getQdGetUserRelatedness();
  QdMailer$qd_get_user_relatedness_reqOrBuilder getQdGetUserRelatednessOrBuilder();

  /**
   * The pin trios follow the same get, add, delete and update order as the buddy and dislike
   * groups above.
   */
  boolean hasQdGetPins();
  QdMailer$qd_get_pins_req getQdGetPins();
  QdMailer$qd_get_pins_reqOrBuilder getQdGetPinsOrBuilder();

  boolean hasQdAddPin();
  QdMailer$qd_add_pin_req getQdAddPin();
  QdMailer$qd_add_pin_reqOrBuilder getQdAddPinOrBuilder();

  boolean hasQdDeletePin();
  QdMailer$qd_delete_pin_req getQdDeletePin();
  QdMailer$qd_delete_pin_reqOrBuilder getQdDeletePinOrBuilder();

  boolean hasQdUpdatePin();
  QdMailer$qd_update_pin_req getQdUpdatePin();
  QdMailer$qd_update_pin_reqOrBuilder getQdUpdatePinOrBuilder();

  boolean hasQdInitLogin();
  QdMailer$qd_init_login_req getQdInitLogin();
  QdMailer$qd_init_login_reqOrBuilder getQdInitLoginOrBuilder();

  /**
   * Last request kind; the response view repeats all 27 names in this order and then adds an error
   * trio.
   */
  boolean hasQdUpdateUserPassword();
  QdMailer$qd_update_user_password_req getQdUpdateUserPassword();
  QdMailer$qd_update_user_password_reqOrBuilder getQdUpdateUserPasswordOrBuilder();
}
