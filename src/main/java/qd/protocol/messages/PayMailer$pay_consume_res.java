/*
 * Holds a reply that carries a required result code and two optional unsigned counts, and converts
 * it to and from the protobuf wire format. Reading goes through PARSER, whose parsePartialFrom
 * calls the stream constructor to decode tags one at a time. Writing goes through
 * getSerializedSize and writeTo, which emit only the fields whose presence bit in bitField0_ is
 * set. Values are assembled in the nested Builder: buildPartial copies fields and presence bits
 * into a new message, and build also rejects a message that lacks result. The static block creates
 * the shared default instance, which mergeFrom treats as a no-op shortcut.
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
 * Presence is tracked apart from the value, in bitField0_: 0x1 for result, 0x2 for diamond_consume
 * and 0x4 for diamond_remain. A field explicitly set to 0 therefore still reports has...() true
 * and is serialized.
 */
public final class PayMailer$pay_consume_res extends GeneratedMessage
	implements PayMailer$pay_consume_resOrBuilder {
	// Use PayMailer$pay_consume_res.newBuilder() to construct.
	private PayMailer$pay_consume_res(GeneratedMessage.Builder<?> builder) {
		// Takes the builder's unknown fields, so data the parser did not recognise survives a
		// round trip through a builder.
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * Only the static block calls this, to make the default instance. It skips parsing and leaves
	 * unknown fields empty, and initFields is called afterwards.
	 */
	private PayMailer$pay_consume_res(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Assigned in the static block at the end of the class. getDefaultInstance returns this same
	 * object on every call, so comparing against it by identity is meaningful.
	 */
	private static final PayMailer$pay_consume_res defaultInstance;
	public static PayMailer$pay_consume_res getDefaultInstance() {
		return defaultInstance;
	}

	public PayMailer$pay_consume_res getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;
	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private PayMailer$pay_consume_res(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Fields start at 0 before reading, so any field absent from the input reads as 0 and
		// keeps its presence bit clear.
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				// readTag returns 0 at end of input, which ends the loop. Any other tag is the
				// field number shifted left by three, or-ed with the wire type.
				int tag = input.readTag();
				switch (tag) {
					case 0:
						done = true;
						break;

					// Unrecognised tags are kept in unknownFields. parseUnknownField returns false
					// on an end-group tag, which also ends this message.
					default: {
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					// Tag 8 is 1 << 3 | 0, that is field 1 as a varint. If a field occurs twice,
					// the later value overwrites the earlier one and the bit stays set.
					case 8: {
						bitField0_ |= 0x00000001;
						// readUInt32 returns a Java int, so wire values above 2147483647 appear as
						// negative numbers, and the getters return them unchanged.
						result_ = input.readUInt32();
						break;
					}
					// Tag 16 is 2 << 3 | 0, which reads diamond_consume as a varint.
					case 16: {
						bitField0_ |= 0x00000002;
						diamondConsume_ = input.readUInt32();
						break;
					}
					// Tag 24 is 3 << 3 | 0, which reads diamond_remain as a varint.
					case 24: {
						bitField0_ |= 0x00000004;
						diamondRemain_ = input.readUInt32();
						break;
					}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// Attaches this partly filled message, so callers such as Builder.mergeFrom can keep
			// the fields read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			// Other I/O errors are rewrapped, so the constructor throws only
			// InvalidProtocolBufferException.
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs even when parsing fails, so the unfinished message handed out above still
			// carries the unknown fields read so far.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}
	
	public static final Descriptors.Descriptor
		getDescriptor() {
		return qd.protocol.messages.PayMailer.internal_static_pay_consume_res_descriptor;
	}

	protected FieldAccessorTable
		internalGetFieldAccessorTable() {
		return qd.protocol.messages.PayMailer.internal_static_pay_consume_res_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						qd.protocol.messages.PayMailer$pay_consume_res.class,
						qd.protocol.messages.PayMailer$pay_consume_res.Builder.class);
	}

	/**
	 * Every parseFrom and parseDelimitedFrom overload delegates here. parsePartialFrom does not
	 * check the required field, while AbstractParser's parseFrom variants do, and they throw if
	 * result is missing.
	 */
	public static Parser<PayMailer$pay_consume_res> PARSER = new AbstractParser<PayMailer$pay_consume_res>() {
		public PayMailer$pay_consume_res parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new PayMailer$pay_consume_res(input, extensionRegistry);
		}
	};

	@Override
	public Parser<PayMailer$pay_consume_res> getParserForType() {
		return PARSER;
	}

	int bitField0_;
	// required uint32 result = 1;
	public static final int RESULT_FIELD_NUMBER = 1;
	int result_;
	/**
	 * <code>required uint32 result = 1;</code>
	 */
	public boolean hasResult() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>required uint32 result = 1;</code>
	 */
	public int getResult() {
		return result_;
	}

	// optional uint32 diamond_consume = 2;
	public static final int DIAMOND_CONSUME_FIELD_NUMBER = 2;
	int diamondConsume_;
	/**
	 * <code>optional uint32 diamond_consume = 2;</code>
	 * 
	 * <pre>
	 *消耗钻石数量
	 * </pre>
	 */
	public boolean hasDiamondConsume() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	/**
	 * <code>optional uint32 diamond_consume = 2;</code>
	 * 
	 * <pre>
	 *消耗钻石数量
	 * </pre>
	 */
	public int getDiamondConsume() {
		return diamondConsume_;
	}

	// optional uint32 diamond_remain = 3;
	public static final int DIAMOND_REMAIN_FIELD_NUMBER = 3;
	int diamondRemain_;
	/**
	 * <code>optional uint32 diamond_remain = 3;</code>
	 * 
	 * <pre>
	 *剩余钻石数量
	 * </pre>
	 */
	public boolean hasDiamondRemain() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	/**
	 * <code>optional uint32 diamond_remain = 3;</code>
	 * 
	 * <pre>
	 *剩余钻石数量
	 * </pre>
	 */
	public int getDiamondRemain() {
		return diamondRemain_;
	}

	private void initFields() {
		result_ = 0;
		diamondConsume_ = 0;
		diamondRemain_ = 0;
	}
	/**
	 * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// result is the only required field. Without it, isInitialized reports false and
		// Builder.build throws.
		if (!hasResult()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache before any bytes are written. Later calls to getSerializedSize then
		// return the cached value.
		getSerializedSize();
		// Fields are written in field-number order and only when their presence bit is set.
		// Unknown fields follow them.
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeUInt32(1, result_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeUInt32(2, diamondConsume_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeUInt32(3, diamondRemain_);
		}
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 means not yet computed. The size is cached on the first call, so the fields must not
	 * change after the message is handed out.
	 */
	private int memoizedSerializedSize = -1;
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Each uint32 costs one tag byte plus a varint. A result of 5 adds 2 bytes, 300 adds
			// 3, and a negative int (a large uint32) adds 6.
			size += CodedOutputStream.computeUInt32Size(1, result_);
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream.computeUInt32Size(2, diamondConsume_);
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream.computeUInt32Size(3, diamondRemain_);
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

	public static PayMailer$pay_consume_res parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PayMailer$pay_consume_res parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PayMailer$pay_consume_res parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static PayMailer$pay_consume_res parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static PayMailer$pay_consume_res parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static PayMailer$pay_consume_res parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * The delimited variants first read a varint length prefix and then parse only that many
	 * bytes. The other overloads treat the whole input as one message.
	 */
	public static PayMailer$pay_consume_res parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static PayMailer$pay_consume_res parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static PayMailer$pay_consume_res parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static PayMailer$pay_consume_res parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	/**
	 * Returns a fresh builder with every value 0 and no presence bits set.
	 */
	public static Builder newBuilder() {
		return Builder.create();
	}

	public Builder newBuilderForType() {
		return newBuilder();
	}

	/**
	 * Copies only the fields that are set in prototype, through mergeFrom. Unset fields stay
	 * unset.
	 */
	public static Builder newBuilder(qd.protocol.messages.PayMailer$pay_consume_res prototype) {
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
	 * Holds mutable copies of the three fields with its own presence bits. Each setter sets the
	 * bit and calls onChanged, so a parent builder, if there is one, is notified.
	 */
	public static final class Builder
			extends
				GeneratedMessage.Builder<Builder>
			implements
				PayMailer$pay_consume_resOrBuilder {
		public static final Descriptors.Descriptor
			getDescriptor() {
			return qd.protocol.messages.PayMailer.internal_static_pay_consume_res_descriptor;
		}

		protected FieldAccessorTable
			internalGetFieldAccessorTable() {
			return qd.protocol.messages.PayMailer.internal_static_pay_consume_res_fieldAccessorTable
					.ensureFieldAccessorsInitialized(
							qd.protocol.messages.PayMailer$pay_consume_res.class,
							qd.protocol.messages.PayMailer$pay_consume_res.Builder.class);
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
			// super.clear drops the unknown fields. Each field is then reset to 0 and its presence
			// bit cleared.
			super.clear();
			result_ = 0;
			bitField0_ = (bitField0_ & ~0x00000001);
			diamondConsume_ = 0;
			bitField0_ = (bitField0_ & ~0x00000002);
			diamondRemain_ = 0;
			bitField0_ = (bitField0_ & ~0x00000004);
			return this;
		}

		public Builder clone() {
			// Uses buildPartial rather than build, so a builder that lacks result can still be
			// cloned.
			return create().mergeFrom(buildPartial());
		}

		public Descriptors.Descriptor
			getDescriptorForType() {
			return qd.protocol.messages.PayMailer.internal_static_pay_consume_res_descriptor;
		}

		public qd.protocol.messages.PayMailer$pay_consume_res getDefaultInstanceForType() {
			return qd.protocol.messages.PayMailer$pay_consume_res.getDefaultInstance();
		}

		public qd.protocol.messages.PayMailer$pay_consume_res build() {
			qd.protocol.messages.PayMailer$pay_consume_res result = buildPartial();
			// Only result is checked; the optional counts may be absent.
			if (!result.isInitialized()) {
				throw newUninitializedMessageException(result);
			}
			return result;
		}

		public qd.protocol.messages.PayMailer$pay_consume_res buildPartial() {
			qd.protocol.messages.PayMailer$pay_consume_res result = new qd.protocol.messages.PayMailer$pay_consume_res(this);
			// Values are copied whether or not they are set, but only set bits carry over. An
			// unset builder field is always 0, because it starts at 0 and every clear path resets
			// it to 0.
			int from_bitField0_ = bitField0_;
			int to_bitField0_ = 0;
			if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
				to_bitField0_ |= 0x00000001;
			}
			result.result_ = result_;
			if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
				to_bitField0_ |= 0x00000002;
			}
			result.diamondConsume_ = diamondConsume_;
			if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
				to_bitField0_ |= 0x00000004;
			}
			result.diamondRemain_ = diamondRemain_;
			result.bitField0_ = to_bitField0_;
			// Tells the base builder that a message was built from its current state.
			onBuilt();
			return result;
		}

		public Builder mergeFrom(Message other) {
			if (other instanceof qd.protocol.messages.PayMailer$pay_consume_res) {
				return mergeFrom((qd.protocol.messages.PayMailer$pay_consume_res) other);
			} else {
				// A message of any other type is merged field by field through descriptors by the
				// base class.
				super.mergeFrom(other);
				return this;
			}
		}

		public Builder mergeFrom(qd.protocol.messages.PayMailer$pay_consume_res other) {
			// Merging the default instance changes nothing, so this returns early. Otherwise only
			// the fields set in other overwrite this builder's values, and unknown fields are
			// merged in.
			if (other == qd.protocol.messages.PayMailer$pay_consume_res.getDefaultInstance())
				return this;
			if (other.hasResult()) {
				setResult(other.getResult());
			}
			if (other.hasDiamondConsume()) {
				setDiamondConsume(other.getDiamondConsume());
			}
			if (other.hasDiamondRemain()) {
				setDiamondRemain(other.getDiamondRemain());
			}
			this.mergeUnknownFields(other.getUnknownFields());
			return this;
		}

		public final boolean isInitialized() {
			// Unlike the message's check, this one is not cached, because the builder can still
			// change.
			if (!hasResult()) {

				return false;
			}
			return true;
		}

		public Builder mergeFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws IOException {
			qd.protocol.messages.PayMailer$pay_consume_res parsedMessage = null;
			try {
				// If parsing fails, the finally block still merges the fields read before the
				// error into this builder, and then the exception propagates.
				parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
			} catch (InvalidProtocolBufferException e) {
				parsedMessage = (qd.protocol.messages.PayMailer$pay_consume_res) e.getUnfinishedMessage();
				throw e;
			} finally {
				if (parsedMessage != null) {
					mergeFrom(parsedMessage);
				}
			}
			return this;
		}
		private int bitField0_;

		// required uint32 result = 1;
		private int result_;
		/**
		 * <code>required uint32 result = 1;</code>
		 */
		public boolean hasResult() {
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		/**
		 * <code>required uint32 result = 1;</code>
		 */
		public int getResult() {
			return result_;
		}

		/**
		 * <code>required uint32 result = 1;</code>
		 */
		public Builder setResult(int value) {
			// Setting any value, even 0, marks the field present, so it is written on the wire.
			bitField0_ |= 0x00000001;
			result_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>required uint32 result = 1;</code>
		 */
		public Builder clearResult() {
			bitField0_ = (bitField0_ & ~0x00000001);
			result_ = 0;
			onChanged();
			return this;
		}

		// optional uint32 diamond_consume = 2;
		private int diamondConsume_;
		/**
		 * <code>optional uint32 diamond_consume = 2;</code>
		 * 
		 * <pre>
		 *消耗钻石数量
		 * </pre>
		 */
		public boolean hasDiamondConsume() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * <code>optional uint32 diamond_consume = 2;</code>
		 * 
		 * <pre>
		 *消耗钻石数量
		 * </pre>
		 */
		public int getDiamondConsume() {
			return diamondConsume_;
		}

		/**
		 * <code>optional uint32 diamond_consume = 2;</code>
		 * 
		 * <pre>
		 *消耗钻石数量
		 * </pre>
		 */
		public Builder setDiamondConsume(int value) {
			bitField0_ |= 0x00000002;
			diamondConsume_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>optional uint32 diamond_consume = 2;</code>
		 * 
		 * <pre>
		 *消耗钻石数量
		 * </pre>
		 */
		public Builder clearDiamondConsume() {
			bitField0_ = (bitField0_ & ~0x00000002);
			diamondConsume_ = 0;
			onChanged();
			return this;
		}

		// optional uint32 diamond_remain = 3;
		private int diamondRemain_;
		/**
		 * <code>optional uint32 diamond_remain = 3;</code>
		 * 
		 * <pre>
		 *剩余钻石数量
		 * </pre>
		 */
		public boolean hasDiamondRemain() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		/**
		 * <code>optional uint32 diamond_remain = 3;</code>
		 * 
		 * <pre>
		 *剩余钻石数量
		 * </pre>
		 */
		public int getDiamondRemain() {
			return diamondRemain_;
		}

		/**
		 * <code>optional uint32 diamond_remain = 3;</code>
		 * 
		 * <pre>
		 *剩余钻石数量
		 * </pre>
		 */
		public Builder setDiamondRemain(int value) {
			bitField0_ |= 0x00000004;
			diamondRemain_ = value;
			onChanged();
			return this;
		}

		/**
		 * <code>optional uint32 diamond_remain = 3;</code>
		 * 
		 * <pre>
		 *剩余钻石数量
		 * </pre>
		 */
		public Builder clearDiamondRemain() {
			bitField0_ = (bitField0_ & ~0x00000004);
			diamondRemain_ = 0;
			onChanged();
			return this;
		}
	}

	static {
		// The shared default instance has all values at 0 and no presence bits. Its hasResult is
		// therefore false and it does not count as initialized.
		defaultInstance = new PayMailer$pay_consume_res(true);
		defaultInstance.initFields();
	}
}
