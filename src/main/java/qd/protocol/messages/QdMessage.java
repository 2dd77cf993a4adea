/*
 * Holds the protobuf file descriptor for qd_message.proto, plus one message descriptor and one
 * field accessor table for each of its nine message types. The static initializer passes the
 * serialized descriptor strings to the protobuf library. The library builds the file descriptor
 * and then calls back into an assigner, which stores the root and fills every per-type static
 * field in turn. The per-type fields are package-private, so code in this package can reach them
 * directly. getDescriptor exposes the root to any caller once class initialization has finished.
 */
package qd.protocol.messages;

/**
 * The class is final with a private constructor, so it is never instantiated and serves only as a
 * holder for static descriptor state.
 */
public final class QdMessage {
  private QdMessage() {}
  /**
   * The method body registers nothing, so the given registry is left unchanged and is never
   * dereferenced, even when it is null.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Each descriptor and accessor table pair stays null until the assigner in the static block
   * runs. Each pair is bound by position in the file's message type list, from index 0 for the kv
   * type through index 8 for the user relatedness type.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_kv_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_kv_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_login_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_login_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_user_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_user_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_message_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_message_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_service_message_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_service_message_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_service_envelope_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_service_envelope_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_contact_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_contact_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_moment_tag_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_moment_tag_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_qd_user_relatedness_descriptor;
  static com.google.protobuf.GeneratedMessage.FieldAccessorTable
    internal_static_qd_user_relatedness_fieldAccessorTable;
  
  /**
   * The class initializer has finished before any outside call to this static method can run, so
   * callers see the root that the assigner stored. If building the descriptor had thrown, class
   * initialization would have failed and this method could not be reached at all.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * This field is assigned inside the assigner callback rather than at its declaration, because
   * the root exists only after the library has parsed descriptorData.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized FileDescriptorProto of qd_message.proto
    java.lang.String[] descriptorData = {
      "\n\020qd_message.proto\")\n\005qd_kv\022\016\n\006qd_key\030\001 " +
      "\002(\t\022\020\n\010qd_value\030\002 \001(\014\"\246\002\n\010qd_login\022\020\n\010pas" +
      "sword\030\001 \001(\t\022\021\n\tcellphone\030\002 \001(\t\022\020\n\010platfo" +
      "rm\030\003 \001(\t\022\023\n\013device_type\030\004 \001(\t\022\021\n\tdevice_" +
      "id\030\005 \001(\t\022\024\n\014device_token\030\006 \001(\t\022\023\n\013app_ve" +
      "rsion\030\007 \001(\t\022\016\n\006gender\030\010 \001(\t\022\016\n\006avatar\030\t " +
      "\001(\t\022\020\n\010nickname\030\n \001(\t\022\016\n\006labels\030\013 \001(\t\022\014\n\004" +
      "tags\030\014 \001(\t\022\014\n\004mood\030\r \001(\t\022\r\n\005state\030\016 \001(\r\022\021" +
      "\n\texpire_in\030\017 \001(\r\022\020\n\010birthday\030\020 \001(\t\";\n\007qd" +
      "_user\022\013\n\003jid\030\001 \002(\t\022\016\n\006result\030\002 \001(\r\022\023\n\003set\030" +
      "\003 \003(\0132\006.qd_kv\"\246\001\n\nqd_message\022\024\n\014message_" +
      "body\030\001 \002(\014\022\024\n\014message_type\030\002 \002(\r\022\022\n\nmessa" +
      "ge_id\030\003 \001(\004\022\022\n\nsender_jid\030\004 \001(\t\022\024\n\014messag" +
      "e_time\030\005 \001(\r\022\027\n\017sender_nickname\030\006 \001(\t\022\025\n" +
      "\rmessage_extra\030\007 \001(\014\"\305\001\n\022qd_service_mess" +
      "age\022\024\n\014message_body\030\001 \002(\014\022\024\n\014message_typ" +
      "e\030\002 \002(\r\022\022\n\nmessage_id\030\003 \002(\004\022\022\n\nsender_ji" +
      "d\030\004 \001(\t\022\024\n\014message_time\030\005 \001(\r\022\025\n\rmessage" +
      "_state\030\006 \001(\r\022\027\n\017sender_nickname\030\007 \001(\t\022\025\n" +
      "\rmessage_extra\030\010 \001(\014\"\261\001\n\023qd_service_enve" +
      "lope\022\020\n\010refer_to\030\001 \002(\t\022\022\n\nmessage_id\030\002 \001" +
      "(\004\022\026\n\016message_offset\030\003 \001(\r\022\027\n\017last_messa" +
      "ge_id\030\004 \001(\004\022%\n\010messages\030\005 \003(\0132\023.qd_servi" +
      "ce_message\022\034\n\024unread_message_count\030\006 \001(\r" +
      "\"\243\001\n\nqd_contact\022\014\n\004name\030\001 \001(\t\022\013\n\003jid\030\002 \001(" +
      "\t\022\020\n\010nickname\030\003 \001(\t\022\016\n\006avatar\030\004 \001(\t\022\021\n\tce" +
      "llphone\030\005 \001(\t\022\014\n\004note\030\006 \001(\t\022\r\n\005state\030\007 \001" +
      "(\r\022\021\n\tdevice_id\030\010 \001(\t\022\025\n\rraw_cellphone\030\t" +
      " \001(\t\"t\n\rqd_moment_tag\022\n\n\002id\030\001 \001(\004\022\014\n\004nam" +
      "e\030\002 \001(\t\022\023\n\013root_tag_id\030\003 \001(\r\022\016\n\006avatar\030\004 " +
      "\001(\t\022\023\n\013description\030\005 \001(\t\022\017\n\007comment\030\006 \001(\t" +
      "\"\221\002\n\023qd_user_relatedness\022\013\n\003jid\030\001 \001(\t\022\014\n" +
      "\004care\030\002 \001(\r\022\025\n\rcontact_total\030\003 \001(\r\022\035\n\010co" +
      "ntacts\030\004 \003(\0132\013.qd_contact\022\014\n\004star\030\005 \001(\r\022" +
      "\034\n\004tags\030\006 \003(\0132\016.qd_moment_tag\022\021\n\tcare_fr" +
      "om\030\007 \001(\r\022!\n\ttags_from\030\010 \003(\0132\016.qd_moment_" +
      "tag\022 \n\btags_rec\030\t \003(\0132\016.qd_moment_tag\022\021\n" +
      "\tcare_next\030\n \001(\r\022\022\n\nblackboard\030\013 \001(\t"
    };
    // The library calls this callback once, after it has parsed and cross-linked the descriptor
    // data, and passes in the finished root.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // Storing root first matters, because every later step reaches it through
          // getDescriptor(). If this line moved lower, those steps would get null and throw
          // NullPointerException.
          descriptor = root;
          // Message types are looked up by position, so index 0 must stay paired with the kv
          // accessor table. Reordering the types in the serialized data without changing these
          // indices would bind tables to the wrong descriptors.
          internal_static_qd_kv_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The name array gives each field's camel-case name in the message's field order. The
          // library uses these names to find the matching accessor methods on the generated
          // message class, so a misspelled name breaks reflective access to that field.
          internal_static_qd_kv_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_kv_descriptor,
              new java.lang.String[] { "QdKey", "QdValue", });
          internal_static_qd_login_descriptor =
            getDescriptor().getMessageTypes().get(1);
          // The login table holds sixteen names, one per field. If the count or order differed
          // from the descriptor's fields, values would be read through the wrong accessors.
          internal_static_qd_login_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_login_descriptor,
              new java.lang.String[] { "Password", "Cellphone", "Platform", "DeviceType", "DeviceId", "DeviceToken", "AppVersion", "Gender", "Avatar", "Nickname", "Labels", "Tags", "Mood", "State", "ExpireIn", "Birthday", });
          internal_static_qd_user_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_qd_user_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_user_descriptor,
              new java.lang.String[] { "Jid", "Result", "Set", });
          // The plain message type uses index 3, and the service message type uses index 4 just
          // below. The two name arrays overlap heavily, but each table is built only from its own
          // descriptor.
          internal_static_qd_message_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_qd_message_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_message_descriptor,
              new java.lang.String[] { "MessageBody", "MessageType", "MessageId", "SenderJid", "MessageTime", "SenderNickname", "MessageExtra", });
          internal_static_qd_service_message_descriptor =
            getDescriptor().getMessageTypes().get(4);
          // MessageState appears only in this table, between MessageTime and SenderNickname. Every
          // name after it sits one position later than the same name in the plain message table.
          internal_static_qd_service_message_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_service_message_descriptor,
              new java.lang.String[] { "MessageBody", "MessageType", "MessageId", "SenderJid", "MessageTime", "MessageState", "SenderNickname", "MessageExtra", });
          internal_static_qd_service_envelope_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_qd_service_envelope_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_service_envelope_descriptor,
              new java.lang.String[] { "ReferTo", "MessageId", "MessageOffset", "LastMessageId", "Messages", "UnreadMessageCount", });
          internal_static_qd_contact_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_qd_contact_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_contact_descriptor,
              new java.lang.String[] { "Name", "Jid", "Nickname", "Avatar", "Cellphone", "Note", "State", "DeviceId", "RawCellphone", });
          internal_static_qd_moment_tag_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_qd_moment_tag_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_moment_tag_descriptor,
              new java.lang.String[] { "Id", "Name", "RootTagId", "Avatar", "Description", "Comment", });
          // Index 8 is the last lookup. Together, the nine get calls cover indices 0 through 8
          // with no gaps, matching the nine descriptor and table pairs declared above.
          internal_static_qd_user_relatedness_descriptor =
            getDescriptor().getMessageTypes().get(8);
          internal_static_qd_user_relatedness_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_qd_user_relatedness_descriptor,
              new java.lang.String[] { "Jid", "Care", "ContactTotal", "Contacts", "Star", "Tags", "CareFrom", "TagsFrom", "TagsRec", "CareNext", "Blackboard", });
          // Returning null tells the library that no extensions need registering for this file.
          return null;
        }
      };
    // This call joins the string parts, builds the file descriptor with an empty dependency array
    // and then invokes the assigner. Malformed descriptor data throws here, which fails class
    // initialization and leaves every static field unusable.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  
}
