/*
 * Handles the server reply to publishing a face result. On success it shares the returned page
 * through WeChat; otherwise it shows the publish failure on the UI thread.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.network.http.data.FaceMasterPublishResult;
import com.lorvelix.network.http.data.result.WXUserInfo;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class FaceMasterPublishCallback extends UICallBack<FaceMasterPublishResult> {
    final ShareWxUserInfoCallback parent;
    final WXUserInfo wxUserInfo;

    FaceMasterPublishCallback(ShareWxUserInfoCallback parent, WXUserInfo wxUserInfo) {
        this.parent = parent;
        this.wxUserInfo = wxUserInfo;
    }

    @Override
    public void onUICallBack(FaceMasterPublishResult result) {
        // Success needs a non-null result whose ret is exactly "succ"; any other value takes the
        // failure branch.
        if ((result != null) && (result.ret.equals("succ"))) {
            WXWebpageObject webpageObject = new WXWebpageObject();
            webpageObject.webpageUrl = result.shareUrl;
            String title = "你是" + this.wxUserInfo.nickName + "的贵人吗？";
            // The share thumbnail is the raw bytes read from the recorded video path.
            byte[] thumbData = AppInstallChecker.readBytes(this.parent.activity.mVideoPath);
            AppInstallChecker.shareWebpage(this.parent.activity, webpageObject, title, "面相大师", thumbData);
        } else {
            this.parent.activity.runOnUiThread(new PublishFailRunnable(this));
        }
    }
}
