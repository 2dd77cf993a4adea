/*
 * Builds the protobuf file descriptor for gp_mailer.proto from an embedded serialized form and
 * publishes a descriptor and a reflection accessor table for each message type it declares. The
 * static initializer passes the string chunks to the protobuf runtime, which parses them and then
 * calls an anonymous assigner. That callback stores the root descriptor first, then looks up each
 * message type by its position in the file and builds its table. The static fields are
 * package-private, so only code in this package reads them directly; other code reaches the root
 * through getDescriptor. The JVM runs this initialization once, before any static access to the
 * class completes.
 */
package qd.protocol.messages;

/**
 * Holds only static state; it is final and its only constructor is private, so it can be neither
 * subclassed nor instantiated from outside.
 */
public final class GpMailer {
	/**
	 * Empty and private: no member needs an instance, so every caller goes through the static
	 * members.
	 */
	private GpMailer() {
	}

	/**
	 * The body is empty, so a registry passed in comes back with nothing added; the only side
	 * effect of the call is that it forces this class to initialize.
	 */
	public static void registerAllExtensions(
			com.google.protobuf.ExtensionRegistry registry) {
	}

	/**
	 * Returns the root that the assigner stored during the static block. Calling a static method
	 * forces class initialization first, so a caller outside that initializer cannot see the field
	 * before the assigner has run. If building the descriptor threw, initialization fails and this
	 * call throws instead of returning null. Inside the assigner itself the same call simply reads
	 * whatever the field holds at that moment.
	 */
	public static com.google.protobuf.Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Written exactly once, by the assigner, before any per-message field; every index lookup in
	 * the assigner goes through it via getDescriptor.
	 */
	static com.google.protobuf.Descriptors.FileDescriptor descriptor;

	/**
	 * Each message type gets a pair of fields: a Descriptor taken from the root by index, and a
	 * FieldAccessorTable built from that descriptor. This pair is filled from index 32, the
	 * highest index used, and is assigned before the blackout pairs.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_mailer_descriptor;
	/**
	 * An accessor table links a descriptor's fields to the generated getter and setter methods by
	 * name; protobuf's reflective calls such as getField and setField on a message go through it.
	 */
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_mailer_fieldAccessorTable;
	/**
	 * The six blackout pairs declared here take indices 24 through 29, but the assigner fills them
	 * after index 32. The order of assignment does not matter, because each lookup names its index
	 * explicitly.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_propose_blackout_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_propose_blackout_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_propose_blackout_res_descriptor;

	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_propose_blackout_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_accept_blackout_req_descriptor;

	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_accept_blackout_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_accept_blackout_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_accept_blackout_res_fieldAccessorTable;

	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_end_blackout_req_descriptor;

	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_end_blackout_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_end_blackout_res_descriptor;

	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_end_blackout_res_fieldAccessorTable;

	/**
	 * The pairs from here on are declared in alphabetical order of message name, which has nothing
	 * to do with the descriptor index each one receives in the assigner.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_add_member_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_add_member_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_add_member_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_add_member_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_check_in_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_check_in_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_check_in_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_check_in_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_create_group_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_create_group_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_create_group_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_create_group_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_delete_member_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_delete_member_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_delete_member_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_delete_member_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_deliver_message_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_deliver_message_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_deliver_message_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_deliver_message_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_get_group_list_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_get_group_list_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_get_group_list_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_get_group_list_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_get_group_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_get_group_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_get_group_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_get_group_res_fieldAccessorTable;
	/**
	 * Filled from index 2; its table lists four names, one for each field of that message type.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_group_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_group_fieldAccessorTable;
	/**
	 * Filled from index 0, the first message type in the file.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_kv_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_kv_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_member_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_member_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_position_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_position_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_quit_group_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_quit_group_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_quit_group_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_quit_group_res_fieldAccessorTable;
	/**
	 * Filled from index 30; the response pair that follows uses index 31.
	 */
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_request_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_request_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_response_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_response_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_update_group_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_update_group_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_update_group_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_update_group_res_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_update_member_req_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_update_member_req_fieldAccessorTable;
	static com.google.protobuf.Descriptors.Descriptor internal_static_gp_update_member_res_descriptor;
	static com.google.protobuf.GeneratedMessage.FieldAccessorTable internal_static_gp_update_member_res_fieldAccessorTable;

