/*
 * Callback run once the pay_mailer.proto file descriptor is built: it stores the descriptor in
 * PayMailer and fills each message type's descriptor and field accessor table. Message types are
 * looked up by position, so index i of getMessageTypes must follow their order in the descriptor
 * data. Each name array lists camel-case field names in field order, which the accessor table uses
 * to find the matching get and has methods by reflection. It returns null because no extensions
 * need registering.
 */
package qd.protocol.messages;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage.FieldAccessorTable;

final class PayMailerDescriptorAssigner implements
    InternalDescriptorAssigner {
  @Override
  public ExtensionRegistry assignDescriptors(FileDescriptor root) {
    // This must come first, because every later line reads the root through
    // PayMailer.getDescriptor().
    PayMailer.descriptor = root;
    PayMailer.internal_static_pay_certify_req_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(0);
    // The names must match accessors such as getEnviroment and hasEnviroment on pay_certify_req
    // and its Builder; a mismatch fails at runtime when ensureFieldAccessorsInitialized first
    // resolves them.
    PayMailer.internal_static_pay_certify_req_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_certify_req_descriptor,
        new String[] { "Enviroment", "Platform", "Certificate", "TransactionId", });
    PayMailer.internal_static_pay_certify_res_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(1);
    PayMailer.internal_static_pay_certify_res_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_certify_res_descriptor,
        new String[] { "Result", "DiamondPay", "DiamondRemain", });
    PayMailer.internal_static_pay_consume_req_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(2);
    PayMailer.internal_static_pay_consume_req_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_consume_req_descriptor,
        new String[] { "ServiceId", "ConsumptionId", "DiamondConsume", "Extra", });
    PayMailer.internal_static_pay_consume_res_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(3);
    PayMailer.internal_static_pay_consume_res_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_consume_res_descriptor,
        new String[] { "Result", "DiamondConsume", "DiamondRemain", });
    PayMailer.internal_static_pay_create_payment_req_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(4);
    PayMailer.internal_static_pay_create_payment_req_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_create_payment_req_descriptor,
        new String[] { "PayPlatformId", "ProductId", "ProductNum", });
    PayMailer.internal_static_pay_create_payment_res_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(5);
    PayMailer.internal_static_pay_create_payment_res_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_create_payment_res_descriptor,
        new String[] { "Result", "TransactionId", });
    // pay_request has three fields, PayCertify, PayConsume and CreatePayment, each taking its own
    // slot in the accessor table.
    PayMailer.internal_static_pay_request_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(6);
    PayMailer.internal_static_pay_request_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_request_descriptor,
        new String[] { "PayCertify", "PayConsume", "CreatePayment", });
    PayMailer.internal_static_pay_response_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(7);
    PayMailer.internal_static_pay_response_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_response_descriptor,
        new String[] { "PayCertify", "PayConsume", "CreatePayment", });
    // Index 8 is the last of the nine message types, matching the nine slot pairs declared in
    // PayMailer.
    PayMailer.internal_static_pay_mailer_descriptor =
      PayMailer.getDescriptor().getMessageTypes().get(8);
    PayMailer.internal_static_pay_mailer_fieldAccessorTable = new
      FieldAccessorTable(
        PayMailer.internal_static_pay_mailer_descriptor,
        new String[] { "MailerType", "MailerSerial", "SenderJid", "Request", "Response", });
    // Returning null tells the library that no extension registry is needed for this file.
    return null;
  }
}
