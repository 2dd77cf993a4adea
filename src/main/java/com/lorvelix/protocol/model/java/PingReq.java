/*
 * Sends the heartbeat by returning Protocol.getPingData() unchanged. It skips the mailer,
 * encryption and length-prefix path that the other requests use.
 */
package com.lorvelix.protocol.model.java;

import com.lorvelix.utils.Logger;

import com.lorvelix.protocol.base.java.Protocol;

public class PingReq extends MsgReq {
    private static final String TAG = PingReq.class.getSimpleName();
    public PingReq() {

        super(true);
    }

    @Override
    public byte[] encode() {
        Logger.log(TAG, "[ping data]");
        return Protocol.getPingData();
    }
}
