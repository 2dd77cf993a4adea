package com.lorvelix.protocol.model.java;

import com.lorvelix.protocol.base.java.Protocol;
import com.lorvelix.utils.LogUtils;

public class PingReq extends MsgReq {
    private static final String TAG = PingReq.class.getSimpleName();
    public PingReq() {

        super(true);
    }

    @Override
    public byte[] encode() {
        LogUtils.log(TAG, "[ping data]");
        return Protocol.getPingData();
    }
}
