/*
 * Contract for packets that serialize themselves to a byte array through encode().
 */
package com.lorvelix.protocol.model.java;

public interface Packet {
	
	public byte[] encode();

}
