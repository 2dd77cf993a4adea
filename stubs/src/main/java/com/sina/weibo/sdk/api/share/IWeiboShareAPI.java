// Stand-in for the Weibo SDK (com.sina.weibo.sdk.api.share.IWeiboShareAPI), with only the
// members the app calls.
package com.sina.weibo.sdk.api.share;

public interface IWeiboShareAPI {
    boolean registerApp();
}
