/*
 * Read-only view shared by the request message and its builder: for each of the three sub-message
 * fields it offers a presence check, the value, and a getter that may return a nested builder.
 */
package qd.protocol.messages;

public interface PayMailer$pay_requestOrBuilder
    extends com.google.protobuf.MessageOrBuilder {

  // .pay_certify_req pay_certify = 1;
  boolean hasPayCertify();
  PayMailer$pay_certify_req getPayCertify();
  PayMailer$pay_certify_reqOrBuilder getPayCertifyOrBuilder();

  // .pay_consume_req pay_consume = 2;
  boolean hasPayConsume();
  PayMailer$pay_consume_req getPayConsume();
  PayMailer$pay_consume_reqOrBuilder getPayConsumeOrBuilder();

  // .pay_create_payment_req create_payment = 3;
  boolean hasCreatePayment();
  PayMailer$pay_create_payment_req getCreatePayment();
  PayMailer$pay_create_payment_reqOrBuilder getCreatePaymentOrBuilder();
}
