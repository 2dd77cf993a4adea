/*
 * Receives the intent WeChat sends back, lets the WeChat API object held by ShareLoginManager
 * parse it and call onResp, then closes at once; a reply arriving while the activity still exists
 * comes through onNewIntent and is handled the same way.
 */
package com.lorvelix.qdapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lorvelix.model.ShareLoginManager;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * The screen WeChat returns to after a sign-in: it hands WeChat's reply to ShareLoginManager and
 * closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareLoginManager.getInstance().getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this latest reply rather than the intent
        // the activity was created with.
        setIntent(intent);
        ShareLoginManager.getInstance().getWxApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        ShareLoginManager.getInstance().onWxResponse(resp);
    }
}
