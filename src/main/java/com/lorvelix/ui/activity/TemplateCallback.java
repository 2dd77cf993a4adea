/*
 * Receives the invite template JSON. It parses the JSON into TempClass on the activity, saves the
 * raw text under "TempOnline" and sends message 1 so the handler applies the template. Errors are
 * only printed.
 */
package com.lorvelix.ui.activity;

import com.lorvelix.callback.ResultCallback;
import com.lorvelix.entity.TempClass;
import com.lorvelix.common.anim.PreferenceManager;
import com.google.gson.Gson;

class TemplateCallback implements ResultCallback {
    final InviteFriendsActivity activity;

    TemplateCallback(InviteFriendsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResp(Object o) {
        System.out.println("模板" + o.toString());
        Gson gson = new Gson();
        // Parsing runs on the callback's thread; the UI work waits for the handler.
        activity.template = gson.fromJson(o.toString(), TempClass.class);
        PreferenceManager.getInstance().save("TempOnline", o.toString());
        // InviteFriendsHandler calls applyTemplate for any message, so the value 1 only labels the
        // message.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onError(Object o) {
        System.out.println("模板错误" + o.toString());
    }

    @Override
    public void onCancel() {

    }
}
