/*
 * Holds the response envelope with three optional result sub-messages (pay_certify, pay_consume,
 * create_payment) and converts it to and from protocol buffer wire format. PARSER hands the stream
 * to the private parsing constructor, which fills the fields, marks each one read in bitField0_,
 * and keeps unrecognised tags in unknownFields. After construction the message does not change, so
 * isInitialized and getSerializedSize cache their results; writeTo relies on that cached size
 * being computed first. Builders come from the companion builder class through newBuilder and
 * toBuilder.
 */
package qd.protocol.messages;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class PayMailer$pay_response extends
    com.google.protobuf.GeneratedMessage
    implements PayMailer$pay_responseOrBuilder {
  // Use newBuilder() to construct.
  private PayMailer$pay_response(GeneratedMessage.Builder<?> builder) {
    // Called when the builder builds; the builder's unknown fields are taken over so they survive
    // a round trip.
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Only the static initializer uses this; field defaults are filled afterwards by initFields, and
   * the unknown-field set starts empty.
   */
  private PayMailer$pay_response(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  /**
   * Shared instance with no fields set, created in the static block at the end of the class.
   */
  private static final PayMailer$pay_response defaultInstance;
  public static PayMailer$pay_response getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public PayMailer$pay_response getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message: fields start at their defaults through initFields, then tags are read
   * until tag 0 marks end of input or parseUnknownField returns false.
   */
  private PayMailer$pay_response(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Tag = (field number << 3) | wire type; all three fields are length-delimited (type 2),
        // giving 10, 18 and 26 for fields 1, 2 and 3.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // Unmatched tags are stored so they are written back unchanged; a false return stops
            // reading.
            if (!parseUnknownField(input, unknownFields,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 10: {
            PayMailer$pay_certify_res$Builder subBuilder = null;
            // A second pay_certify in the same input is merged into the first rather than
            // replacing it, as protocol buffers require for singular message fields.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
              subBuilder = payCertify_.toBuilder();
            }
            payCertify_ = input.readMessage(PayMailer$pay_certify_res.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(payCertify_);
              payCertify_ = subBuilder.buildPartial();
            }
            // Bit 0 is set even when the parsed sub-message is empty, so presence and content are
            // tracked separately.
            bitField0_ |= 0x00000001;
            break;
          }
          case 18: {
            PayMailer$pay_consume_res$Builder subBuilder = null;
            // Same merge-on-repeat handling for pay_consume, tracked by bit 1.
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
              subBuilder = payConsume_.toBuilder();
            }
            payConsume_ = input.readMessage(PayMailer$pay_consume_res.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(payConsume_);
              payConsume_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000002;
            break;
          }
          case 26: {
            PayMailer$pay_create_payment_res$Builder subBuilder = null;
            // Same merge-on-repeat handling for create_payment, tracked by bit 2.
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
              subBuilder = createPayment_.toBuilder();
            }
            createPayment_ = input.readMessage(PayMailer$pay_create_payment_res.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(createPayment_);
              createPayment_ = subBuilder.buildPartial();
            }
            bitField0_ |= 0x00000004;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly parsed message is attached so callers can see what was read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O errors are rewrapped into the single exception type the parser declares.
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs whether or not parsing failed, so even an unfinished message keeps the unknown fields
      // read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return PayMailer.internal_static_pay_response_descriptor;
  }

  @Override
  protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Reflection accessor table tying descriptor fields to this class and its builder; set up on
    // first use.
    return PayMailer.internal_static_pay_response_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            PayMailer$pay_response.class, PayMailer$pay_response$Builder.class);
  }

  /**
   * Shared parser used by every static parse method; AbstractParser rejects a result whose
   * isInitialized is false.
   */
  public static com.google.protobuf.Parser<PayMailer$pay_response> PARSER =
      new com.google.protobuf.AbstractParser<PayMailer$pay_response>() {
    public PayMailer$pay_response parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new PayMailer$pay_response(input, extensionRegistry);
    }
  };

  @Override
  public com.google.protobuf.Parser<PayMailer$pay_response> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 pay_certify, 0x2 pay_consume, 0x4 create_payment.
   */
  int bitField0_;
  // .pay_certify_res pay_certify = 1;
  public static final int PAY_CERTIFY_FIELD_NUMBER = 1;
  PayMailer$pay_certify_res payCertify_;
  @Override
  public boolean hasPayCertify() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  @Override
  public PayMailer$pay_certify_res getPayCertify() {
    // Returns the default instance, not null, when the field is unset; hasPayCertify tells the two
    // apart.
    return payCertify_;
  }
  @Override
  public PayMailer$pay_certify_resOrBuilder getPayCertifyOrBuilder() {
    return payCertify_;
  }

  // .pay_consume_res pay_consume = 2;
  public static final int PAY_CONSUME_FIELD_NUMBER = 2;
  PayMailer$pay_consume_res payConsume_;
  @Override
  public boolean hasPayConsume() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  @Override
  public PayMailer$pay_consume_res getPayConsume() {
    return payConsume_;
  }
  @Override
  public PayMailer$pay_consume_resOrBuilder getPayConsumeOrBuilder() {
    return payConsume_;
  }

  // .pay_create_payment_res create_payment = 3;
  public static final int CREATE_PAYMENT_FIELD_NUMBER = 3;
  PayMailer$pay_create_payment_res createPayment_;
  @Override
  public boolean hasCreatePayment() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }
  @Override
  public PayMailer$pay_create_payment_res getCreatePayment() {
    return createPayment_;
  }
  @Override
  public PayMailer$pay_create_payment_resOrBuilder getCreatePaymentOrBuilder() {
    return createPayment_;
  }

  /**
   * Sets every field to its type's default instance so getters never return null before or after
   * parsing.
   */
  private void initFields() {
    payCertify_ = PayMailer$pay_certify_res.getDefaultInstance();
    payConsume_ = PayMailer$pay_consume_res.getDefaultInstance();
    createPayment_ = PayMailer$pay_create_payment_res.getDefaultInstance();
  }
  /**
   * Cached result of isInitialized: -1 unknown, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Each set sub-message must itself report initialized; checks run pay_certify, pay_consume,
    // then create_payment, and the first failure caches 0.
    if (hasPayCertify()) {
      if (!getPayCertify().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasPayConsume()) {
      if (!getPayConsume().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasCreatePayment()) {
      if (!getCreatePayment().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fills the size caches first, since each nested message is written with a length prefix taken
    // from its serialized size.
    getSerializedSize();
    // Only present fields are written, in field-number order, followed by any unknown fields.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeMessage(1, payCertify_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeMessage(2, payConsume_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.writeMessage(3, createPayment_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed; a real size is never negative.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      // Size counts tag byte, length varint and body: a 20-byte pay_certify result costs 1 + 1 +
      // 20 = 22 bytes.
      size += CodedOutputStream
        .computeMessageSize(1, payCertify_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeMessageSize(2, payConsume_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
        .computeMessageSize(3, createPayment_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected Object writeReplace() throws java.io.ObjectStreamException {
    // Delegates Java serialization to the superclass's replacement object.
    return super.writeReplace();
  }

  public static PayMailer$pay_response parseFrom(
      com.google.protobuf.ByteString data)
      throws InvalidProtocolBufferException {
    // Throws InvalidProtocolBufferException on malformed input or when the result fails
    // isInitialized.
    return PARSER.parseFrom(data);
  }
  public static PayMailer$pay_response parseFrom(
      com.google.protobuf.ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PayMailer$pay_response parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static PayMailer$pay_response parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static PayMailer$pay_response parseFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PayMailer$pay_response parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  public static PayMailer$pay_response parseDelimitedFrom(java.io.InputStream input)
      throws InvalidProtocolBufferException {
    // Expects a varint length prefix before the message bytes, so messages can be read one after
    // another from one stream.
    return PARSER.parseDelimitedFrom(input);
  }
  public static PayMailer$pay_response parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static PayMailer$pay_response parseFrom(CodedInputStream input)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input);
  }
  public static PayMailer$pay_response parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static PayMailer$pay_response$Builder newBuilder() { return PayMailer$pay_response$Builder.create(); }
  @Override
  public PayMailer$pay_response$Builder newBuilderForType() { return newBuilder(); }
  public static PayMailer$pay_response$Builder newBuilder(PayMailer$pay_response prototype) {
    // Fresh builder with the prototype's set fields and unknown fields merged in; toBuilder relies
    // on it.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public PayMailer$pay_response$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected PayMailer$pay_response$Builder newBuilderForType(
      GeneratedMessage.BuilderParent parent) {
    // Builder linked to an enclosing builder that is told about changes made through it.
    PayMailer$pay_response$Builder builder = new PayMailer$pay_response$Builder(parent);
    return builder;
  }

  static {
    // Runs at class load; initFields fills the default instance's fields after the no-setup
    // constructor.
    defaultInstance = new PayMailer$pay_response(true);
    defaultInstance.initFields();
  }

}
