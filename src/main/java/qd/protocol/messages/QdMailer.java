/*
 * Builds, once per class loader, the protobuf runtime description of a set of message types and
 * keeps it in static fields. The static initializer hands an escaped, serialized file descriptor
 * to the protobuf library, together with the descriptor returned by QdMessage.getDescriptor(),
 * which this file depends on, and a callback object that receives the built FileDescriptor. Each
 * message type gets a package-private pair of static slots, a Descriptor and a FieldAccessorTable,
 * which classes in this package read for reflection. getDescriptor returns the file-level result,
 * so the first caller forces class initialization and with it the whole build.
 */
package qd.protocol.messages;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

/**
 * Suppresses every warning category for this class and all its members; the annotation has source
 * retention, so it changes nothing at run time.
 */
@SuppressWarnings("all")
public final class QdMailer {
    /**
     * Private and empty, so code outside the class can never create an instance; all state and
     * behaviour here are static.
     */
    private QdMailer() {}
    
    /**
     * The body is empty and the parameter is never read, so any registry, null included, comes
     * back unchanged and this class adds no extensions to it.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }
    
    
    /**
     * Protobuf type {@code qd_buddy}
     */
    static Descriptors.Descriptor internal_static_qd_buddy_descriptor;
    /**
     * Declared without an initializer, so it starts as null and no statement in this class body
     * writes it. Reflective access through GeneratedMessage by field descriptor, such as getField,
     * setField and hasField, relies on a table built from the matching descriptor above and the
     * type's field names.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_buddy_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_pin}
     */
    static Descriptors.Descriptor internal_static_qd_pin_descriptor;
    /**
     * Like every slot here it is static, so one table is shared by all instances and builders of
     * its message type instead of being rebuilt for each object.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_pin_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_error}
     */
    static Descriptors.Descriptor internal_static_qd_error_descriptor;
    /**
     * Package-private access keeps the pair visible to classes in qd.protocol.messages. Callers
     * elsewhere can still find message types through the public getDescriptor and
     * FileDescriptor.findMessageTypeByName.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_error_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_init_login_req}
     */
    static Descriptors.Descriptor internal_static_qd_init_login_req_descriptor;
    /**
     * Static state is per class loader: two loaders that each load QdMailer get separate slots and
     * separate descriptors. A descriptor from one loader is not the same object as one from the
     * other, so it does not match a table built from the other.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_init_login_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_init_login_res}
     */
    static Descriptors.Descriptor internal_static_qd_init_login_res_descriptor;
    /**
     * Non-final, because its value only exists after the library has parsed the descriptor data in
     * the static block at the bottom. A final field would have to be assigned directly in this
     * class.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_init_login_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_login_req}
     */
    static Descriptors.Descriptor internal_static_qd_login_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_login_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_login_res}
     */
    static Descriptors.Descriptor internal_static_qd_login_res_descriptor;
    /**
     * Another thread that touches QdMailer while the static block is running waits until the block
     * returns, and then sees every value written during initialization. The field is not volatile,
     * so that visibility guarantee covers only writes made inside initialization.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_login_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_logout_req}
     */
    static Descriptors.Descriptor internal_static_qd_logout_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_logout_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_logout_res}
     */
    static Descriptors.Descriptor internal_static_qd_logout_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_logout_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_user_req}
     */
    static Descriptors.Descriptor internal_static_qd_update_user_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_user_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_user_res}
     */
    static Descriptors.Descriptor internal_static_qd_update_user_res_descriptor;
    /**
     * If the static block throws, the class is marked erroneous. The first access fails with
     * ExceptionInInitializerError, and every later touch of QdMailer, including reads of this
     * field from other classes, fails with NoClassDefFoundError.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_user_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_buddy_req}
     */
    static Descriptors.Descriptor internal_static_qd_add_buddy_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_buddy_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_buddy_res}
     */
    static Descriptors.Descriptor internal_static_qd_add_buddy_res_descriptor;
    /**
     * The descriptor and the table are separate fields, so code that needs only type metadata,
     * such as field names and numbers, can use the descriptor without touching the table.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_buddy_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_approve_buddy_req}
     */
    static Descriptors.Descriptor internal_static_qd_approve_buddy_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_approve_buddy_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_approve_buddy_res}
     */
    static Descriptors.Descriptor internal_static_qd_approve_buddy_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_approve_buddy_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_buddy_req}
     */
    static Descriptors.Descriptor internal_static_qd_update_buddy_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_buddy_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_buddy_res}
     */
    static Descriptors.Descriptor internal_static_qd_update_buddy_res_descriptor;
    /**
     * Reflective writes through a table go to a builder, not to a built message, because built
     * messages are immutable; setField is reached only through Message.Builder.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_buddy_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_buddy_req}
     */
    static Descriptors.Descriptor internal_static_qd_delete_buddy_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_buddy_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_buddy_res}
     */
    static Descriptors.Descriptor internal_static_qd_delete_buddy_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_buddy_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_buddy_list_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_buddy_list_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_buddy_list_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_buddy_list_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_buddy_list_res_descriptor;
    /**
     * A read made on the thread that is running QdMailer's own initialization does not wait. For
     * example, a read from the callback passed in the static block can see null here if the slot
     * has not been assigned yet.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_buddy_list_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_pin_req}
     */
    static Descriptors.Descriptor internal_static_qd_add_pin_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_pin_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_pin_res}
     */
    static Descriptors.Descriptor internal_static_qd_add_pin_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_pin_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_pin_req}
     */
    static Descriptors.Descriptor internal_static_qd_update_pin_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_pin_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_pin_res}
     */
    static Descriptors.Descriptor internal_static_qd_update_pin_res_descriptor;
    /**
     * For a repeated field, the table's accessor gives a count and indexed reads, which back
     * getRepeatedFieldCount and getRepeatedField on the message.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_pin_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_pin_req}
     */
    static Descriptors.Descriptor internal_static_qd_delete_pin_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_pin_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_pin_res}
     */
    static Descriptors.Descriptor internal_static_qd_delete_pin_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_pin_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_pins_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_pins_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_pins_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_pins_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_pins_res_descriptor;
    /**
     * Having no initializer, this field gets its default null when the class is prepared, before
     * any static code runs. The order in which these slots are declared therefore has no effect at
     * run time.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_pins_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_dislike_req}
     */
    static Descriptors.Descriptor internal_static_qd_add_dislike_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_dislike_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_add_dislike_res}
     */
    static Descriptors.Descriptor internal_static_qd_add_dislike_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_add_dislike_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_dislike_req}
     */
    static Descriptors.Descriptor internal_static_qd_delete_dislike_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_dislike_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_delete_dislike_res}
     */
    static Descriptors.Descriptor internal_static_qd_delete_dislike_res_descriptor;
    /**
     * hasField through the table is defined only for singular fields; asking it about a repeated
     * field makes the library throw UnsupportedOperationException.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_delete_dislike_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_dislikes_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_dislikes_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_dislikes_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_dislikes_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_dislikes_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_dislikes_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_deliver_message_req}
     */
    static Descriptors.Descriptor internal_static_qd_deliver_message_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_deliver_message_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_deliver_message_res}
     */
    static Descriptors.Descriptor internal_static_qd_deliver_message_res_descriptor;
    /**
     * Any class in the package can reassign this slot. The new value then applies to every message
     * of this type in the process, since there is one slot per class loader.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_deliver_message_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_messages_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_messages_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_messages_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_messages_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_messages_res_descriptor;
    /**
     * GeneratedMessage reflection looks up fields by FieldDescriptor. If a descriptor whose
     * containing type is not this table's descriptor is passed in, the library throws
     * IllegalArgumentException.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_messages_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_service_req}
     */
    static Descriptors.Descriptor internal_static_qd_service_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_service_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_service_res}
     */
    static Descriptors.Descriptor internal_static_qd_service_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_service_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_service_messages_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_service_messages_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_service_messages_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_service_messages_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_service_messages_res_descriptor;
    /**
     * FieldAccessorTable builds its per-field accessors lazily. ensureFieldAccessorsInitialized
     * resolves getter and setter methods by name on the message and builder classes, so a renamed
     * accessor method shows up as a runtime failure at that call, not here.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_service_messages_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_location_req}
     */
    static Descriptors.Descriptor internal_static_qd_location_req_descriptor;
    /**
     * getAllFields walks this table. It includes a singular field only when hasField is true, and
     * a repeated field only when its count is above zero.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_location_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_location_res}
     */
    static Descriptors.Descriptor internal_static_qd_location_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_location_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_list_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_list_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_list_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_list_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_list_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_list_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_relatedness_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_relatedness_req_descriptor;
    /**
     * A descriptor slot can also be used without the generated class, for example through
     * DynamicMessage.newBuilder(descriptor) to build or parse a message of this type.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_relatedness_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_relatedness_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_relatedness_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_relatedness_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_user_password_req}
     */
    static Descriptors.Descriptor internal_static_qd_update_user_password_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_user_password_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_update_user_password_res}
     */
    static Descriptors.Descriptor internal_static_qd_update_user_password_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_update_user_password_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_id_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_id_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_id_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_user_id_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_user_id_res_descriptor;
    /**
     * When a field the descriptor marks as required is unset, isInitialized returns false and
     * build() throws UninitializedMessageException. That check reads the descriptor's field list,
     * not a separate list.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_user_id_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_contact_delinks_req}
     */
    static Descriptors.Descriptor internal_static_qd_get_contact_delinks_req_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_contact_delinks_req_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_get_contact_delinks_res}
     */
    static Descriptors.Descriptor internal_static_qd_get_contact_delinks_res_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_get_contact_delinks_res_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_request}
     */
    static Descriptors.Descriptor internal_static_qd_request_descriptor;
    /**
     * Holding the Descriptor lets code inspect each field's number, label and type at run time
     * through getFields(), for example to tell required fields from optional and repeated ones.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_request_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_response}
     */
    static Descriptors.Descriptor internal_static_qd_response_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_response_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_message_notify}
     */
    static Descriptors.Descriptor internal_static_qd_message_notify_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_message_notify_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_relogin_notify}
     */
    static Descriptors.Descriptor internal_static_qd_relogin_notify_descriptor;
    /**
     * Because these are plain static slots, code in the package can read them directly without
     * going through any message instance.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_relogin_notify_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_reconnect_notify}
     */
    static Descriptors.Descriptor internal_static_qd_reconnect_notify_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_reconnect_notify_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_notify}
     */
    static Descriptors.Descriptor internal_static_qd_notify_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_qd_notify_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_ack}
     */
    static Descriptors.Descriptor internal_static_qd_ack_descriptor;
    /**
     * Only the shared name prefix ties a table to its descriptor. A table built from the wrong
     * descriptor makes the library reject this type's own fields with IllegalArgumentException.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_ack_fieldAccessorTable;
    
    /**
     * Protobuf type {@code qd_mailer}
     */
    static Descriptors.Descriptor internal_static_qd_mailer_descriptor;
    /**
     * Like the other slots, this one holds a useful value only after class initialization. Code
     * outside the package reaches this type through the file object from getDescriptor and
     * findMessageTypeByName with its proto name.
     */
    static GeneratedMessage.FieldAccessorTable internal_static_qd_mailer_fieldAccessorTable;
    
    /**
     * Has no null check and builds nothing lazily: it returns whatever the descriptor field holds.
     * The first call from another class runs the static block before returning, so any thread
     * other than the initializing one gets the value the block left behind.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    /**
     * Package-private and non-final, so it can be written from the same package during
     * initialization. No statement in this class body assigns it, and getDescriptor returns its
     * value as it stands.
     */
    static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized file descriptor escaped as Java string literals; each + joins literals into
        // one constant, which gives two array elements. The class-file format caps a single
        // constant string at 65535 bytes, which is why large data is kept in separate elements.
        // The library joins the elements in order and maps each char to one byte, so every
        // character must stay in the range 0 to 255. Elements may not be reordered, and no byte
        // may be edited by hand, because nested length prefixes would no longer match.
        java.lang.String[] descriptorData = {
                "\n\017qd_mailer.proto\032\020qd_message.proto\"?\n\010q" +
                        "d_buddy\022\021\n\tbuddy_jid\030\001 \002(\t\022 \n\020buddy_attr" +
                        "ibutes\030\002 \003(\0132\006.qd_kv\"*\n\006qd_pin\022\016\n\006pin_id" +
                        "\030\001 \002(\r\022\020\n\010pin_name\030\002 \002(\t\"x\n\010qd_error\022\023\n\013" +
                        "qd_error_id\030\001 \002(\r\022\025\n\rqd_error_desc\030\002 \001(\t" +
                        "\022\024\n\014download_url\030\003 \001(\t\022\027\n\017url_descriptio" +
                        "n\030\004 \001(\t\022\021\n\texpire_in\030\005 \001(\r\"\'\n\021qd_init_log" +
                        "in_req\022\022\n\nclient_ram\030\001 \002(\t\";\n\021qd_init_lo" +
                        "gin_res\022\022\n\nclient_ram\030\001 \002(\t\022\022\n\nserver_ra" +
                        "m\030\002 \002(\t\"\316\001\n\014qd_login_req\022\022\n\nserver_ram\030\001 " +
                        "\002(\t\022\022\n\nsecret_ram\030\002 \002(\f\022\021\n\tdevice_id\030\003 \002" +
                        "(\t\022\023\n\013app_version\030\004 \002(\t\022\020\n\010net_type\030\005 \001(" +
                        "\r\022\016\n\006app_id\030\006 \001(\r\022\021\n\theart_feq\030\007 \001(\r\022\020\n\b" +
                        "platform\030\010 \001(\t\022\023\n\013device_type\030\t \001(\t\022\022\n\na" +
                        "uto_login\030\n \001(\b\"\237\001\n\014qd_login_res\022\030\n\020serv" +
                        "er_timestamp\030\001 \002(\r\022\023\n\013session_key\030\002 \002(\t\022" +
                        "\027\n\017client_login_ip\030\003 \001(\t\022\021\n\tserver_ip\030\004 " +
                        "\001(\t\022\026\n\016down_load_page\030\005 \001(\t\022\034\n\024lastest_v" +
                        "ersion_desc\030\006 \001(\t\"\"\n\rqd_logout_req\022\021\n\tqd_" +
                        "reason\030\001 \001(\t\"\"\n\rqd_logout_res\022\021\n\tqd_resul" +
                        "t\030\001 \002(\r\"5\n\022qd_update_user_req\022\037\n\017user_att" +
                        "ributes\030\001 \003(\0132\006.qd_kv\"\'\n\022qd_update_user_" +
                        "res\022\021\n\tqd_result\030\001 \002(\r\"Y\n\017qd_get_user_re" +
                        "q\022\020\n\010user_jid\030\001 \001(\t\022\037\n\017user_attributes\030\002" +
                        " \003(\0132\006.qd_kv\022\023\n\013visit_cause\030\003 \001(\r\"E\n\017qd_" +
                        "get_user_res\022\021\n\tqd_result\030\001 \002(\r\022\037\n\017user_" +
                        "attributes\030\002 \003(\0132\006.qd_kv\"W\n\020qd_add_buddy" +
                        "_req\022\021\n\tbuddy_jid\030\001 \002(\t\022 \n\020buddy_attribut" +
                        "es\030\002 \003(\0132\006.qd_kv\022\016\n\006action\030\003 \001(\r\"%\n\020qd_ad" +
                        "d_buddy_res\022\021\n\tqd_result\030\001 \002(\r\"[\n\024qd_app" +
                        "rove_buddy_req\022\021\n\tbuddy_jid\030\001 \002(\t\022 \n\020budd" +
                        "y_attributes\030\002 \003(\0132\006.qd_kv\022\016\n\006action\030\003 \001" +
                        "(\r\")\n\024qd_approve_buddy_res\022\021\n\tqd_result\030\001" +
                        " \002(\r\"J\n\023qd_update_buddy_req\022\021\n\tbuddy_jid\030" +
                        "\001 \002(\t\022 \n\020buddy_attributes\030\002 \003(\0132\006.qd_kv\"(" +
                        "\n\023qd_update_buddy_res\022\021\n\tqd_result\030\001 \002(\r" +
                        "\")\n\023qd_delete_buddy_req\022\022\n\nbuddy_jids\030\001 \003" +
                        "(\t\"(\n\023qd_delete_buddy_res\022\021\n\tqd_result\030\001 " +
                        "\002(\r\"9\n\025qd_get_buddy_list_req\022 \n\020buddy_attr" +
                        "ibutes\030\001 \003(\0132\006.qd_kv\"F\n\025qd_get_buddy_list" +
                        "_res\022\021\n\tqd_result\030\001 \002(\r\022\032\n\007buddies\030\002 \003(\0132" +
                        "\t.qd_buddy\"6\n\016qd_add_pin_req\022\020\n\010pin_name\030" +
                        "\001 \002(\t\022\022\n\nbuddy_jids\030\002 \003(\t\"3\n\016qd_add_pin_r" +
                        "es\022\021\n\tqd_result\030\001 \002(\r\022\016\n\006pin_id\030\002 \001(\r\"5\n" +
                        "\021qd_update_pin_req\022\016\n\006pin_id\030\001 \002(\r\022\020\n\010pin" +
                        "_name\030\002 \002(\t\"&\n\021qd_update_pin_res\022\021\n\tqd_re" +
                        "sult\030\001 \002(\r\"$\n\021qd_delete_pin_req\022\017\n\007pin_id" +
                        "s\030\001 \003(\r\"&\n\021qd_delete_pin_res\022\021\n\tqd_result" +
                        "\030\001 \002(\r\"1\n\017qd_get_pins_req\022\036\n\016pin_attribut" +
                        "es\030\001 \003(\0132\006.qd_kv\";\n\017qd_get_pins_res\022\021\n\tqd" +
                        "_result\030\001 \002(\r\022\025\n\004pins\030\002 \003(\0132\007.qd_pin\"*\n\022q" +
                        "d_add_dislike_req\022\024\n\014dislike_jids\030\001 \003(\t\"" +
                        "\'\n\022qd_add_dislike_res\022\021\n\tqd_result\030\001 \002(\r\"" +
                        "-\n\025qd_delete_dislike_req\022\024\n\014dislike_jids\030" +
                        "\001 \003(\t\"*\n\025qd_delete_dislike_res\022\021\n\tqd_resu",
                "lt\030\001 \002(\r\"\'\n\023qd_get_dislikes_req\022\020\n\010user_j" +
                        "id\030\001 \001(\t\"D\n\023qd_get_dislikes_res\022\021\n\tqd_res" +
                        "ult\030\001 \002(\r\022\032\n\010dislikes\030\002 \003(\0132\010.qd_user\"\251\001\n" +
                        "\026qd_deliver_message_req\022\024\n\014message_body\030\001" +
                        " \002(\f\022\027\n\017message_body_id\030\002 \001(\r\022\021\n\tmore_fl" +
                        "ag\030\003 \001(\r\022\024\n\014message_type\030\004 \002(\r\022\r\n\005store\030" +
                        "\005 \001(\010\022\023\n\013c_parameter\030\006 \001(\014\022\023\n\013s_parameter" +
                        "\030\007 \001(\014\"^\n\026qd_deliver_message_res\022\021\n\tqd_re" +
                        "sult\030\001 \002(\r\022\030\n\020server_timestamp\030\002 \002(\r\022\027\n\017m" +
                        "essage_body_id\030\003 \001(\r\"D\n\023qd_get_messages_r" +
                        "eq\022\022\n\nmessage_id\030\001 \002(\004\022\031\n\021message_id_offs" +
                        "et\030\002 \001(\r\"M\n\023qd_get_messages_res\022\027\n\017last_m" +
                        "essage_id\030\001 \002(\004\022\035\n\010messages\030\002 \003(\0132\013.qd_me" +
                        "ssage\"!\n\016qd_service_req\022\017\n\007request\030\001 \002(\f\"" +
                        "\"\n\016qd_service_res\022\020\n\010response\030\001 \002(\f\"N\n\033qd" +
                        "_get_service_messages_req\022/\n\021service_enve" +
                        "lopes\030\001 \003(\0132\024.qd_service_envelope\"q\n\033qd_g" +
                        "et_service_messages_res\022\016\n\006result\030\001 \002(\r\022/" +
                        "\n\021service_envelopes\030\002 \003(\0132\024.qd_service_en" +
                        "velope\022\021\n\ttimestamp\030\003 \001(\r\"Q\n\017qd_location_" +
                        "req\022\021\n\tlongitude\030\001 \002(\001\022\020\n\blatitude\030\002 \002(\001" +
                        "\022\031\n\021country_city_code\030\003 \001(\t\"!\n\017qd_locatio" +
                        "n_res\022\016\n\006result\030\001 \002(\r\"9\n\024qd_get_user_list" +
                        "_req\022\f\n\004jids\030\001 \003(\t\022\023\n\003set\030\002 \003(\0132\006.qd_kv\"C" +
                        "\n\024qd_get_user_list_res\022\016\n\006result\030\001 \002(\r\022\033\n" +
                        "\tuser_list\030\002 \003(\0132\010.qd_user\"N\n\033qd_get_user_" +
                        "relatedness_req\022\021\n\tbuddy_jid\030\001 \002(\t\022\016\n\006act" +
                        "ion\030\002 \001(\r\022\f\n\004jids\030\003 \003(\t\"\231\002\n\033qd_get_user_re" +
                        "latedness_res\022\016\n\006result\030\001 \002(\r\022\f\n\004care\030\002 \001" +
                        "(\r\022\025\n\rcontact_total\030\003 \001(\r\022\035\n\010contacts\030\004 \003" +
                        "(\0132\013.qd_contact\022\f\n\004star\030\005 \001(\r\022\034\n\004tags\030\006 \003" +
                        "(\0132\016.qd_moment_tag\022\021\n\tcare_from\030\007 \001(\r\022!\n\t" +
                        "tags_from\030\010 \003(\0132\016.qd_moment_tag\022 \n\010tags_r" +
                        "ec\030\t \003(\0132\016.qd_moment_tag\022\"\n\004rels\030\n \003(\0132\024." +
                        "qd_user_relatedness\"I\n\033qd_update_user_pas" +
                        "sword_req\022\024\n\014old_password\030\001 \002(\t\022\024\n\014new_pa" +
                        "ssword\030\002 \002(\t\"-\n\033qd_update_user_password_re" +
                        "s\022\016\n\006result\030\001 \002(\r\")\n\022qd_get_user_id_req\022\023" +
                        "\n\003kvs\030\001 \003(\0132\006.qd_kv\"9\n\022qd_get_user_id_res" +
                        "\022\016\n\006result\030\001 \002(\r\022\023\n\003kvs\030\002 \003(\0132\006.qd_kv\"1\n\032q" +
                        "d_get_contact_delinks_req\022\023\n\003set\030\001 \001(\0132\006.q" +
                        "d_kv\"K\n\032qd_get_contact_delinks_res\022\016\n\006res" +
                        "ult\030\001 \002(\r\022\035\n\010contacts\030\002 \003(\0132\013.qd_contact\"" +
                        "\363\t\n\nqd_request\022)\n\rqd_init_login\030\001 \001(\0132\022.q" +
                        "d_init_login_req\022\037\n\010qd_login\030\002 \001(\0132\r.qd_l" +
                        "ogin_req\022!\n\tqd_logout\030\003 \001(\0132\016.qd_logout_r" +
                        "eq\022+\n\016qd_update_user\030\004 \001(\0132\023.qd_update_us" +
                        "er_req\022%\n\013qd_get_user\030\005 \001(\0132\020.qd_get_user" +
                        "_req\022\'\n\014qd_add_buddy\030\006 \001(\0132\021.qd_add_buddy" +
                        "_req\022/\n\020qd_approve_buddy\030\007 \001(\0132\025.qd_approv" +
                        "e_buddy_req\022-\n\017qd_update_buddy\030\010 \001(\0132\024.qd" +
                        "_update_buddy_req\022-\n\017qd_delete_buddy\030\t \001(" +
                        "\0132\024.qd_delete_buddy_req\0221\n\021qd_get_buddy_l" +
                        "ist\030\n \001(\0132\026.qd_get_buddy_list_req\022#\n\nqd_ad" +
                        "d_pin\030\013 \001(\0132\017.qd_add_pin_req\022)\n\rqd_update" +
                        "_pin\030\014 \001(\0132\022.qd_update_pin_req\022)\n\rqd_dele" +
                        "te_pin\030\r \001(\0132\022.qd_delete_pin_req\022%\n\013qd_ge" +
                        "t_pins\030\016 \001(\0132\020.qd_get_pins_req\022+\n\016qd_add_" +
                        "dislike\030\017 \001(\0132\023.qd_add_dislike_req\0221\n\021qd_" +
                        "delete_dislike\030\020 \001(\0132\026.qd_delete_dislike_" +
                        "req\022-\n\017qd_get_dislikes\030\021 \001(\0132\024.qd_get_dis" +
                        "likes_req\0223\n\022qd_deliver_message\030\022 \001(\0132\027.q" +
                        "d_deliver_message_req\022-\n\017qd_get_messages\030" +
                        "\023 \001(\0132\024.qd_get_messages_req\022#\n\nqd_service\030" +
                        "\024 \001(\0132\017.qd_service_req\022=\n\027qd_get_service_m" +
                        "essages\030\025 \001(\0132\034.qd_get_service_messages_re" +
                        "q\022%\n\013qd_location\030\026 \001(\0132\020.qd_location_req\022" +
                        "/\n\020qd_get_user_list\030\027 \001(\0132\025.qd_get_user_l" +
                        "ist_req\022=\n\027qd_get_user_relatedness\030\030 \001(\0132\034" +
                        ".qd_get_user_relatedness_req\022=\n\027qd_update" +
                        "_user_password\030\031 \001(\0132\034.qd_update_user_pas" +
                        "sword_req\022+\n\016qd_get_user_id\030\032 \001(\0132\023.qd_ge" +
                        "t_user_id_req\022;\n\026qd_get_contact_delinks\030\033" +
                        " \001(\0132\033.qd_get_contact_delinks_req\"\221\n\n\013qd_" +
                        "response\022\033\n\010qd_error\030\001 \001(\0132\t.qd_error\022)\n" +
                        "\rqd_init_login\030\002 \001(\0132\022.qd_init_login_res\022" +
                        "\037\n\010qd_login\030\003 \001(\0132\r.qd_login_res\022!\n\tqd_lo" +
                        "gout\030\004 \001(\0132\016.qd_logout_res\022+\n\016qd_update_us" +
                        "er\030\005 \001(\0132\023.qd_update_user_res\022%\n\013qd_get_u" +
                        "ser\030\006 \001(\0132\020.qd_get_user_res\022\'\n\014qd_add_bud" +
                        "dy\030\007 \001(\0132\021.qd_add_buddy_res\022/\n\020qd_approve" +
                        "_buddy\030\010 \001(\0132\025.qd_approve_buddy_res\022-\n\017qd" +
                        "_update_buddy\030\t \001(\0132\024.qd_update_buddy_res" +
                        "\022-\n\017qd_delete_buddy\030\n \001(\0132\024.qd_delete_bud" +
                        "dy_res\0221\n\021qd_get_buddy_list\030\013 \001(\0132\026.qd_ge" +
                        "t_buddy_list_res\022#\n\nqd_add_pin\030\014 \001(\0132\017.qd" +
                        "_add_pin_res\022)\n\rqd_update_pin\030\r \001(\0132\022.qd" +
                        "_update_pin_res\022)\n\rqd_delete_pin\030\016 \001(\0132\022" +
                        ".qd_delete_pin_res\022%\n\013qd_get_pins\030\017 \001(\0132\020" +
                        ".qd_get_pins_res\022+\n\016qd_add_dislike\030\020 \001(\0132" +
                        "\023.qd_add_dislike_res\0221\n\021qd_delete_dislike" +
                        "\030\021 \001(\0132\026.qd_delete_dislike_res\022-\n\017qd_get_d" +
                        "islikes\030\022 \001(\0132\024.qd_get_dislikes_res\0223\n\022qd" +
                        "_deliver_message\030\023 \001(\0132\027.qd_deliver_messa" +
                        "ge_res\022-\n\017qd_get_messages\030\024 \001(\0132\024.qd_get_" +
                        "messages_res\022#\n\nqd_service\030\025 \001(\0132\017.qd_ser" +
                        "vice_res\022=\n\027qd_get_service_messages\030\026 \001(\013" +
                        "2\034.qd_get_service_messages_res\022%\n\013qd_loca" +
                        "tion\030\027 \001(\0132\020.qd_location_res\022/\n\020qd_get_us" +
                        "er_list\030\030 \001(\0132\025.qd_get_user_list_res\022=\n\027qd" +
                        "_get_user_relatedness\030\031 \001(\0132\034.qd_get_user" +
                        "_relatedness_res\022=\n\027qd_update_user_passwo" +
                        "rd\030\032 \001(\0132\034.qd_update_user_password_res\022+\n\016" +
                        "qd_get_user_id\030\033 \001(\0132\023.qd_get_user_id_res" +
                        "\022;\n\026qd_get_contact_delinks\030\034 \001(\0132\033.qd_get" +
                        "_contact_delinks_res\"X\n\021qd_message_notify" +
                        "\022\026\n\016notify_content\030\001 \001(\f\022\022\n\nmessage_id\030\002 " +
                        "\001(\003\022\027\n\017message_content\030\003 \001(\f\")\n\021qd_relog" +
                        "in_notify\022\024\n\014new_login_ip\030\001 \001(\t\"E\n\023qd_rec" +
                        "onnect_notify\022\025\n\rdispatcher_ip\030\001 \001(\t\022\027\n\017d" +
                        "ispatcher_port\030\002 \001(\r\"\223\001\n\tqd_notify\022*\n\016mes" +
                        "sage_notify\030\001 \001(\0132\022.qd_message_notify\022*\n\016" +
                        "relogin_notify\030\002 \001(\0132\022.qd_relogin_notify\022" +
                        ".\n\020reconnect_notify\030\003 \001(\0132\024.qd_reconnect_" +
                        "notify\"\033\n\006qd_ack\022\021\n\tqd_result\030\001 \002(\r\"\237\002\n\tq" +
                        "d_mailer\022\023\n\013mailer_type\030\001 \002(\r\022\025\n\rmailer_s" +
                        "erial\030\002 \002(\004\022\023\n\013sender_type\030\003 \001(\t\022\021\n\tsende" +
                        "r_id\030\004 \001(\t\022\025\n\rreceiver_type\030\005 \001(\t\022\023\n\013rece" +
                        "iver_id\030\006 \001(\t\022 \n\013request_set\030\007 \001(\0132\013.qd_r" +
                        "equest\022\"\n\014response_set\030\010 \001(\0132\014.qd_respons" +
                        "e\022\036\n\nnotify_set\030\t \001(\0132\n.qd_notify\022\030\n\007ack_" +
                        "set\030\n \001(\0132\007.qd_ack\022\022\n\nservice_id\030\013 \001(\t"
        };
        // the assigner stores the built file descriptor and fills in the message descriptors
        QdMailerAssigner assigner = new QdMailerAssigner();
        // internalBuildGeneratedFileFrom joins descriptorData, parses it and links every type
        // reference against the dependency array. The QdMessage.getDescriptor() argument is
        // evaluated first, so QdMessage's class initialization runs before this parse. A parse
        // error, or a dependency the data names but the array lacks, becomes
        // IllegalArgumentException, which escapes this block as ExceptionInInitializerError. After
        // building, the library calls the assigner with the new FileDescriptor; if that callback
        // returns a non-null ExtensionRegistry, the data is parsed again with it.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                qd.protocol.messages.QdMessage.getDescriptor(),
                        }, assigner);
    }
    
}
