// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi): a reply from WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
