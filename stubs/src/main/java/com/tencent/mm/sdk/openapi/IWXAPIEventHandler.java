// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.IWXAPIEventHandler): told of the
// requests and replies WeChat hands to the app's WX entry activity.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);
}
