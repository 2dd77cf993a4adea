/*
 * Holds a response message with one required unsigned 32-bit result code, read from and written to
 * the protocol buffer wire format. Parsing runs through PARSER into the private stream
 * constructor, which sets qdResult_ and sets bit 0 of bitField0_ to mark it present, while
 * unrecognised fields go to unknownFields. hasQdResult, isInitialized, getSerializedSize and
 * writeTo all test that same bit, so a result of 0 that was sent can be told apart from one never
 * set. A message without the result fails isInitialized, and the library's parseFrom methods
 * reject such input.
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
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class QdMailer$qd_delete_pin_res extends
		GeneratedMessage implements
		QdMailer$qd_delete_pin_resOrBuilder {
	// Use newBuilder() to construct.
	private QdMailer$qd_delete_pin_res(GeneratedMessage.Builder<?> builder) {
		super(builder);
		// Unknown fields from the builder are carried over so that writeTo emits them again.
		this.unknownFields = builder.getUnknownFields();
	}

	private QdMailer$qd_delete_pin_res(boolean noInit) {
		// Leaves qdResult_ at its Java default with no presence bit; the static block then calls
		// initFields.
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final QdMailer$qd_delete_pin_res defaultInstance;

	public static QdMailer$qd_delete_pin_res getDefaultInstance() {
		return defaultInstance;
	}

	public QdMailer$qd_delete_pin_res getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private QdMailer$qd_delete_pin_res(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Sets the default of 0, which getQdResult returns when the field never arrives.
		initFields();
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 marks the end of input.
				case 0:
					done = true;
					break;
				default: {
					// Every tag other than 8 goes to unknownFields, including field 1 sent with a
					// non-varint wire type. A false return means an end-group tag, which stops
					// parsing.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 8 is field 1 as a varint (1 << 3 | 0). If it appears more than once, the
				// last value read wins.
				case 8: {
					bitField0_ |= 0x00000001;
					qdResult_ = input.readUInt32();
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partial message is attached so callers can see what was read before the error.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs even on failure, so the unfinished message still carries its unknown fields.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return QdMailer.internal_static_qd_delete_pin_res_descriptor;
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return QdMailer.internal_static_qd_delete_pin_res_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						QdMailer$qd_delete_pin_res.class,
						QdMailer$qd_delete_pin_res$Builder.class);
	}

	public static Parser<QdMailer$qd_delete_pin_res> PARSER = new AbstractParser<QdMailer$qd_delete_pin_res>() {
		public QdMailer$qd_delete_pin_res parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new QdMailer$qd_delete_pin_res(input,
					extensionRegistry);
		}
	};

	@Override
	public Parser<QdMailer$qd_delete_pin_res> getParserForType() {
		return PARSER;
	}

	/**
	 * Bit 0 is the presence flag for qd_result; no other bit is used.
	 */
	int bitField0_;
	// required uint32 qd_result = 1;
	public static final int QD_RESULT_FIELD_NUMBER = 1;
	int qdResult_;

	/**
	 * <code>required uint32 qd_result = 1;</code>
	 */
	public boolean hasQdResult() {
		// True when the field was parsed or set, even if its value is 0.
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * <code>required uint32 qd_result = 1;</code>
	 */
	public int getQdResult() {
		// Returns 0 when hasQdResult is false; values above 2^31 - 1 read as negative ints.
		return qdResult_;
	}

	private void initFields() {
		qdResult_ = 0;
	}

	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// qd_result is the only required field. The outcome, 0 or 1, is cached so later calls skip
		// the check. The default instance has no result, so it never passes.
		if (!hasQdResult()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Written only when present, so an absent result adds no bytes.
			output.writeUInt32(1, qdResult_);
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Counts the tag byte and the varint value together: a result of 0 takes 2 bytes and
			// 300 takes 3.
			size += CodedOutputStream.computeUInt32Size(1, qdResult_);
		}
		size += getUnknownFields().getSerializedSize();
		// Cached so that writeTo and later calls reuse the size without recounting.
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		// Java serialization is delegated to the superclass's replacement object.
		return super.writeReplace();
	}

	public static QdMailer$qd_delete_pin_res parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_res parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static QdMailer$qd_delete_pin_res parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_delete_pin_res parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_res$Builder newBuilder() {
		return QdMailer$qd_delete_pin_res$Builder.create();
	}

	public QdMailer$qd_delete_pin_res$Builder newBuilderForType() {
		return newBuilder();
	}

	public static QdMailer$qd_delete_pin_res$Builder newBuilder(QdMailer$qd_delete_pin_res prototype) {
		// Starts a fresh builder and merges the prototype into it; toBuilder uses this to give an
		// editable copy.
		return newBuilder().mergeFrom(prototype);
	}

	public QdMailer$qd_delete_pin_res$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected QdMailer$qd_delete_pin_res$Builder newBuilderForType(BuilderParent parent) {
		QdMailer$qd_delete_pin_res$Builder builder = new QdMailer$qd_delete_pin_res$Builder(parent);
		return builder;
	}

	static {
		// Shared default instance with qd_result absent, returned by getDefaultInstance and
		// getDefaultInstanceForType.
		defaultInstance = new QdMailer$qd_delete_pin_res(true);
		defaultInstance.initFields();
	}
}
