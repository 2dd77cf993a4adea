/*
 * Wires the protocol's message schema into static fields of QdMailer once the protobuf library has
 * built the file descriptor. The library hands the built FileDescriptor to assignDescriptors,
 * which stores it and then walks the top-level message types by position, 0 through 64. For each
 * type it stores the Descriptor and pairs it with a GeneratedMessage.FieldAccessorTable built from
 * that type's field names in camel case. These tables are the structure the protobuf runtime uses
 * for reflective field access on message classes built on GeneratedMessage. Positions and name
 * lists must match the schema's declaration order, so the statements form a fixed sequence that
 * has to be kept in step with it.
 */
package qd.protocol.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Package-private and final, so only code in qd.protocol.messages can reach it and nothing can
 * subclass it. It keeps no state of its own and writes everything into QdMailer's static fields.
 * None of those fields is set by this class until the library has invoked assignDescriptors.
 */
final class QdMailerDescriptorAssigner
        implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    /**
     * Called by the protobuf library with the freshly built FileDescriptor, and it runs straight
     * through with no branches. Inserting a top-level message ahead of others in the schema shifts
     * the position of every type after it, so all later indices here would then read the wrong
     * descriptor. A name list that does not line up with its type's fields makes the reflective
     * accessors bind to wrong or missing methods when they are resolved.
     */
    @Override
    public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        // The lookups below go through QdMailer.getDescriptor() rather than the root parameter, so
        // this store is placed ahead of all of them.
        QdMailer.descriptor = root;
        // getMessageTypes() lists only top-level messages, in the order they are declared in the
        // schema file, so position 0 is the first declared message and nested types take no
        // position here. The list is unmodifiable, and a position past its end throws
        // IndexOutOfBoundsException, which would abort the rest of the assignments.
        QdMailer.internal_static_qd_buddy_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(0);
        // FieldAccessorTable pairs the descriptor's fields with the camel-case names by position:
        // field 0 with BuddyJid and field 1 with BuddyAttributes. Nothing is looked up yet; the
        // runtime resolves the names into accessor methods such as getBuddyJid on the message and
        // builder classes when ensureFieldAccessorsInitialized is called. The trailing comma
        // inside the array initializer is legal Java and adds no element, so this array has length
        // 2.
        QdMailer.internal_static_qd_buddy_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_buddy_descriptor,
                new java.lang.String[]{"BuddyJid", "BuddyAttributes",});
        // Position 1 is the second declared top-level message, and the same two steps repeat for
        // every later type: read the descriptor by position, then build its table from that
        // descriptor.
        QdMailer.internal_static_qd_pin_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(1);
        // PinId and PinName also appear, in the same order, in the update-pin request at position
        // 25, but each table is bound to its own descriptor, so shared names never cross between
        // types.
        QdMailer.internal_static_qd_pin_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_pin_descriptor,
                new java.lang.String[]{"PinId", "PinName",});
        // Five names, so this table expects the error type's fields in this order, with ExpireIn
        // as field 4.
        QdMailer.internal_static_qd_error_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(2);
        QdMailer.internal_static_qd_error_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_error_descriptor,
                new java.lang.String[]{"QdErrorId", "QdErrorDesc", "DownloadUrl", "UrlDescription", "ExpireIn",});
        // From position 3 to position 56 the types come as request and response pairs, request at
        // the odd position and its response at the next even one: 3 and 4 here, 5 and 6 next, up
        // to 55 and 56, which gives 27 pairs.
        QdMailer.internal_static_qd_init_login_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(3);
        QdMailer.internal_static_qd_init_login_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_init_login_req_descriptor,
                new java.lang.String[]{"ClientRam",});
        // ClientRam appears in both halves of this pair; the response adds ServerRam as its field
        // 1.
        QdMailer.internal_static_qd_init_login_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(4);
        QdMailer.internal_static_qd_init_login_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_init_login_res_descriptor,
                new java.lang.String[]{"ClientRam", "ServerRam",});
        // Ten names, the most of any request type in the paired range, so field 6 resolves to
        // HeartFeq and field 9 to AutoLogin. These strings must equal the method-name stems letter
        // for letter, so HeartFeq is used exactly as it stands.
        QdMailer.internal_static_qd_login_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(5);
        QdMailer.internal_static_qd_login_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_login_req_descriptor,
                new java.lang.String[]{"ServerRam", "SecretRam", "DeviceId", "AppVersion", "NetType", "AppId", "HeartFeq", "Platform", "DeviceType", "AutoLogin",});
        // Position 6 yields the login response, and its six names map fields 0 through 5 in order:
        // field 0 resolves to getServerTimestamp and field 5 to getLastestVersionDesc. Renaming a
        // schema field renames its accessors, so the matching string here has to change with it.
        QdMailer.internal_static_qd_login_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(6);
        QdMailer.internal_static_qd_login_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_login_res_descriptor,
                new java.lang.String[]{"ServerTimestamp", "SessionKey", "ClientLoginIp", "ServerIp", "DownLoadPage", "LastestVersionDesc",});
        // QdReason is the logout request's only field and QdResult the response's; QdResult leads
        // 16 of the 27 paired responses, from logout through deliver-message.
        QdMailer.internal_static_qd_logout_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(7);
        QdMailer.internal_static_qd_logout_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_logout_req_descriptor,
                new java.lang.String[]{"QdReason",});
        QdMailer.internal_static_qd_logout_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(8);
        QdMailer.internal_static_qd_logout_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_logout_res_descriptor,
                new java.lang.String[]{"QdResult",});
        // UserAttributes alone makes up the update-user request; the get-user pair at 11 and 12
        // reuses the same name, each time in its own table.
        QdMailer.internal_static_qd_update_user_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(9);
        QdMailer.internal_static_qd_update_user_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_user_req_descriptor,
                new java.lang.String[]{"UserAttributes",});
        QdMailer.internal_static_qd_update_user_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(10);
        QdMailer.internal_static_qd_update_user_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_user_res_descriptor,
                new java.lang.String[]{"QdResult",});
        // Three fields for the get-user request: UserJid, UserAttributes, then VisitCause as field
        // 2.
        QdMailer.internal_static_qd_get_user_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(11);
        QdMailer.internal_static_qd_get_user_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_req_descriptor,
                new java.lang.String[]{"UserJid", "UserAttributes", "VisitCause",});
        QdMailer.internal_static_qd_get_user_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(12);
        QdMailer.internal_static_qd_get_user_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_res_descriptor,
                new java.lang.String[]{"QdResult", "UserAttributes",});
        // The add-buddy and approve-buddy requests at positions 13 and 15 use the same three names
        // in the same order, and their first two are also the two fields of the buddy type at
        // position 0.
        QdMailer.internal_static_qd_add_buddy_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(13);
        QdMailer.internal_static_qd_add_buddy_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_buddy_req_descriptor,
                new java.lang.String[]{"BuddyJid", "BuddyAttributes", "Action",});
        QdMailer.internal_static_qd_add_buddy_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(14);
        QdMailer.internal_static_qd_add_buddy_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_buddy_res_descriptor,
                new java.lang.String[]{"QdResult",});
        QdMailer.internal_static_qd_approve_buddy_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(15);
        QdMailer.internal_static_qd_approve_buddy_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_approve_buddy_req_descriptor,
                new java.lang.String[]{"BuddyJid", "BuddyAttributes", "Action",});
        QdMailer.internal_static_qd_approve_buddy_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(16);
        QdMailer.internal_static_qd_approve_buddy_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_approve_buddy_res_descriptor,
                new java.lang.String[]{"QdResult",});
        // The update-buddy request drops Action and keeps only the two names the buddy type at
        // position 0 also uses.
        QdMailer.internal_static_qd_update_buddy_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(17);
        QdMailer.internal_static_qd_update_buddy_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_buddy_req_descriptor,
                new java.lang.String[]{"BuddyJid", "BuddyAttributes",});
        QdMailer.internal_static_qd_update_buddy_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(18);
        QdMailer.internal_static_qd_update_buddy_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_buddy_res_descriptor,
                new java.lang.String[]{"QdResult",});
        // BuddyJids, plural, is a different name from BuddyJid above; a one-letter slip in any of
        // these strings makes the reflective lookup fail when accessors are resolved.
        QdMailer.internal_static_qd_delete_buddy_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(19);
        QdMailer.internal_static_qd_delete_buddy_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_buddy_req_descriptor,
                new java.lang.String[]{"BuddyJids",});
        QdMailer.internal_static_qd_delete_buddy_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(20);
        QdMailer.internal_static_qd_delete_buddy_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_buddy_res_descriptor,
                new java.lang.String[]{"QdResult",});
        QdMailer.internal_static_qd_get_buddy_list_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(21);
        QdMailer.internal_static_qd_get_buddy_list_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_buddy_list_req_descriptor,
                new java.lang.String[]{"BuddyAttributes",});
        QdMailer.internal_static_qd_get_buddy_list_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(22);
        QdMailer.internal_static_qd_get_buddy_list_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_buddy_list_res_descriptor,
                new java.lang.String[]{"QdResult", "Buddies",});
        // Positions 23 to 30 cover four pin operations, add, update, delete and list, each as a
        // request followed by its response.
        QdMailer.internal_static_qd_add_pin_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(23);
        QdMailer.internal_static_qd_add_pin_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_pin_req_descriptor,
                new java.lang.String[]{"PinName", "BuddyJids",});
        QdMailer.internal_static_qd_add_pin_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(24);
        QdMailer.internal_static_qd_add_pin_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_pin_res_descriptor,
                new java.lang.String[]{"QdResult", "PinId",});
        QdMailer.internal_static_qd_update_pin_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(25);
        QdMailer.internal_static_qd_update_pin_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_pin_req_descriptor,
                new java.lang.String[]{"PinId", "PinName",});
        QdMailer.internal_static_qd_update_pin_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(26);
        QdMailer.internal_static_qd_update_pin_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_pin_res_descriptor,
                new java.lang.String[]{"QdResult",});
        // PinIds differs from PinId at position 1 by one letter, and each string belongs only to
        // its own type's table.
        QdMailer.internal_static_qd_delete_pin_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(27);
        QdMailer.internal_static_qd_delete_pin_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_pin_req_descriptor,
                new java.lang.String[]{"PinIds",});
        QdMailer.internal_static_qd_delete_pin_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(28);
        QdMailer.internal_static_qd_delete_pin_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_pin_res_descriptor,
                new java.lang.String[]{"QdResult",});
        QdMailer.internal_static_qd_get_pins_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(29);
        QdMailer.internal_static_qd_get_pins_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_pins_req_descriptor,
                new java.lang.String[]{"PinAttributes",});
        QdMailer.internal_static_qd_get_pins_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(30);
        QdMailer.internal_static_qd_get_pins_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_pins_res_descriptor,
                new java.lang.String[]{"QdResult", "Pins",});
        // Positions 31 to 36 cover the dislike operations; the add and delete requests both use
        // the single name DislikeJids.
        QdMailer.internal_static_qd_add_dislike_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(31);
        QdMailer.internal_static_qd_add_dislike_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_dislike_req_descriptor,
                new java.lang.String[]{"DislikeJids",});
        QdMailer.internal_static_qd_add_dislike_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(32);
        QdMailer.internal_static_qd_add_dislike_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_add_dislike_res_descriptor,
                new java.lang.String[]{"QdResult",});
        QdMailer.internal_static_qd_delete_dislike_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(33);
        QdMailer.internal_static_qd_delete_dislike_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_dislike_req_descriptor,
                new java.lang.String[]{"DislikeJids",});
        QdMailer.internal_static_qd_delete_dislike_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(34);
        QdMailer.internal_static_qd_delete_dislike_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_delete_dislike_res_descriptor,
                new java.lang.String[]{"QdResult",});
        QdMailer.internal_static_qd_get_dislikes_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(35);
        QdMailer.internal_static_qd_get_dislikes_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_dislikes_req_descriptor,
                new java.lang.String[]{"UserJid",});
        QdMailer.internal_static_qd_get_dislikes_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(36);
        QdMailer.internal_static_qd_get_dislikes_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_dislikes_res_descriptor,
                new java.lang.String[]{"QdResult", "Dislikes",});
        // Seven names for the deliver-message request, so fields 5 and 6 resolve to accessors with
        // the stems CParameter and SParameter.
        QdMailer.internal_static_qd_deliver_message_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(37);
        QdMailer.internal_static_qd_deliver_message_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_deliver_message_req_descriptor,
                new java.lang.String[]{"MessageBody", "MessageBodyId", "MoreFlag", "MessageType", "Store", "CParameter", "SParameter",});
        // The deliver-message response repeats MessageBodyId from the request and adds
        // ServerTimestamp, a stem also used by the login response at position 6.
        QdMailer.internal_static_qd_deliver_message_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(38);
        QdMailer.internal_static_qd_deliver_message_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_deliver_message_res_descriptor,
                new java.lang.String[]{"QdResult", "ServerTimestamp", "MessageBodyId",});
        // MessageId and MessageIdOffset are two separate fields; the response at 40 carries
        // LastMessageId and Messages and has no QdResult.
        QdMailer.internal_static_qd_get_messages_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(39);
        QdMailer.internal_static_qd_get_messages_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_messages_req_descriptor,
                new java.lang.String[]{"MessageId", "MessageIdOffset",});
        QdMailer.internal_static_qd_get_messages_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(40);
        QdMailer.internal_static_qd_get_messages_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_messages_res_descriptor,
                new java.lang.String[]{"LastMessageId", "Messages",});
        // The service pair holds a single field each way, Request and Response; these are field
        // names inside this pair and are separate from the wrapper types at positions 57 and 58.
        QdMailer.internal_static_qd_service_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(41);
        QdMailer.internal_static_qd_service_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_service_req_descriptor,
                new java.lang.String[]{"Request",});
        QdMailer.internal_static_qd_service_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(42);
        QdMailer.internal_static_qd_service_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_service_res_descriptor,
                new java.lang.String[]{"Response",});
        QdMailer.internal_static_qd_get_service_messages_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(43);
        QdMailer.internal_static_qd_get_service_messages_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_service_messages_req_descriptor,
                new java.lang.String[]{"ServiceEnvelopes",});
        // This response is the first in the paired range to lead with Result rather than QdResult,
        // and every later response through position 56 also puts Result first.
        QdMailer.internal_static_qd_get_service_messages_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(44);
        QdMailer.internal_static_qd_get_service_messages_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_service_messages_res_descriptor,
                new java.lang.String[]{"Result", "ServiceEnvelopes", "Timestamp",});
        // Longitude, Latitude and CountryCityCode become fields 0 to 2 of the location request.
        QdMailer.internal_static_qd_location_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(45);
        QdMailer.internal_static_qd_location_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_location_req_descriptor,
                new java.lang.String[]{"Longitude", "Latitude", "CountryCityCode",});
        QdMailer.internal_static_qd_location_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(46);
        QdMailer.internal_static_qd_location_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_location_res_descriptor,
                new java.lang.String[]{"Result",});
        // Set recurs in the contact-delinks request at 55; here it is only a method-name stem, so
        // it does not clash with java.util.Set.
        QdMailer.internal_static_qd_get_user_list_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(47);
        QdMailer.internal_static_qd_get_user_list_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_list_req_descriptor,
                new java.lang.String[]{"Jids", "Set",});
        QdMailer.internal_static_qd_get_user_list_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(48);
        QdMailer.internal_static_qd_get_user_list_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_list_res_descriptor,
                new java.lang.String[]{"Result", "UserList",});
        QdMailer.internal_static_qd_get_user_relatedness_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(49);
        QdMailer.internal_static_qd_get_user_relatedness_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_relatedness_req_descriptor,
                new java.lang.String[]{"BuddyJid", "Action", "Jids",});
        // Ten names, tying the login request for the largest table in the paired range: field 0 is
        // Result and field 9 is Rels.
        QdMailer.internal_static_qd_get_user_relatedness_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(50);
        QdMailer.internal_static_qd_get_user_relatedness_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_relatedness_res_descriptor,
                new java.lang.String[]{"Result", "Care", "ContactTotal", "Contacts", "Star", "Tags", "CareFrom", "TagsFrom", "TagsRec", "Rels",});
        // OldPassword and NewPassword are only names handed to the accessor lookup; this class
        // never reads or stores any field values.
        QdMailer.internal_static_qd_update_user_password_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(51);
        QdMailer.internal_static_qd_update_user_password_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_user_password_req_descriptor,
                new java.lang.String[]{"OldPassword", "NewPassword",});
        QdMailer.internal_static_qd_update_user_password_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(52);
        QdMailer.internal_static_qd_update_user_password_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_update_user_password_res_descriptor,
                new java.lang.String[]{"Result",});
        // Kvs appears in both halves of this pair, but the response puts Result first, so Kvs is
        // field 0 of the request and field 1 of the response.
        QdMailer.internal_static_qd_get_user_id_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(53);
        QdMailer.internal_static_qd_get_user_id_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_id_req_descriptor,
                new java.lang.String[]{"Kvs",});
        QdMailer.internal_static_qd_get_user_id_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(54);
        QdMailer.internal_static_qd_get_user_id_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_user_id_res_descriptor,
                new java.lang.String[]{"Result", "Kvs",});
        QdMailer.internal_static_qd_get_contact_delinks_req_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(55);
        QdMailer.internal_static_qd_get_contact_delinks_req_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_contact_delinks_req_descriptor,
                new java.lang.String[]{"Set",});
        QdMailer.internal_static_qd_get_contact_delinks_res_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(56);
        QdMailer.internal_static_qd_get_contact_delinks_res_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_get_contact_delinks_res_descriptor,
                new java.lang.String[]{"Result", "Contacts",});
        // The request wrapper at position 57 lists 27 names, one per request type in the paired
        // range and in the same order: QdInitLogin lines up with position 3, QdLogin with 5, and
        // QdGetContactDelinks, the last, with 55.
        QdMailer.internal_static_qd_request_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(57);
        QdMailer.internal_static_qd_request_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_request_descriptor,
                new java.lang.String[]{"QdInitLogin", "QdLogin", "QdLogout", "QdUpdateUser", "QdGetUser", "QdAddBuddy", "QdApproveBuddy", "QdUpdateBuddy", "QdDeleteBuddy", "QdGetBuddyList", "QdAddPin", "QdUpdatePin", "QdDeletePin", "QdGetPins", "QdAddDislike", "QdDeleteDislike", "QdGetDislikes", "QdDeliverMessage", "QdGetMessages", "QdService", "QdGetServiceMessages", "QdLocation", "QdGetUserList", "QdGetUserRelatedness", "QdUpdateUserPassword", "QdGetUserId", "QdGetContactDelinks",});
        // The response wrapper has 28 names: QdError first, then the same 27 as the request
        // wrapper. Each shared name therefore sits one field further along than in the request
        // table; QdLogin, for example, is field 1 there and field 2 here.
        QdMailer.internal_static_qd_response_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(58);
        QdMailer.internal_static_qd_response_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_response_descriptor,
                new java.lang.String[]{"QdError", "QdInitLogin", "QdLogin", "QdLogout", "QdUpdateUser", "QdGetUser", "QdAddBuddy", "QdApproveBuddy", "QdUpdateBuddy", "QdDeleteBuddy", "QdGetBuddyList", "QdAddPin", "QdUpdatePin", "QdDeletePin", "QdGetPins", "QdAddDislike", "QdDeleteDislike", "QdGetDislikes", "QdDeliverMessage", "QdGetMessages", "QdService", "QdGetServiceMessages", "QdLocation", "QdGetUserList", "QdGetUserRelatedness", "QdUpdateUserPassword", "QdGetUserId", "QdGetContactDelinks",});
        // Positions 59 to 61 hold three notification types, and the notify wrapper at 62 names
        // them in that order: MessageNotify, ReloginNotify, ReconnectNotify.
        QdMailer.internal_static_qd_message_notify_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(59);
        QdMailer.internal_static_qd_message_notify_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_message_notify_descriptor,
                new java.lang.String[]{"NotifyContent", "MessageId", "MessageContent",});
        QdMailer.internal_static_qd_relogin_notify_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(60);
        QdMailer.internal_static_qd_relogin_notify_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_relogin_notify_descriptor,
                new java.lang.String[]{"NewLoginIp",});
        // DispatcherIp and DispatcherPort are fields 0 and 1 of the reconnect notification.
        QdMailer.internal_static_qd_reconnect_notify_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(61);
        QdMailer.internal_static_qd_reconnect_notify_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_reconnect_notify_descriptor,
                new java.lang.String[]{"DispatcherIp", "DispatcherPort",});
        QdMailer.internal_static_qd_notify_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(62);
        QdMailer.internal_static_qd_notify_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_notify_descriptor,
                new java.lang.String[]{"MessageNotify", "ReloginNotify", "ReconnectNotify",});
        // The ack type at 63 has one field, named QdResult, the same stem most paired responses
        // use.
        QdMailer.internal_static_qd_ack_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(63);
        QdMailer.internal_static_qd_ack_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_ack_descriptor,
                new java.lang.String[]{"QdResult",});
        // Position 64 is the last of the 65 positions read here, and the indices run without gaps
        // from 0 to 64.
        QdMailer.internal_static_qd_mailer_descriptor =
                QdMailer.getDescriptor().getMessageTypes().get(64);
        // Eleven names for the outermost type: its fields 6 to 9, RequestSet, ResponseSet,
        // NotifySet and AckSet, line up by name with the wrapper types at 57, 58, 62 and 63.
        QdMailer.internal_static_qd_mailer_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                QdMailer.internal_static_qd_mailer_descriptor,
                new java.lang.String[]{"MailerType", "MailerSerial", "SenderType", "SenderId", "ReceiverType", "ReceiverId", "RequestSet", "ResponseSet", "NotifySet", "AckSet", "ServiceId",});
        // Returning null tells the descriptor builder that there is no ExtensionRegistry to
        // re-parse the file's options with, so the file is used as already built.
        return null;
    }
}
