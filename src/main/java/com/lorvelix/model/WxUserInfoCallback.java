/*
 * Completes the WeChat login chain started by WxTokenLoader and reports the outcome to that
 * loader's callback.
 */
package com.lorvelix.model;

import com.lorvelix.common.anim.ComponentCache;
import com.lorvelix.components.common.network.NetCallback;
import com.lorvelix.network.http.data.result.WXUserInfo;

class WxUserInfoCallback implements NetCallback {
    final WxTokenLoader parent;
    WxUserInfoCallback(WxTokenLoader parent) {
        this.parent=parent;
    }

    @Override
    public void onFailed(Object object) {
        handleFailure((String)object);
    }

    @Override
    public void onSuccess(Object object) {
        handleUserInfo((WXUserInfo)object);
    }
    public void handleUserInfo(WXUserInfo userInfo) {
        // Accepted only with a non-null openId; the info is stored on the owner and saved to
        // ComponentCache before the callback hears of it, and otherwise the callback gets "null
        // result".
        if (userInfo != null && userInfo.openId != null) {
            parent.owner.wxUserInfo = userInfo;
            ComponentCache.getInstance().saveObject(parent.owner.wxUserInfo);
            if(parent.callback!=null){
                parent.callback.onSuccess(userInfo);
            }
        }else{
            if(parent.callback!=null){
                parent.callback.onFailed("null result");
            }
        }
    }

    public void handleFailure(String error) {
        // With a null callback, failures go unreported.
        if(parent.callback!=null){
            parent.callback.onFailed(error);
        }
    }
}
