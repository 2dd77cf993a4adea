/*
 * A heartbeat: isPing zeroes its serial and type, and encode returns Protocol.getPingData() with
 * no encryption or length header.
 */
package com.lorvelix.protocol.model;

import com.lorvelix.protocol.base.Protocol;
import com.lorvelix.utils.Logger;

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
