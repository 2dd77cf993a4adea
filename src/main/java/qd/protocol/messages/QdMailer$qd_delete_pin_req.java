/*
 * Holds a request message whose only field is a list of unsigned 32-bit pin ids, read from and
 * written to the protocol buffer wire format. Bytes enter through the static parseFrom and
 * parseDelimitedFrom methods, which pass them to PARSER. PARSER's parsePartialFrom runs the
 * private stream constructor, which fills pinIds_ and keeps any unrecognised fields in
 * unknownFields. Writing goes the other way through getSerializedSize and writeTo, which share a
 * memoized size. A parsed message hands out a read-only ids list.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QdMailer$qd_delete_pin_req extends
		GeneratedMessage implements
		QdMailer$qd_delete_pin_reqOrBuilder {
	// Use newBuilder() to construct.
	private QdMailer$qd_delete_pin_req(GeneratedMessage.Builder<?> builder) {
		super(builder);
		// Fields the builder did not recognise are kept so that writeTo emits them again
		// unchanged.
		this.unknownFields = builder.getUnknownFields();
	}

	private QdMailer$qd_delete_pin_req(boolean noInit) {
		// Leaves pinIds_ null; the static block calls initFields right after, so the default
		// instance reports an empty list.
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final QdMailer$qd_delete_pin_req defaultInstance;

	public static QdMailer$qd_delete_pin_req getDefaultInstance() {
		return defaultInstance;
	}

	public QdMailer$qd_delete_pin_req getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	private QdMailer$qd_delete_pin_req(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		// Starts from an immutable empty list, so a message with no ids on the wire still returns
		// a non-null list of size zero.
		initFields();
		// Bit 0 records whether pinIds_ has been replaced by a mutable ArrayList, because adding
		// to the initial empty list would throw UnsupportedOperationException.
		int mutable_bitField0_ = 0;
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// A tag of 0 means the input is exhausted, which ends the message.
				case 0:
					done = true;
					break;
				default: {
					// parseUnknownField stores the field in unknownFields and returns false on an
					// end-group tag, which also ends this message.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// Tag 8 is field 1 with varint wire type (1 << 3 | 0): one id per tag, appended in
				// arrival order, with duplicates kept.
				case 8: {
					if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
						pinIds_ = new ArrayList<Integer>();
						mutable_bitField0_ |= 0x00000001;
					}
					pinIds_.add(input.readUInt32());
					break;
				}
				// Tag 10 is field 1 with length-delimited wire type (1 << 3 | 2), the packed form:
				// a byte length, then back-to-back varints. For length 3 holding 01 AC 02, the
				// loop reads ids 1 and 300.
				case 10: {
					int length = input.readRawVarint32();
					// pushLimit stops reads at the end of the packed run so getBytesUntilLimit can
					// drive the loop, and popLimit restores the outer limit.
					int limit = input.pushLimit(length);
					// The list is replaced only when the run is non-empty, so a zero-length packed
					// field leaves the shared empty list in place.
					if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)
							&& input.getBytesUntilLimit() > 0) {
						pinIds_ = new ArrayList<Integer>();
						mutable_bitField0_ |= 0x00000001;
					}
					while (input.getBytesUntilLimit() > 0) {
						pinIds_.add(input.readUInt32());
					}
					input.popLimit(limit);
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly filled message travels with the exception so callers can inspect what was
			// read before the failure.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on success and failure alike, so even an unfinished message hands out a list
			// callers cannot modify.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
				pinIds_ = Collections.unmodifiableList(pinIds_);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return QdMailer.internal_static_qd_delete_pin_req_descriptor;
	}

	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return QdMailer.internal_static_qd_delete_pin_req_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						QdMailer$qd_delete_pin_req.class,
						QdMailer$qd_delete_pin_req$Builder.class);
	}

	public static Parser<QdMailer$qd_delete_pin_req> PARSER = new AbstractParser<QdMailer$qd_delete_pin_req>() {
		public QdMailer$qd_delete_pin_req parsePartialFrom(
				CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new QdMailer$qd_delete_pin_req(input,
					extensionRegistry);
		}
	};

	@Override
	public Parser<QdMailer$qd_delete_pin_req> getParserForType() {
		return PARSER;
	}

	// repeated uint32 pin_ids = 1;
	public static final int PIN_IDS_FIELD_NUMBER = 1;
	/**
	 * Package-private, so other classes in this package can assign it directly.
	 */
	List<Integer> pinIds_;

	public List<Integer> getPinIdsList() {
		return pinIds_;
	}

	public int getPinIdsCount() {
		return pinIds_.size();
	}

	/**
	 * Unboxes the element at index, and an out-of-range index throws IndexOutOfBoundsException
	 * from List.get. Ids above 2^31 - 1 come back as negative ints because uint32 is held in a
	 * Java int.
	 */
	public int getPinIds(int index) {
		return pinIds_.get(index);
	}

	private void initFields() {
		pinIds_ = Collections.emptyList();
	}

	private byte memoizedIsInitialized = -1;

	/**
	 * No field is required, so the check always passes; the result is cached in
	 * memoizedIsInitialized.
	 */
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Computes and caches the size before writing; the returned value itself is not used here.
		getSerializedSize();
		// Each id is written with its own tag 8, unpacked, even if it arrived in packed form, so a
		// round trip can change the byte layout but not the values.
		for (int i = 0; i < pinIds_.size(); i++) {
			output.writeUInt32(1, pinIds_.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * The first result is cached, so later changes to pinIds_ would not be reflected in the size.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		{
			int dataSize = 0;
			for (int i = 0; i < pinIds_.size(); i++) {
				dataSize += CodedOutputStream
						.computeUInt32SizeNoTag(pinIds_.get(i));
			}
			size += dataSize;
			// Adds one tag byte per id, since tag 8 fits in a single varint byte. For ids [1,
			// 300]: the data takes 1 + 2 = 3 bytes, plus 2 tag bytes, giving 5.
			size += 1 * getPinIdsList().size();
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected Object writeReplace() throws ObjectStreamException {
		// Java serialization is delegated to the superclass's replacement object.
		return super.writeReplace();
	}

	public static QdMailer$qd_delete_pin_req parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_req parseDelimitedFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static QdMailer$qd_delete_pin_req parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_delete_pin_req parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_delete_pin_req$Builder newBuilder() {
		return QdMailer$qd_delete_pin_req$Builder.create();
	}

	public QdMailer$qd_delete_pin_req$Builder newBuilderForType() {
		return newBuilder();
	}

	public static QdMailer$qd_delete_pin_req$Builder newBuilder(QdMailer$qd_delete_pin_req prototype) {
		// Starts a fresh builder and merges the prototype into it, so toBuilder below yields an
		// editable copy of this message.
		return newBuilder().mergeFrom(prototype);
	}

	public QdMailer$qd_delete_pin_req$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected QdMailer$qd_delete_pin_req$Builder newBuilderForType(BuilderParent parent) {
		QdMailer$qd_delete_pin_req$Builder builder = new QdMailer$qd_delete_pin_req$Builder(parent);
		return builder;
	}

	static {
		// Built with the no-init constructor and then given initFields so its list is empty rather
		// than null. getDefaultInstance and getDefaultInstanceForType both return this one shared
		// object.
		defaultInstance = new QdMailer$qd_delete_pin_req(true);
		defaultInstance.initFields();
	}
}
