/*
 * Holds a request that carries an optional unsigned platform id, an optional product id string and
 * an optional unsigned count, and converts it to and from the protobuf wire format. PARSER decodes
 * through the stream constructor, while getSerializedSize and writeTo encode only the fields whose
 * bit in bitField0_ is set, sending product_id as UTF-8 bytes. The product id lives in one Object
 * slot that holds either a String or a ByteString, and both the message and its Builder convert it
 * lazily when it is read. No field is required, so isInitialized always returns true. The static
 * block creates the shared default instance, which mergeFrom treats as a no-op shortcut.
 */
package qd.protocol.messages;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Presence bits in bitField0_ are 0x1 for pay_platform_id, 0x2 for product_id and 0x4 for
 * product_num. A value is written only when its bit is set, even if the value equals the default.
 */
public final class PayMailer$pay_create_payment_req extends GeneratedMessage
	implements PayMailer$pay_create_payment_reqOrBuilder {
	// Use PayMailer$pay_create_payment_req.newBuilder() to construct.
	private PayMailer$pay_create_payment_req(GeneratedMessage.Builder<?> builder) {
		// Keeps the builder's unknown fields, so data the parser did not recognise survives
		// rebuilding.
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Only the static block calls this. initFields then sets the default values.
	 */
	private PayMailer$pay_create_payment_req(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Assigned in the static block. The same object is returned on every call, and
	 * Builder.mergeFrom compares against it by identity.
	 */
	private static final PayMailer$pay_create_payment_req defaultInstance;
	public static PayMailer$pay_create_payment_req getDefaultInstance() {
		return defaultInstance;
	}

	public PayMailer$pay_create_payment_req getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private PayMailer$pay_create_payment_req(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// The starting values apply to any field that is absent from the input.
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// A tag of 0 signals end of input. Any other tag encodes field number << 3 | wire
				// type.
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;

					// Unrecognised tags are kept in unknownFields. An end-group tag makes
					// parseUnknownField return false, which stops the loop.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is 1 << 3 | 0, which reads pay_platform_id as a varint. A repeated
					// occurrence overwrites the earlier value.
					case 8: {
						bitField0_ |= 0x00000001;
						payPlatformId_ = input.readUInt32();
						break;
					}
					// Tag 18 is 2 << 3 | 2, which reads product_id as a length-delimited field.
					// The raw bytes are stored as a ByteString with no UTF-8 check, and
					// getProductId decodes them on first use.
					case 18: {
						bitField0_ |= 0x00000002;
						productId_ = input.readBytes();
						break;
					}
					// Tag 24 is 3 << 3 | 0, which reads product_num as a varint.
					case 24: {
						bitField0_ |= 0x00000004;
						productNum_ = input.readUInt32();
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches the partly read message, so Builder.mergeFrom can keep the fields decoded
			// before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Other I/O failures are rewrapped, so callers see only
			// InvalidProtocolBufferException.
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and on failure alike, so an unfinished message still carries the
			// unknown fields collected so far.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}
	
	public static final Descriptors.Descriptor
		getDescriptor() {
		return qd.protocol.messages.PayMailer.internal_static_pay_create_payment_req_descriptor;
	}

	protected FieldAccessorTable
		internalGetFieldAccessorTable() {
		return qd.protocol.messages.PayMailer.internal_static_pay_create_payment_req_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						qd.protocol.messages.PayMailer$pay_create_payment_req.class,
						qd.protocol.messages.PayMailer$pay_create_payment_req.Builder.class);
	}

	/**
	 * Every static parse overload delegates here. AbstractParser's parseFrom variants add an
	 * initialization check, which this type always passes.
	 */
	public static Parser<PayMailer$pay_create_payment_req> PARSER = new AbstractParser<PayMailer$pay_create_payment_req>() {
		public PayMailer$pay_create_payment_req parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new PayMailer$pay_create_payment_req(input, extensionRegistry);
		}
	};

	@Override
	public Parser<PayMailer$pay_create_payment_req> getParserForType() {
		return PARSER;
	}

	int bitField0_;
	// optional uint32 pay_platform_id = 1;
	public static final int PAY_PLATFORM_ID_FIELD_NUMBER = 1;
	int payPlatformId_;
	/**
	 * <code>optional uint32 pay_platform_id = 1;</code>
	 * 
	 * <pre>
	 *渠道编号
	 * </pre>
	 */
	public boolean hasPayPlatformId() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>optional uint32 pay_platform_id = 1;</code>
	 * 
	 * <pre>
	 *渠道编号
	 * </pre>
	 */
	public int getPayPlatformId() {
		return payPlatformId_;
	}

	// optional string product_id = 2;
	public static final int PRODUCT_ID_FIELD_NUMBER = 2;
	/**
	 * Holds either a String or a ByteString. Parsing stores bytes, Builder.setProductId stores a
	 * String, and each getter below may replace the slot with the other form.
	 */
	Object productId_;
	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	public boolean hasProductId() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	public String getProductId() {
		// Decodes the bytes to a String but caches it only when the bytes are valid UTF-8.
		// Otherwise the slot keeps the original bytes, so re-serialization writes them unchanged,
		// and every call decodes again with malformed sequences replaced.
		Object ref = productId_;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				productId_ = s;
			}
			return s;
		}
	}
	/**
	 * <code>optional string product_id = 2;</code>
	 * 
	 * <pre>
	 *商品编号
	 * </pre>
	 */
	public ByteString getProductIdBytes() {
		// Encodes a cached String to UTF-8 once and stores the bytes, so writeTo and
		// getSerializedSize reuse them. For example, a five-character ASCII id becomes a 5-byte
		// ByteString.
		Object ref = productId_;
		if (ref instanceof String) {
			ByteString b = ByteString.copyFromUtf8((String) ref);
			productId_ = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	// optional uint32 product_num = 3;
	public static final int PRODUCT_NUM_FIELD_NUMBER = 3;
	int productNum_;
	/**
	 * <code>optional uint32 product_num = 3;</code>
	 * 
	 * <pre>
	 *商品数量
	 * </pre>
	 */
	public boolean hasProductNum() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * <code>optional uint32 product_num = 3;</code>
	 * 
	 * <pre>
	 *商品数量
	 * </pre>
	 */
	public int getProductNum() {
		return productNum_;
	}

	/**
	 * Both numbers start at 0 and the product id starts as a String, so the first call to
	 * getProductIdBytes converts it.
	 */
	private void initFields() {
		payPlatformId_ = 0;
		productId_ = "";
		productNum_ = 0;
	}
	/**
	 * Cache for isInitialized: -1 means not computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// No field is required, so the first call caches true.
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches the size first. If product_id is still a String, this also converts
		// it to bytes through getProductIdBytes, so the write below reuses them.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeUInt32(1, payPlatformId_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// The product id goes out as length-delimited bytes, which is the wire encoding of a
			// protobuf string.
			output.writeBytes(2, getProductIdBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeUInt32(3, productNum_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means not yet computed. The size is cached after the first call, so the fields must not
	 * change after the message is handed out.
	 */
	private int memoizedSerializedSize = -1;
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// A pay_platform_id of 0 still adds 2 bytes (tag plus a one-byte varint) when its bit
			// is set.
			size += CodedOutputStream.computeUInt32Size(1, payPlatformId_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			// A string field costs a tag byte, a length varint and the bytes themselves, so a
			// 5-byte id adds 1 + 1 + 5 = 7 bytes.
			size += CodedOutputStream.computeBytesSize(2, getProductIdBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeUInt32Size(3, productNum_);
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;
	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static PayMailer$pay_create_payment_req parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PayMailer$pay_create_payment_req parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PayMailer$pay_create_payment_req parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PayMailer$pay_create_payment_req parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PayMailer$pay_create_payment_req parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static PayMailer$pay_create_payment_req parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Reads a varint length prefix first and parses only that many bytes. This lets several
	 * messages share one stream.
	 */
	public static PayMailer$pay_create_payment_req parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static PayMailer$pay_create_payment_req parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static PayMailer$pay_create_payment_req parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static PayMailer$pay_create_payment_req parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Returns an empty builder with no presence bits set.
	 */
	public static Builder newBuilder() {
		return Builder.create();
	}

	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies only the fields set in prototype, through mergeFrom, so unset fields remain unset.
	 */
	public static Builder newBuilder(qd.protocol.messages.PayMailer$pay_create_payment_req prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	public Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected Builder newBuilderForType(BuilderParent parent) {
		Builder builder = new Builder(parent);
		return builder;
	}

	/**
	 * Holds mutable copies of the fields with its own presence bits. Each setter sets the bit and
	 * calls onChanged, so a parent builder is notified.
	 */
	public static final class Builder
			extends
				GeneratedMessage.Builder<Builder>
			implements
				PayMailer$pay_create_payment_reqOrBuilder {
		public static final Descriptors.Descriptor
			getDescriptor() {
			return qd.protocol.messages.PayMailer.internal_static_pay_create_payment_req_descriptor;
		}

		protected FieldAccessorTable
			internalGetFieldAccessorTable() {
			return qd.protocol.messages.PayMailer.internal_static_pay_create_payment_req_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							qd.protocol.messages.PayMailer$pay_create_payment_req.class,
							qd.protocol.messages.PayMailer$pay_create_payment_req.Builder.class);
		}

		public Builder() {
			maybeForceBuilderInitialization();
		}

		private Builder(BuilderParent parent) {
			super(parent);
			maybeForceBuilderInitialization();
		}
		private void maybeForceBuilderInitialization() {
			if (GeneratedMessage.alwaysUseFieldBuilders) {
			}
		}
		private static Builder create() {
			return new Builder();
		}

		public Builder clear() {
			// super.clear drops the unknown fields. Each field then returns to its initFields
			// value with its bit cleared.
			super.clear();
			payPlatformId_ = 0;
			bitField0_ = (bitField0_ & ~0x00000001);
			productId_ = "";
			bitField0_ = (bitField0_ & ~0x00000002);
			productNum_ = 0;
			bitField0_ = (bitField0_ & ~0x00000004);
			return this;
		}

		public Builder clone() {
			// Goes through buildPartial, so cloning never runs the initialization check.
			return create().mergeFrom(buildPartial());
		}

		public Descriptors.Descriptor
			getDescriptorForType() {
			return qd.protocol.messages.PayMailer.internal_static_pay_create_payment_req_descriptor;
		}

		public qd.protocol.messages.PayMailer$pay_create_payment_req getDefaultInstanceForType() {
			return qd.protocol.messages.PayMailer$pay_create_payment_req.getDefaultInstance();
		}

		public qd.protocol.messages.PayMailer$pay_create_payment_req build() {
			qd.protocol.messages.PayMailer$pay_create_payment_req result = buildPartial();
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		public qd.protocol.messages.PayMailer$pay_create_payment_req buildPartial() {
			qd.protocol.messages.PayMailer$pay_create_payment_req result = new qd.protocol.messages.PayMailer$pay_create_payment_req(
					this);
			// Values are copied regardless of presence, and bits only for the fields that are set.
			// productId_ is passed as the same object, String or ByteString, with no conversion.
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
				to_bitField0_ |= 0x00000001;
			}
			result.payPlatformId_ = payPlatformId_;
			if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
				to_bitField0_ |= 0x00000002;
			}
			result.productId_ = productId_;
			if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
				to_bitField0_ |= 0x00000004;
			}
			result.productNum_ = productNum_;
			result.bitField0_ = to_bitField0_;
			onBuilt();
			return result;
		}

		public Builder mergeFrom(Message other) {
			if (other instanceof qd.protocol.messages.PayMailer$pay_create_payment_req) {
				return mergeFrom((qd.protocol.messages.PayMailer$pay_create_payment_req) other);
			} else {
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(qd.protocol.messages.PayMailer$pay_create_payment_req other) {
			// Merging the default instance is a no-op, so this returns before touching any field.
			if (other == qd.protocol.messages.PayMailer$pay_create_payment_req
					.getDefaultInstance())
				return this;
			if (other.hasPayPlatformId()) {
				setPayPlatformId(other.getPayPlatformId());
			}
			if (other.hasProductId()) {
				// Copies the raw slot and keeps whichever form other holds. This avoids
				// getProductId, which would decode bytes into a String.
				bitField0_ |= 0x00000002;
				productId_ = other.productId_;
				onChanged();
			}
			if (other.hasProductNum()) {
				setProductNum(other.getProductNum());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			return this;
		}

		/**
		 * No field is required, so a builder is always ready to build.
		 */
		public final boolean isInitialized() {
			return true;
		}

		public Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			qd.protocol.messages.PayMailer$pay_create_payment_req parsedMessage = null;
			try {
				// If parsing fails, the finally block still merges the fields read before the
				// error into this builder, and then the exception is rethrown.
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (qd.protocol.messages.PayMailer$pay_create_payment_req) e
						.getUnfinishedMessage();
				throw e;
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}
		/**
		 * Builder-side presence bits, using the same masks as the message. buildPartial copies
		 * them across.
		 */
		private int bitField0_;

		// optional uint32 pay_platform_id = 1;
		private int payPlatformId_;
		/**
		 * <code>optional uint32 pay_platform_id = 1;</code>
		 * 
		 * <pre>
		 *渠道编号
		 * </pre>
		 */
		public boolean hasPayPlatformId() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}
		/**
		 * <code>optional uint32 pay_platform_id = 1;</code>
		 * 
		 * <pre>
		 *渠道编号
		 * </pre>
		 */
		public int getPayPlatformId() {
			return payPlatformId_;
		}
		/**
		 * <code>optional uint32 pay_platform_id = 1;</code>
		 * 
		 * <pre>
		 *渠道编号
		 * </pre>
		 */
		public Builder setPayPlatformId(int value) {
			bitField0_ |= 0x00000001;
			payPlatformId_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>optional uint32 pay_platform_id = 1;</code>
		 * 
		 * <pre>
		 *渠道编号
		 * </pre>
		 */
		public Builder clearPayPlatformId() {
			bitField0_ = (bitField0_ & ~0x00000001);
			payPlatformId_ = 0;
			onChanged();
			return this;
		}

		// optional string product_id = 2;
		private Object productId_ = "";
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public boolean hasProductId() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public String getProductId() {
			// Unlike the message's getter, this stores the decoded String whatever the bytes are.
			// A later call to getProductIdBytes then re-encodes from that String.
			Object ref = productId_;
			if (!(ref instanceof String)) {
				String s = ((ByteString) ref).toStringUtf8();
				productId_ = s;
				return s;
			} else {
				return (String) ref;
			}
		}
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public ByteString getProductIdBytes() {
			Object ref = productId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				productId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public Builder setProductId(String value) {
			// Null is rejected up front, because a null slot would make the getters' casts and
			// conversions fail.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			productId_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public Builder clearProductId() {
			bitField0_ = (bitField0_ & ~0x00000002);
			// Resets the slot to the default instance's product id, which is the value initFields
			// sets.
			productId_ = getDefaultInstance().getProductId();
			onChanged();
			return this;
		}
		/**
		 * <code>optional string product_id = 2;</code>
		 * 
		 * <pre>
		 *商品编号
		 * </pre>
		 */
		public Builder setProductIdBytes(ByteString value) {
			// Stores the bytes exactly as given, with no UTF-8 check, and writeTo sends them
			// unchanged.
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			productId_ = value;
			onChanged();
			return this;
		}

		// optional uint32 product_num = 3;
		private int productNum_;
		/**
		 * <code>optional uint32 product_num = 3;</code>
		 * 
		 * <pre>
		 *商品数量
		 * </pre>
		 */
		public boolean hasProductNum() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}
		/**
		 * <code>optional uint32 product_num = 3;</code>
		 * 
		 * <pre>
		 *商品数量
		 * </pre>
		 */
		public int getProductNum() {
			return productNum_;
		}
		/**
		 * <code>optional uint32 product_num = 3;</code>
		 * 
		 * <pre>
		 *商品数量
		 * </pre>
		 */
		public Builder setProductNum(int value) {
			// Setting the count, even to 0, marks it present, so it is serialized.
			bitField0_ |= 0x00000004;
			productNum_ = value;
			onChanged();
			return this;
		}
		/**
		 * <code>optional uint32 product_num = 3;</code>
		 * 
		 * <pre>
		 *商品数量
		 * </pre>
		 */
		public Builder clearProductNum() {
			bitField0_ = (bitField0_ & ~0x00000004);
			productNum_ = 0;
			onChanged();
			return this;
		}
	}

	static {
		// The default instance has no presence bits set and carries the initFields values.
		// Builders compare against it to skip merging.
		defaultInstance = new PayMailer$pay_create_payment_req(true);
		defaultInstance.initFields();
	}
}
