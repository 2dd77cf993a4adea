/*
 * Holds a protobuf message with one required uint32 field, qd_result, as field 1. Bit 0 of
 * bitField0_ records whether the field is present. The stream constructor reads that field from
 * varint tag 8 and keeps every other tag in unknownFields. isInitialized fails while the field is
 * absent. writeTo and getSerializedSize write the field only when its bit is set, so an unset
 * value and an explicit 0 differ on the wire. Parsing goes through PARSER and the static
 * overloads, and building goes through the Builder.
 */
package qd.protocol.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.InputStream;

/**
 * Protobuf type {@code qd_update_user_res}
 */
public final class QdMailer$qd_update_user_res extends
		GeneratedMessage implements QdMailer$qd_update_user_resOrBuilder {
	// Use qd_update_user_res.newBuilder() to construct.
	private QdMailer$qd_update_user_res(GeneratedMessage$Builder<?> builder) {
		super(builder);
		// The unknown fields are taken from the builder so that they survive into the built
		// message.
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * The flag is never read. It is used only by the static block for the default instance.
	 */
	private QdMailer$qd_update_user_res(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final QdMailer$qd_update_user_res defaultInstance;

	public static QdMailer$qd_update_user_res getDefaultInstance() {
		return defaultInstance;
	}

	public QdMailer$qd_update_user_res getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Loops until tag 0 or until parseUnknownField returns false. initFields first sets qdResult_
	 * to 0.
	 */
	private QdMailer$qd_update_user_res(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// The tag 8 is (1 << 3) | 0, which is field 1 with the varint wire type.
				case 8: {
					// The bit is set even when the value read is 0, which lets hasQdResult tell a
					// sent 0 apart from an absent field.
					bitField0_ |= 0x00000001;
					// If the field repeats, the last value wins. Values above 2147483647 read as
					// negative ints, so 4294967295 becomes -1.
					qdResult_ = input.readUInt32();
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly read message is attached to the exception so the caller can inspect it.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on failure too, so the unknown fields read so far are always kept.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors$Descriptor getDescriptor() {
		return QdMailer.internal_static_qd_update_user_res_descriptor;
	}

	protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
		return QdMailer.internal_static_qd_update_user_res_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						QdMailer$qd_update_user_res.class,
						QdMailer$qd_update_user_res$Builder.class);
	}

	public static Parser<QdMailer$qd_update_user_res> PARSER = new QdMailer$qd_update_user_res$1();

	public Parser<QdMailer$qd_update_user_res> getParserForType() {
		return PARSER;
	}

	/**
	 * Bit 0 is the presence flag for qdResult_. It is set only by the stream constructor shown
	 * here.
	 */
	int bitField0_;
	public static final int QD_RESULT_FIELD_NUMBER = 1;
	int qdResult_;

	public boolean hasQdResult() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	/**
	 * Returns 0 when the field is absent, so check hasQdResult to tell the cases apart.
	 */
	public int getQdResult() {
		return qdResult_;
	}

	private void initFields() {
		qdResult_ = 0;
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * The cached result is -1 for unknown, 0 for false and 1 for true. It is computed once,
	 * because the fields do not change after construction.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// qd_result is required, so a message without it is reported as not initialized.
		if (!hasQdResult()) {
			memoizedIsInitialized = 0;
			return false;
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Fills memoizedSerializedSize before writing.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// Written as an unsigned varint under field number 1.
			output.writeUInt32(1, qdResult_);
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * One tag byte plus the varint length of the value, plus the unknown fields. For example, 200
	 * takes 1+2 = 3 bytes, and -1, treated as unsigned 4294967295, takes 1+5 = 6 bytes.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeUInt32Size(1, qdResult_);
		}
		size += getUnknownFields().getSerializedSize();
		// The cache is never cleared, which holds because no method shown changes the fields after
		// construction.
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws java.io.ObjectStreamException {
		return super.writeReplace();
	}

	public static QdMailer$qd_update_user_res parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_update_user_res parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_update_user_res parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_update_user_res parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_update_user_res parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_update_user_res parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_res parseDelimitedFrom(
			InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static QdMailer$qd_update_user_res parseDelimitedFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_res parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_update_user_res parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_res$Builder newBuilder() {
		return QdMailer$qd_update_user_res$Builder.create();
	}

	public QdMailer$qd_update_user_res$Builder newBuilderForType() {
		return newBuilder();
	}

	public static QdMailer$qd_update_user_res$Builder newBuilder(
			QdMailer$qd_update_user_res prototype) {
		// Copies the prototype's field and its presence bit into a fresh builder.
		return newBuilder().mergeFrom(prototype);
	}

	public QdMailer$qd_update_user_res$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected QdMailer$qd_update_user_res$Builder newBuilderForType(
			GeneratedMessage$BuilderParent parent) {
		QdMailer$qd_update_user_res$Builder builder = new QdMailer$qd_update_user_res$Builder(
				parent);
		return builder;
	}
	static {
		// initFields sets qdResult_ to 0 and leaves the presence bit clear, so the default
		// instance reports hasQdResult as false.
		defaultInstance = new QdMailer$qd_update_user_res(true);
		defaultInstance.initFields();
	}

}
