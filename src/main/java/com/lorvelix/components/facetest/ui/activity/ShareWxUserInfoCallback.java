/*
 * Continues a WeChat share once the user's WeChat profile is fetched. It closes the progress
 * dialog, then either publishes the result built from that profile and the single-or-pair choice,
 * or reports the failure.
 */
package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.network.http.FaceTestRequestData;
import com.lorvelix.network.http.data.result.WXUserInfo;

class ShareWxUserInfoCallback extends UICallBack<WXUserInfo> {
    final FaceMasterShowResultActivity activity;
    final boolean ifSingle;

    ShareWxUserInfoCallback(FaceMasterShowResultActivity activity, boolean ifSingle) {
        this.activity = activity;
        this.ifSingle = ifSingle;
    }

    @Override
    public void onUICallBack(WXUserInfo userInfo) {
        this.activity.dismissProgressDialog();
        // The same profile goes to FaceMasterPublishCallback, which uses its nickname in the share
        // title.
        if (userInfo != null)
            new FaceTestRequestData().publishFaceMaster(this.activity.getPublishParam(userInfo, this.ifSingle), new FaceMasterPublishCallback(this, userInfo));
        else
            this.activity.runOnUiThread(new WxUserInfoFailRunnable(this));
    }
}
