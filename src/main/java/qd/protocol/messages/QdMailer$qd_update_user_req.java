/*
 * Holds a protobuf message whose only known field is a repeated list of nested QdMessage$qd_kv
 * messages under field number 1, and keeps every other field in unknownFields so that writeTo
 * writes it out again. The private stream constructor reads the wire format into a list that is
 * made unmodifiable at the end, and the static parseFrom and parseDelimitedFrom overloads all go
 * through PARSER. Builders come from newBuilder and toBuilder, and the builder constructor takes
 * its unknown fields from the builder. isInitialized and getSerializedSize cache their results,
 * with -1 meaning not yet computed, and no method shown changes a field after construction.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code qd_update_user_req}
 */
public final class QdMailer$qd_update_user_req extends
		GeneratedMessage implements QdMailer$qd_update_user_reqOrBuilder {
	// Use qd_update_user_req.newBuilder() to construct.
	private QdMailer$qd_update_user_req(GeneratedMessage$Builder<?> builder) {
		// The unknown fields are copied from the builder so that fields this type does not know
		// still reach the built message.
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	/**
	 * The flag is never read. It is used only by the static block, which calls initFields
	 * afterwards because this constructor leaves userAttributes_ unset.
	 */
	private QdMailer$qd_update_user_req(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	/**
	 * Set once in the static block when the class loads. getDefaultInstance and
	 * getDefaultInstanceForType both return this same instance.
	 */
	private static final QdMailer$qd_update_user_req defaultInstance;

	public static QdMailer$qd_update_user_req getDefaultInstance() {
		return defaultInstance;
	}

	public QdMailer$qd_update_user_req getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Reads tags until the input ends or parseUnknownField returns false. initFields runs first,
	 * so an empty stream gives an empty list.
	 */
	private QdMailer$qd_update_user_req(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		// Bit 0 records that userAttributes_ has been replaced by a mutable ArrayList. The first
		// entry allocates the list and later entries append to it.
		int mutable_bitField0_ = 0;
		UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// readTag returns 0 at the end of the input.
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
				// The tag 10 is (1 << 3) | 2, which is field 1 with the length-delimited wire
				// type. Each occurrence appends one element, so three entries on the wire give a
				// list of size 3 in wire order.
				case 10: {
					// The empty list set by initFields cannot be added to, so it is swapped out
					// only once.
					if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
						userAttributes_ = new ArrayList<QdMessage$qd_kv>();
						mutable_bitField0_ |= 0x00000001;
					}
					userAttributes_.add(input.readMessage(
							QdMessage$qd_kv.PARSER, extensionRegistry));
					break;
				}
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partly read message is attached so the caller can see what was parsed before the
			// error.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on failure as well, so a partial message also holds an unmodifiable list. If no
			// field-1 entry was read, the list stays the empty list from initFields.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
				userAttributes_ = Collections.unmodifiableList(userAttributes_);
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors$Descriptor getDescriptor() {
		return QdMailer.internal_static_qd_update_user_req_descriptor;
	}

	protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
		return QdMailer.internal_static_qd_update_user_req_fieldAccessorTable
				.ensureFieldAccessorsInitialized(
						QdMailer$qd_update_user_req.class,
						QdMailer$qd_update_user_req$Builder.class);
	}

	public static Parser<QdMailer$qd_update_user_req> PARSER = new QdMailer$qd_update_user_req$1();

	public Parser<QdMailer$qd_update_user_req> getParserForType() {
		return PARSER;
	}

	public static final int USER_ATTRIBUTES_FIELD_NUMBER = 1;
	/**
	 * Returned directly by all the getters below, with no copy.
	 */
	List<QdMessage$qd_kv> userAttributes_;

	public List<QdMessage$qd_kv> getUserAttributesList() {
		return userAttributes_;
	}

	public List<? extends QdMessage$qd_kvOrBuilder> getUserAttributesOrBuilderList() {
		return userAttributes_;
	}

	public int getUserAttributesCount() {
		return userAttributes_.size();
	}

	/**
	 * An index outside 0..count-1 throws from List.get.
	 */
	public QdMessage$qd_kv getUserAttributes(int index) {
		return userAttributes_.get(index);
	}

	public QdMessage$qd_kvOrBuilder getUserAttributesOrBuilder(int index) {
		return userAttributes_.get(index);
	}

	private void initFields() {
		userAttributes_ = Collections.emptyList();
	}

	/**
	 * -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1)
			return isInitialized == 1;

		// Returns true only if every element reports itself initialized. An empty list passes.
		for (int i = 0; i < getUserAttributesCount(); i++) {
			if (!getUserAttributes(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	public void writeTo(CodedOutputStream output) throws java.io.IOException {
		// Caches this message's size before writing, so later calls reuse the stored value.
		getSerializedSize();
		for (int i = 0; i < userAttributes_.size(); i++) {
			// Each element is written as its own length-delimited field 1, keeping list order.
			output.writeMessage(1, userAttributes_.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	/**
	 * Sums a tag, a length prefix and the body for each element, then adds the unknown fields. For
	 * example, two elements with 5-byte bodies cost 1+1+5 bytes each, so the total is 14 plus the
	 * unknown fields.
	 */
	public int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < userAttributes_.size(); i++) {
			size += CodedOutputStream.computeMessageSize(1,
					userAttributes_.get(i));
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

	public static QdMailer$qd_update_user_req parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_update_user_req parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_update_user_req parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static QdMailer$qd_update_user_req parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static QdMailer$qd_update_user_req parseFrom(InputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_update_user_req parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_req parseDelimitedFrom(
			InputStream input) throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static QdMailer$qd_update_user_req parseDelimitedFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_req parseFrom(CodedInputStream input)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input);
	}

	public static QdMailer$qd_update_user_req parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static QdMailer$qd_update_user_req$Builder newBuilder() {
		return QdMailer$qd_update_user_req$Builder.create();
	}

	public QdMailer$qd_update_user_req$Builder newBuilderForType() {
		return newBuilder();
	}

	public static QdMailer$qd_update_user_req$Builder newBuilder(
			QdMailer$qd_update_user_req prototype) {
		// Copies every field of the prototype into a fresh builder.
		return newBuilder().mergeFrom(prototype);
	}

	public QdMailer$qd_update_user_req$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected QdMailer$qd_update_user_req$Builder newBuilderForType(
			GeneratedMessage$BuilderParent parent) {
		QdMailer$qd_update_user_req$Builder builder = new QdMailer$qd_update_user_req$Builder(
				parent);
		return builder;
	}
	static {
		// Only initFields gives the default instance its empty list.
		defaultInstance = new QdMailer$qd_update_user_req(true);
		defaultInstance.initFields();
	}

}
