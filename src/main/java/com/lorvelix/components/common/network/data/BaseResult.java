package com.lorvelix.components.common.network.data;

/**
 * Base of the mod server's replies: "ret" ("succ" on success), and the error code and message a
 * failed request fills in (CommonNetWorkListener).
 */
public class BaseResult {
    public String ret;
    public int errorCode;
    public String errorMessage;
}
