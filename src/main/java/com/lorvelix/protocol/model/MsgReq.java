/*
 * Base for requests. Each constructor fixes the envelope, drawing a fresh serial from
 * IdGenerator.next() unless one is passed in. encodeReq turns a qd_request plus that envelope into
 * a qd_mailer through Protocol.composeQdMailer and logs its text between marker lines.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.IdGenerator;
import com.lorvelix.utils.Logger;

import qd.protocol.messages.qd_mailer;
import qd.protocol.messages.qd_request;

/**
 * A request sent over the socket. Each one takes a new mailer_serial, by which its reply is found.
 */
public abstract class MsgReq extends MsgPacket {

	public MsgReq(int msgType, String senderId, String senderType, String receiverId, String receiverType) {
		this(msgType, senderId, senderType, receiverId, receiverType, null);
	}

	public MsgReq(int msgType, String senderId, String senderType, String receiverId, String receiverType,
				  String serviceId) {
		super(msgType, IdGenerator.next(), senderId, senderType, receiverId, receiverType, serviceId);
	}

	/**
	 * Takes the serial from the caller instead of generating one.
	 */
	public MsgReq(long serialId, int msgType, String senderId, String senderType, String receiverId,
				  String receiverType, String serviceId) {
		super(msgType, serialId, senderId, senderType, receiverId, receiverType, serviceId);
	}

	public MsgReq(boolean isPing) {
		super(isPing);
	}

	protected qd_mailer encodeReq(String tag, qd_request request) {
		qd_mailer mailer = Protocol.composeQdMailer(serialId, request, msgType, senderId, senderType,
				receiverId, receiverType, serviceId);
		// Type 100019 is the one ServiceReq uses, so service requests skip the dump.
		if (msgType != 100019) {
			dumpReqStr(tag, mailer.toString());
		}
		return mailer;
	}

	/**
	 * Writes the text between BEGIN and END marker lines through Logger.d.
	 */
	protected void dumpReqStr(String tag, String req) {
		Logger.d(tag, "--------------Req BEGIN---------------");
		Logger.d(tag, req);
		Logger.d(tag, "--------------Req END-----------------");
	}
}
