package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view of pay_certify_req; the message class implements it. Each string field is offered
 * both as a decoded String and as raw ByteString. has* reports presence separately from the ""
 * default.
 */
public interface PayMailer$pay_certify_reqOrBuilder extends
    MessageOrBuilder {

  /**
   * <code>required string enviroment = 1;</code>
   */
  boolean hasEnviroment();
  /**
   * <code>required string enviroment = 1;</code>
   */
  String getEnviroment();
  /**
   * <code>required string enviroment = 1;</code>
   */
  ByteString
      getEnviromentBytes();

  /**
   * <code>required string platform = 2;</code>
   */
  boolean hasPlatform();
  /**
   * <code>required string platform = 2;</code>
   */
  String getPlatform();
  /**
   * <code>required string platform = 2;</code>
   */
  ByteString
      getPlatformBytes();

  /**
   * <code>optional string certificate = 3;</code>
   */
  boolean hasCertificate();
  /**
   * <code>optional string certificate = 3;</code>
   */
  String getCertificate();
  /**
   * <code>optional string certificate = 3;</code>
   */
  ByteString
      getCertificateBytes();

  /**
   * <code>optional string transaction_id = 4;</code>
   */
  boolean hasTransactionId();
  /**
   * <code>optional string transaction_id = 4;</code>
   */
  String getTransactionId();
  /**
   * <code>optional string transaction_id = 4;</code>
   */
  ByteString
      getTransactionIdBytes();
}
