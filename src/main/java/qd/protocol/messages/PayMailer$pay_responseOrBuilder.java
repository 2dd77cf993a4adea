/*
 * Read-only accessors shared by the pay response message and its builder, covering three optional
 * sub-responses: create payment, certify and consume.
 */
package qd.protocol.messages;

import com.google.protobuf.MessageOrBuilder;

public interface PayMailer$pay_responseOrBuilder extends MessageOrBuilder {

  /**
   * Check the has method first: for an unset message field, protobuf getters return a default
   * instance rather than null.
   */
  boolean hasCreatePayment();
  PayMailer$pay_create_payment_res getCreatePayment();
  PayMailer$pay_create_payment_resOrBuilder getCreatePaymentOrBuilder();

  boolean hasPayCertify();
  PayMailer$pay_certify_res getPayCertify();
  PayMailer$pay_certify_resOrBuilder getPayCertifyOrBuilder();

  boolean hasPayConsume();
  PayMailer$pay_consume_res getPayConsume();
  PayMailer$pay_consume_resOrBuilder getPayConsumeOrBuilder();
}
