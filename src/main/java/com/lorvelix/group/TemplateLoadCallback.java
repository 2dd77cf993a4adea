/*
 * Takes template JSON and parses it with Gson into a TempClass on the thread that delivered it. It
 * then hands the layout build to the UI thread through TemplateApplyRunnable. An error reports
 * failure with a null path. Cancelling does nothing, so the response callback is not called in
 * that case.
 */
package com.lorvelix.group;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvelix.entity.TempClass;
import com.lorvelix.callback.ResultCallback;
import com.lorvelix.ui.tools.UiThreadHelper;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

class TemplateLoadCallback implements ResultCallback {
    final ShareManager owner;
    final Context context;
    final ViewGroup container;
    final int index;
    final ShareManager.ResponseCallback callback;

    TemplateLoadCallback(ShareManager shareManager, Context context, ViewGroup viewGroup, int index, ShareManager.ResponseCallback responseCallback) {
        this.owner = shareManager;
        this.context = context;
        this.container = viewGroup;
        this.index = index;
        this.callback = responseCallback;
    }

    @Override
    public void onResp(Object obj) {
        System.out.println("模板" + obj.toString());
        Gson gson = new Gson();
        String obj2 = obj.toString();
        // gson is always a Gson here, so the NBSGsonInstrumentation.fromJson branch is the one
        // taken.
        TempClass template = (!(gson instanceof Gson) ? gson.fromJson(obj2, TempClass.class) : NBSGsonInstrumentation.fromJson(gson, obj2, TempClass.class));
        // Views must be built on the UI thread, so the parsed template is posted there.
        UiThreadHelper.runOnUiThread(new TemplateApplyRunnable(this, template));
    }

    @Override
    public void onError(Object obj) {
        if (obj != null) {
            System.out.println("模板错误" + obj.toString());
        }
        if (this.callback != null) {
            // A failure is reported with a null path, in the same form of callback that the
            // success path uses.
            this.callback.resp(false, null);
        }
    }

    @Override
    public void onCancel() {
    }
}
