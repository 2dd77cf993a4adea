// Stand-in for the WeChat SDK (com.tencent.mm.sdk.openapi.SendAuth): the sign-in request and its
// reply.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
        public String state;
    }
}
