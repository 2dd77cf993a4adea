/*
 * Holds the file descriptor for pay_mailer.proto and one static descriptor slot and one
 * field-accessor-table slot for each of its nine message types. The static initializer builds the
 * FileDescriptor from serialized descriptor data with no dependencies, and the
 * PayMailerDescriptorAssigner callback then fills every slot. Message classes such as
 * pay_certify_req read these slots through getDescriptor and internalGetFieldAccessorTable, so the
 * slots stay null until this class's static initializer has run.
 */
package qd.protocol.messages;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

public final class PayMailer {
  private PayMailer() {}
  /**
   * The file declares no extensions, so nothing is added to the registry.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * These package-private slots are written by PayMailerDescriptorAssigner and read by the message
   * classes in this package.
   */
  static Descriptor internal_static_pay_certify_req_descriptor;
  static
    FieldAccessorTable internal_static_pay_certify_req_fieldAccessorTable;
  static Descriptor internal_static_pay_certify_res_descriptor;
  static
    FieldAccessorTable internal_static_pay_certify_res_fieldAccessorTable;
  static Descriptor internal_static_pay_consume_req_descriptor;
  static
    FieldAccessorTable internal_static_pay_consume_req_fieldAccessorTable;
  static Descriptor internal_static_pay_consume_res_descriptor;
  static
    FieldAccessorTable internal_static_pay_consume_res_fieldAccessorTable;
  static Descriptor internal_static_pay_create_payment_req_descriptor;
  static
    FieldAccessorTable internal_static_pay_create_payment_req_fieldAccessorTable;
  static Descriptor internal_static_pay_create_payment_res_descriptor;
  static
    FieldAccessorTable internal_static_pay_create_payment_res_fieldAccessorTable;
  static Descriptor internal_static_pay_request_descriptor;
  static
    FieldAccessorTable internal_static_pay_request_fieldAccessorTable;
  static Descriptor internal_static_pay_response_descriptor;
  static
    FieldAccessorTable internal_static_pay_response_fieldAccessorTable;
  static Descriptor internal_static_pay_mailer_descriptor;
  static
    FieldAccessorTable internal_static_pay_mailer_fieldAccessorTable;

  public static FileDescriptor getDescriptor() {
    return descriptor;
  }
  /**
   * This field is not assigned here; the assigner sets it while internalBuildGeneratedFileFrom
   * runs.
   */
  static FileDescriptor descriptor;
  static {
    // A serialized file descriptor split into string pieces joined with +; its bytes must stay
    // consistent with the field numbers and wire handling in the message classes, so it is not
    // meant to be edited by hand.
    String[] descriptorData = {
      "\n\020pay_mailer.proto\"d\n\017pay_certify_req\022\022" +
      "\n\nenviroment\030\001 \002(\t\022\020\n\010platform\030\002 \002(\t\022\023" +
      "\n\013certificate\030\003 \001(\t\022\026\n\016transaction_id\030\004" +
      " \001(\t\"N\n\017pay_certify_res\022\016\n\006result\030\001 \002(\r" +
      "\022\023\n\013diamond_pay\030\002 \001(\r\022\026\n\016diamond_remain\030" +
      "\003 \001(\r\"e\n\017pay_consume_req\022\022\n\nservice_id\030\001" +
      " \002(\t\022\026\n\016consumption_id\030\002 \002(\t\022\027\n\017diamond" +
      "_consume\030\003 \001(\r\022\r\n\005extra\030\004 \001(\f\"R\n\017pay_con" +
      "sume_res\022\016\n\006result\030\001 \002(\r\022\027\n\017diamond_cons" +
      "ume\030\002 \001(\r\022\026\n\016diamond_remain\030\003 \001(\r\"Z\n\026pay" +
      "_create_payment_req\022\027\n\017pay_platform_id\030\001" +
      " \001(\r\022\022\n\nproduct_id\030\002 \001(\t\022\023\n\013product_num\030" +
      "\003 \001(\r\"@\n\026pay_create_payment_res\022\016\n\006resul" +
      "t\030\001 \002(\r\022\026\n\016transaction_id\030\002 \001(\t\"\214\001\n\013pay_" +
      "request\022%\n\013pay_certify\030\001 \001(\0132\020.pay_certi" +
      "fy_req\022%\n\013pay_consume\030\002 \001(\0132\020.pay_consum" +
      "e_req\022/\n\016create_payment\030\003 \001(\0132\027.pay_creat" +
      "e_payment_req\"\215\001\n\014pay_response\022%\n\013pay_cer" +
      "tify\030\001 \001(\0132\020.pay_certify_res\022%\n\013pay_cons" +
      "ume\030\002 \001(\0132\020.pay_consume_res\022/\n\016create_pa" +
      "yment\030\003 \001(\0132\027.pay_create_payment_res\"\214\001\n" +
      "\npay_mailer\022\023\n\013mailer_type\030\001 \002(\r\022\025\n\rmail" +
      "er_serial\030\002 \002(\004\022\022\n\nsender_jid\030\003 \001(\t\022\035\n\007r" +
      "equest\030\004 \001(\0132\014.pay_request\022\037\n\010response\030\005" +
      " \001(\0132\r.pay_response"
    };
    InternalDescriptorAssigner assigner =
      new PayMailerDescriptorAssigner();

    // The empty array means this file depends on no other descriptor file; once the data is
    // parsed, the library calls assigner.assignDescriptors with the built FileDescriptor.
    FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
      new FileDescriptor[] {
      }, assigner);
  }
}
