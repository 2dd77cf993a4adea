package com.lorvelix.components.facetest.ui.activity;

import com.lorvelix.components.common.network.UICallBack;
import com.lorvelix.components.facetest.network.http.FaceTestRequestData;
import com.lorvelix.network.http.data.result.WXUserInfo;

/**
 * Receives the WeChat user info and then publishes the result.
 */
class FaceMasterShowResultActivity$28 extends UICallBack<WXUserInfo> {
    final FaceMasterShowResultActivity activity;
    final boolean ifSingle;

    FaceMasterShowResultActivity$28(FaceMasterShowResultActivity activity, boolean ifSingle) {
        this.activity = activity;
        this.ifSingle = ifSingle;
    }

    @Override
    public void onUICallBack(WXUserInfo userInfo) {
        // The dialog is closed first, whether or not user info arrived.
        this.activity.dismissProgressDialog();
        if (userInfo != null)
            new FaceTestRequestData().publishFaceMaster(this.activity.getPublishParam(userInfo, this.ifSingle), new FaceMasterShowResultActivity$28$1(this, userInfo));
        else
            this.activity.runOnUiThread(new FaceMasterShowResultActivity$28$2(this));
    }
}
