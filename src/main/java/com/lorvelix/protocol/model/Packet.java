/*
 * The one contract for sending: a packet produces its wire bytes through encode.
 */
package com.lorvelix.protocol.model;

public interface Packet {

	public byte[] encode();

}
