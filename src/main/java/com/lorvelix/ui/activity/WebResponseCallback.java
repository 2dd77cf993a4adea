/*
 * Handles a network reply for the in-app web screen by trying to parse the reply text as a JSON
 * object.
 */
package com.lorvelix.ui.activity;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.utils.Logger;

/**
 * 网络返回回调
 */
class WebResponseCallback implements ResultCallback {

    final QDWebIntraActivity activity;

    WebResponseCallback(QDWebIntraActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResp(Object obj) {
        // A null reply, an error or a cancel leaves the page unchanged.
        if(obj!=null){
            Logger.log(QDWebIntraActivity.TAG, "obj >>> " + obj.toString());

            String body = obj.toString();
            // a body that is not JSON is shown as HTML
            try{
                // The parsed object is not kept. A body that parses causes nothing further here.
                NBSJSONObjectInstrumentation.init(body);
            }catch(JSONException e){
                activity.webView.loadData(body, "text/html; charset=UTF-8", null);
            }
        }
    }

    @Override
    public void onError(Object err) {
    }

    @Override
    public void onCancel() {}
}
