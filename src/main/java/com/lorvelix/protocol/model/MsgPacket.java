/*
 * Holds the envelope every packet carries (message type, serial, sender, receiver, service id) and
 * frames encoded mail for the socket. Subclasses fill the fields through the full constructor, or
 * through the ping constructor, which leaves them at their defaults and sets isPing. addMagic
 * prepends a 10-byte magic block and a length header, while addLen prepends only the length
 * header. For a ping, both return the mail unchanged.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.protocol.codec.PacketHeader;

public abstract class MsgPacket implements Packet {

	public static final String SERVICE_TYPE = "service";

	protected int msgType;

	protected long serialId;
	protected String senderId;
	protected String senderType;

	protected String receiverId;
	protected String receiverType;

	protected String serviceId;

	/**
	 * When true, the getters below report serial and type as 0, and both framing methods pass data
	 * through untouched.
	 */
	public boolean isPing = false;

	public MsgPacket(int msgType, long serialId, String senderId, String senderType,
                        String receiverId, String receiverType, String serviceId) {
		this.msgType = msgType;
		this.serialId = serialId;
		this.senderId = senderId;
		this.senderType = senderType;
		this.receiverId = receiverId;
		this.receiverType = receiverType;
		this.serviceId = serviceId;
	}
	public MsgPacket(boolean isPing) {
		this.isPing = isPing;

	}
	public Long getSeriId() {
		return isPing ? 0L :serialId;
	}

	public int getMsgType() {
		return isPing ? 0 : msgType;
	}

	public String getSenderId() {
		return senderId;
	}

	public String getSenderType() {
		return senderType;
	}

	public String getReceiverId() {
		return receiverId;
	}

	public String getReceiverType() {
		return receiverType;
	}

	public String getServiceId() {
		return serviceId;
	}

	/*
	 * | 2 bytes:QD magic | 2 bytes .API PVersion | 6 Reserved data | 4 bytes:
	 * PBLen | mail data |
	 */
	public byte[] addMagic(byte[] mail) {
        if(mail==null){
            return null;
        }
		if (!isPing) {
			byte[] magic = new byte[10];
			byte[] qd = "qd".getBytes();
			magic[0] = qd[0];
			magic[1] = qd[1];
			// Only the first two bytes of the encoded protocol version are kept.
			byte[] pv = PacketHeader.toBytes(Protocol.getPVersion());
			magic[2] = pv[0];
			magic[3] = pv[1];
			for (int i = 0; i < 6; i++) {
				magic[i + 4] = Protocol.reserved[i];
			}
			// The length counts the whole frame: 10 magic bytes, 4 for the length field and the
			// mail. So a 100-byte mail gives 114.
			byte[] llen = new PacketHeader(magic.length + 4 + mail.length).toBytes();
			byte[] data = new byte[magic.length + llen.length + mail.length];
			System.arraycopy(magic, 0, data, 0, magic.length);
			System.arraycopy(llen, 0, data, magic.length, llen.length);
			System.arraycopy(mail, 0, data, magic.length + llen.length,
					mail.length);
			return data;
		} else
			return mail;
	}

	/*
	 * | 4 bytes: PBLen | mail data |
	 */
	public byte[] addLen(byte[] mail) {
        if(mail==null){
            return null;
        }
		if (!isPing) {
			// Here the length covers the 4-byte field plus the mail, so a 100-byte mail gives 104.
			byte[] llen = new PacketHeader(4 + mail.length).toBytes();
			byte[] data = new byte[llen.length + mail.length];
			System.arraycopy(llen, 0, data, 0, llen.length);
			System.arraycopy(mail, 0, data, llen.length, mail.length);
			return data;
		} else
			return mail;
	}

}
