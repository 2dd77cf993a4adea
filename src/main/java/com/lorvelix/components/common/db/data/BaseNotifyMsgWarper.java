package com.lorvelix.components.common.db.data;

import java.io.Serializable;

/**
 * Base of the notices parsed from a BaseNotifyMsg's msg_body; mMsg is the stored row it came from
 * (transient, so it is not written back into the body).
 */
public class BaseNotifyMsgWarper implements Serializable {

    public transient BaseNotifyMsg mMsg;
}
