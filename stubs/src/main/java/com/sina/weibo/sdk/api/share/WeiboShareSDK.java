// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.WeiboShareSDK). Weibo is not installed
// here: the API it makes registers nothing.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {
    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }
        };
    }
}