	static {
		// serialized gp_mailer.proto file descriptor
		final String[] descriptorData = {
				"\n\017gp_mailer.proto\"#\n\005gp_kv\022\013\n\003key\030\001 \002"
						+ "(\t\022\r\n\005value\030\002 \001(\f\",\n\tgp_member\022\n\n\002id\030\001 "
						+ "\002(\t\022\023\n\003set\030\002 \003(\0132\006.gp_kv\"_\n\010gp_group\022\n\n"
						+ "\002id\030\001 \002(\004\022\023\n\003set\030\002 \003(\0132\006.gp_kv\022\025\n\rfetch",
				"_members\030\003 \001(\b\022\033\n\007members\030\004 \003(\0132\n.gp_mem"
						+ "ber\" \n\017gp_check_in_req\022\r\n\005cause\030\001 \002(\t\"!\n"
						+ "\017gp_check_in_res\022\016\n\006result\030\001 \002(\r\"#\n\013gp_p"
						+ "osition\022\t\n\001x\030\001 \002(\001\022\t\n\001y\030\002 \002(\001\"b\n\023gp_creat"
						+ "e_group_req\022\014\n\004name\030\001 \002(\t\022\017\n\007members\030\002 \003("
						+ "\t\022\036\n\010position\030\003 \001(\0132\014.gp_position\022\f\n\004typ" +
						"e\030\004 \001(\r\"1\n\023gp_create_group_res\022\016\n\006result\030\001 "
						+ "\002(\r\022\n\n\002id\030\002 \001(\004\",\n\020gp_get_group_req\022\030\n\005gr"
						+ "oup\030\001 \002(\0132\t.gp_group\"O\n\020gp_get_group_res\022",
				"\016\n\006result\030\001 \002(\r\022\030\n\005group\030\002 \001(\0132\t.gp_group"
						+ "\022\021\n\ttimestamp\030\003 \001(\r\"C\n\025gp_get_group_list_" +
						"req\022\023\n\003set\030\001 \003(\0132\006.gp_kv\022\025\n\rfetch_members\030" + "\002 \001(\b\"U\n\025gp_get_group_list_res\022\016\n\006result\030\001"
						+ " \002(\r\022\031\n\006groups\030\002 \003(\0132\t.gp_group\022\021\n\ttimest"
						+ "amp\030\003 \001(\r\"9\n\021gp_add_member_req\022\020\n\010group_i"
						+ "d\030\001 \002(\004\022\022\n\nmember_ids\030\002 \003(\t\"#\n\021gp_add_me",
				"mber_res\022\016\n\006result\030\001 \002(\r\"<\n\024gp_delete_mem"
						+ "ber_req\022\020\n\010group_id\030\001 \002(\004\022\022\n\nmember_ids\030\002"
						+ " \003(\t\"&\n\024gp_delete_member_res\022\016\n\006result\030\001 \002" +
						"(\r\"%\n\021gp_quit_group_req\022\020\n\010group_id\030\001 \002(\004" + "\"#\n\021gp_quit_group_res\022\016\n\006result\030\001 \002(\r\"/\n" +
						"\023gp_update_group_req\022\030\n\005group\030\001 \002(\0132\t.gp" +
						"_group\"%\n\023gp_update_group_res\022\016\n\006result\030\001" + " \002(\r\"E\n\024gp_update_member_req\022\020\n\010group_id"
						+ "\030\001 \002(\004\022\033\n\007members\030\002 \003(\0132\n.gp_member\"&\n\024gp",
				"_update_member_res\022\016\n\006result\030\001 \002(\r\"\202\001\n\026" + "gp_deliver_message_req\022\020\n\010group_id\030\001 \002(\004"
						+ "\022\024\n\014message_type\030\002 \002(\r\022\024\n\014message_body\030\003 \002"
						+ "(\f\022\023\n\013group_state\030\004 \001(\r\022\025\n\rmessage_extra\030"
						+ "\005 \001(\f\";\n\026gp_deliver_message_res\022\016\n\006result" + "\030\001 \002(\r\022\021\n\ttimestamp\030\002 \001(\r\"+\n\027gp_propose_"
						+ "blackout_req\022\020\n\010group_id\030\001 \002(\004\")\n\027gp_propo"
						+ "se_blackout_res\022\016\n\006result\030\001 \002(\r\"*\n\026gp_acc"
						+ "ept_blackout_req\022\020\n\010group_id\030\001 \002(\004\"(\n\026gp_",
				"accept_blackout_res\022\016\n\006result\030\001 \002(\r\"\'\n\023g" + "p_end_blackout_req\022\020\n\010group_id\030\001 \002(\004\"%\n\023"
						+ "gp_end_blackout_res\022\016\n\006result\030\001 \002(\r\"\316\004\n\n"
						+ "gp_request\022\"\n\010check_in\030\001 \001(\0132\020.gp_check_"
						+ "in_req\022*\n\014create_group\030\002 \001(\0132\024.gp_create_" + "group_req\022$\n\tget_group\030\003 \001(\0132\021.gp_get_gro"
						+ "up_req\022.\n\016get_group_list\030\004 \001(\0132\026.gp_get_g" +
						"roup_list_req\022&\n\nadd_member\030\005 \001(\0132\022.gp_a" +
						"dd_member_req\022,\n\rdelete_member\030\006 \001(\0132\025.gp",
				"_delete_member_req\022&\n\nquit_group\030\007 \001(\0132\022" + ".gp_quit_group_req\022*\n\014update_group\030\010 \001(\013"
						+ "2\024.gp_update_group_req\022,\n\rupdate_member\030\t" + " \001(\0132\025.gp_update_member_req\0220\n\017deliver_me"
						+ "ssage\030\n \001(\0132\027.gp_deliver_message_req\0222\n\020p" + "ropose_blackout\030\013 \001(\0132\030.gp_propose_blackou"
						+ "t_req\0220\n\017accept_blackout\030\014 \001(\0132\027.gp_accept" + "_blackout_req\022*\n\014end_blackout\030\r \001(\0132\024.gp_"
						+ "end_blackout_req\"\317\004\n\013gp_response\022\"\n\010check",
				"_in\030\001 \001(\0132\020.gp_check_in_res\022*\n\014create_gr" +
						"oup\030\002 \001(\0132\024.gp_create_group_res\022$\n\tget_gr" + "oup\030\003 \001(\0132\021.gp_get_group_res\022.\n\016get_group_"
						+ "list\030\004 \001(\0132\026.gp_get_group_list_res\022&\n\nadd_" + "member\030\005 \001(\0132\022.gp_add_member_res\022,\n\rdelete_member\030\006 "
						+ "\001(\0132\025.gp_delete_member_res\022&\n\nquit_group\030"
						+ "\007 \001(\0132\022.gp_quit_group_res\022*\n\014update_group\030" + "\010 \001(\0132\024.gp_update_group_res\022,\n\rupdate_memb"
						+ "er\030\t \001(\0132\025.gp_update_member_res\0220\n\017deliver",
				"_message\030\n \001(\0132\027.gp_deliver_message_res\0222\n"
						+ "\020propose_blackout\030\013 \001(\0132\030.gp_propose_b" + "lackout_res\0220\n\017accept_blackout\030\014 \001(\0132\027.gp"
						+ "_accept_blackout_res\022*\n\014end_blackout\030\r \001(\013" + "2\024.gp_end_blackout_res\"\211\001\n\tgp_mailer\022\023\n\013m"
						+ "ailer_type\030\001 \002(\r\022\025\n\rmailer_serial\030\002 \002(\004\022\022" + "\n\nsender_jid\030\003 \001(\t\022\034\n\007request\030\004 \001(\0132\013.gp_" +
						"request\022\036\n\010response\030\005 \001(\0132\014.gp_response"};
		// The protobuf runtime invokes this callback after it has parsed descriptorData into a
		// FileDescriptor. It is the only place where this class's static fields are written.
		final com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			// Receives the built file as root. Each step below takes message type n from root and
			// wraps it in an accessor table, so the index passed to get must equal that type's
			// position in the serialized file. A wrong index connects a class to a different
			// message type, and an index past the last type throws IndexOutOfBoundsException.
			public com.google.protobuf.ExtensionRegistry assignDescriptors(
					final com.google.protobuf.Descriptors.FileDescriptor root) {
				// Must run before anything else here. The lookups that follow call getDescriptor,
				// which only returns this field, so moving this line down would make them
				// dereference null and abort class initialization.
				descriptor = root;
				// getMessageTypes lists top-level messages in the order the file declares them, so
				// index 0 is the first declared type and index 32, the highest used below, is the
				// thirty-third.
				internal_static_gp_kv_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The strings are camel-case field names the runtime uses to find generated
				// methods, for example "Key" leads to getKey on Kv and setKey on Kv.Builder. They
				// are paired with the descriptor's fields by position, so adding, removing or
				// reordering a field needs the same change in this array.
				internal_static_gp_kv_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_kv_descriptor,
						new String[] { "Key", "Value", }, Kv.class,
						Kv.Builder.class);
				internal_static_gp_member_descriptor = getDescriptor()
						.getMessageTypes().get(1);
				// Two names, matched by position to the two fields of the type at index 1; for a
				// repeated field the runtime looks for list accessors such as a getXList and
				// getXCount form instead of a single getter.
				internal_static_gp_member_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_member_descriptor,
						new String[] { "Id", "Set", }, Member.class,
						Member.Builder.class);
				internal_static_gp_group_descriptor = getDescriptor()
						.getMessageTypes().get(2);
				// Four names for the type at index 2. As with every table here, their count and
				// order must follow the message's fields, or accessors end up bound to the wrong
				// field.
				internal_static_gp_group_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_group_descriptor, new String[] {
								"Id", "Set", "FetchMembers", "Members", },
						Group.class, Group.Builder.class);
				internal_static_gp_check_in_req_descriptor = getDescriptor()
						.getMessageTypes().get(3);
				// From here the pattern is fixed: a descriptor at index n, then a table pairing
				// that same descriptor with a message class and its Builder. The two classes must
				// belong together, since getters are looked up on the first and setters on the
				// second.
				internal_static_gp_check_in_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_check_in_req_descriptor,
						new String[] { "Cause", }, CheckInReq.class,
						CheckInReq.Builder.class);
				internal_static_gp_check_in_res_descriptor = getDescriptor()
						.getMessageTypes().get(4);
				internal_static_gp_check_in_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_check_in_res_descriptor,
						new String[] { "Result", }, CheckInRes.class,
						CheckInRes.Builder.class);
				// Index 5, with the two names X and Y, each matched by position to one field.
				internal_static_gp_position_descriptor = getDescriptor()
						.getMessageTypes().get(5);
				internal_static_gp_position_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_position_descriptor,
						new String[] { "X", "Y", }, Position.class,
						Position.Builder.class);
				// From index 6 through 29 the steps come in request/response pairs: each req type
				// takes an even index and its res type the next odd one, for example 6 and 7 here,
				// or 22 and 23 further down.
				internal_static_gp_create_group_req_descriptor = getDescriptor()
						.getMessageTypes().get(6);
				// Four names, the largest table before index 22.
				internal_static_gp_create_group_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_create_group_req_descriptor,
						new String[] { "Name", "Members", "Position", "Type", },
						CreateGroupReq.class, CreateGroupReq.Builder.class);
				internal_static_gp_create_group_res_descriptor = getDescriptor()
						.getMessageTypes().get(7);
				internal_static_gp_create_group_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_create_group_res_descriptor,
						new String[] { "Result", "Id", }, CreateGroupRes.class,
						CreateGroupRes.Builder.class);
				internal_static_gp_get_group_req_descriptor = getDescriptor()
						.getMessageTypes().get(8);
				// The single name Group; the request at index 18 uses the same single name.
				internal_static_gp_get_group_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_get_group_req_descriptor,
						new String[] { "Group", }, GetGroupReq.class,
						GetGroupReq.Builder.class);
				internal_static_gp_get_group_res_descriptor = getDescriptor()
						.getMessageTypes().get(9);
				// Three names: Result, Group and Timestamp. The table at index 11 follows the same
				// shape, with Groups in the middle position.
				internal_static_gp_get_group_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_get_group_res_descriptor,
						new String[] { "Result", "Group", "Timestamp", },
						GetGroupRes.class, GetGroupRes.Builder.class);
				internal_static_gp_get_group_list_req_descriptor = getDescriptor()
						.getMessageTypes().get(10);
				// Set and FetchMembers also appear, together with Id and Members, in the table at
				// index 2. Identical names in different tables do not interfere, because each
				// table resolves them only against its own classes.
				internal_static_gp_get_group_list_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_get_group_list_req_descriptor,
						new String[] { "Set", "FetchMembers", },
						GetGroupListReq.class, GetGroupListReq.Builder.class);
				internal_static_gp_get_group_list_res_descriptor = getDescriptor()
						.getMessageTypes().get(11);
				// Groups here and Group at index 9 are distinct names; the spelling must match the
				// generated method names exactly, plural included, or the method lookup finds
				// nothing.
				internal_static_gp_get_group_list_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_get_group_list_res_descriptor,
						new String[] { "Result", "Groups", "Timestamp", },
						GetGroupListRes.class, GetGroupListRes.Builder.class);
				internal_static_gp_add_member_req_descriptor = getDescriptor()
						.getMessageTypes().get(12);
				// GroupId and MemberIds; the same two names are used again for the request at
				// index 14.
				internal_static_gp_add_member_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_add_member_req_descriptor,
						new String[] { "GroupId", "MemberIds", },
						AddMemberReq.class, AddMemberReq.Builder.class);
				internal_static_gp_add_member_res_descriptor = getDescriptor()
						.getMessageTypes().get(13);
				internal_static_gp_add_member_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_add_member_res_descriptor,
						new String[] { "Result", }, AddMemberRes.class,
						AddMemberRes.Builder.class);
				internal_static_gp_delete_member_req_descriptor = getDescriptor()
						.getMessageTypes().get(14);
				internal_static_gp_delete_member_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_delete_member_req_descriptor,
						new String[] { "GroupId", "MemberIds", },
						DeleteMemberReq.class, DeleteMemberReq.Builder.class);
				internal_static_gp_delete_member_res_descriptor = getDescriptor()
						.getMessageTypes().get(15);
				internal_static_gp_delete_member_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_delete_member_res_descriptor,
						new String[] { "Result", }, DeleteMemberRes.class,
						DeleteMemberRes.Builder.class);
				internal_static_gp_quit_group_req_descriptor = getDescriptor()
						.getMessageTypes().get(16);
				// Index 16 takes the single name GroupId, as do the requests at 24, 26 and 28 that
				// are filled at the end of this method.
				internal_static_gp_quit_group_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_quit_group_req_descriptor,
						new String[] { "GroupId", }, QuitGroupReq.class,
						QuitGroupReq.Builder.class);
				internal_static_gp_quit_group_res_descriptor = getDescriptor()
						.getMessageTypes().get(17);
				// Single-name tables built from Result recur for every response type here except
				// those at 7, 9, 11, 23 and 31, which list more names.
				internal_static_gp_quit_group_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_quit_group_res_descriptor,
						new String[] { "Result", }, QuitGroupRes.class,
						QuitGroupRes.Builder.class);
				internal_static_gp_update_group_req_descriptor = getDescriptor()
						.getMessageTypes().get(18);
				internal_static_gp_update_group_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_update_group_req_descriptor,
						new String[] { "Group", }, UpdateGroupReq.class,
						UpdateGroupReq.Builder.class);
				internal_static_gp_update_group_res_descriptor = getDescriptor()
						.getMessageTypes().get(19);
				internal_static_gp_update_group_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_update_group_res_descriptor,
						new String[] { "Result", }, UpdateGroupRes.class,
						UpdateGroupRes.Builder.class);
				internal_static_gp_update_member_req_descriptor = getDescriptor()
						.getMessageTypes().get(20);
				// GroupId plus Members; Members also names a field at index 2, and each table
				// resolves it separately against its own classes.
				internal_static_gp_update_member_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_update_member_req_descriptor,
						new String[] { "GroupId", "Members", },
						UpdateMemberReq.class, UpdateMemberReq.Builder.class);
				internal_static_gp_update_member_res_descriptor = getDescriptor()
						.getMessageTypes().get(21);
				internal_static_gp_update_member_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_update_member_res_descriptor,
						new String[] { "Result", }, UpdateMemberRes.class,
						UpdateMemberRes.Builder.class);
				internal_static_gp_deliver_message_req_descriptor = getDescriptor()
						.getMessageTypes().get(22);
				// Five names, the largest table among indices 0 to 29. Their positions must follow
				// the message's field order, so GroupState and MessageExtra come after the three
				// leading names.
				internal_static_gp_deliver_message_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_deliver_message_req_descriptor,
						new String[] { "GroupId", "MessageType", "MessageBody",
								"GroupState", "MessageExtra", },
						DeliverMessageReq.class, DeliverMessageReq.Builder.class);
				// Result and Timestamp; this pair also starts and ends the three-name tables at 9
				// and 11, which put Group or Groups between them.
				internal_static_gp_deliver_message_res_descriptor = getDescriptor()
						.getMessageTypes().get(23);
				internal_static_gp_deliver_message_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_deliver_message_res_descriptor,
						new String[] { "Result", "Timestamp", },
						DeliverMessageRes.class, DeliverMessageRes.Builder.class);
				// Jumps from 23 to 30; indices 24 to 29 are filled after index 32, near the end of
				// this method. Skipping ahead is harmless because every index is named explicitly,
				// and each index from 0 to 32 is still used exactly once.
				internal_static_gp_request_descriptor = getDescriptor()
						.getMessageTypes().get(30);
				// Thirteen names: one for the request type at index 3 and one for each request
				// type at the even indices 6 to 28, listed in that same ascending order.
				internal_static_gp_request_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_request_descriptor, new String[] {
								"CheckIn", "CreateGroup", "GetGroup",
								"GetGroupList", "AddMember", "DeleteMember",
								"QuitGroup", "UpdateGroup", "UpdateMember",
								"DeliverMessage", "ProposeBlackout",
								"AcceptBlackout", "EndBlackout", },
						Request.class, Request.Builder.class);
				internal_static_gp_response_descriptor = getDescriptor()
						.getMessageTypes().get(31);
				// The same thirteen names in the same order as the request table, matching the
				// response types at index 4 and at each odd index from 7 to 29.
				internal_static_gp_response_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_response_descriptor, new String[] {
								"CheckIn", "CreateGroup", "GetGroup",
								"GetGroupList", "AddMember", "DeleteMember",
								"QuitGroup", "UpdateGroup", "UpdateMember",
								"DeliverMessage", "ProposeBlackout",
								"AcceptBlackout", "EndBlackout", },
						Response.class, Response.Builder.class);
				// Index 32, the highest index this assigner uses.
				internal_static_gp_mailer_descriptor = getDescriptor()
						.getMessageTypes().get(32);
				// Five names; Request and Response appear here as field names and are resolved
				// against Mailer and Mailer.Builder, separately from the Request and Response
				// tables built just above.
				internal_static_gp_mailer_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_mailer_descriptor, new String[] {
								"MailerType", "MailerSerial", "SenderJid",
								"Request", "Response", }, Mailer.class,
						Mailer.Builder.class);
				// Back to index 24: the blackout request/response pairs at 24 to 29 are filled
				// last, after the wrappers that list them by field name.
				internal_static_gp_propose_blackout_req_descriptor = getDescriptor()
						.getMessageTypes().get(24);
				internal_static_gp_propose_blackout_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_propose_blackout_req_descriptor,
						new String[] { "GroupId", }, ProposeBlackoutReq.class,
						ProposeBlackoutReq.Builder.class);
				internal_static_gp_propose_blackout_res_descriptor = getDescriptor()
						.getMessageTypes().get(25);
				internal_static_gp_propose_blackout_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_propose_blackout_res_descriptor,
						new String[] { "Result", }, ProposeBlackoutRes.class,
						ProposeBlackoutRes.Builder.class);
				internal_static_gp_accept_blackout_req_descriptor = getDescriptor()
						.getMessageTypes().get(26);
				internal_static_gp_accept_blackout_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_accept_blackout_req_descriptor,
						new String[] { "GroupId", }, AcceptBlackoutReq.class,
						AcceptBlackoutReq.Builder.class);
				internal_static_gp_accept_blackout_res_descriptor = getDescriptor()
						.getMessageTypes().get(27);
				internal_static_gp_accept_blackout_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_accept_blackout_res_descriptor,
						new String[] { "Result", }, AcceptBlackoutRes.class,
						AcceptBlackoutRes.Builder.class);
				internal_static_gp_end_blackout_req_descriptor = getDescriptor()
						.getMessageTypes().get(28);
				internal_static_gp_end_blackout_req_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_end_blackout_req_descriptor,
						new String[] { "GroupId", }, EndBlackoutReq.class,
						EndBlackoutReq.Builder.class);
				internal_static_gp_end_blackout_res_descriptor = getDescriptor()
						.getMessageTypes().get(29);
				// Last table built; after it, all 33 descriptor/table pairs declared above hold
				// values.
				internal_static_gp_end_blackout_res_fieldAccessorTable = new com.google.protobuf.GeneratedMessage.FieldAccessorTable(
						internal_static_gp_end_blackout_res_descriptor,
						new String[] { "Result", }, EndBlackoutRes.class,
						EndBlackoutRes.Builder.class);
				// Returning null tells the runtime that no extension registry is needed, so the
				// descriptor built from descriptorData is kept as it is and not parsed again with
				// extensions.
				return null;
			}
		};
		// Joins the chunks of descriptorData, so where the string is split does not matter, and
		// parses the result as a serialized FileDescriptorProto. It then builds the FileDescriptor
		// against the dependency array and calls the assigner. The array is empty, so every type
		// the file refers to must be declared in the file itself. A parse or validation failure
		// throws here and leaves class initialization failed.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
				descriptorData, new com.google.protobuf.Descriptors.FileDescriptor[] {},
				assigner);
	}
}
